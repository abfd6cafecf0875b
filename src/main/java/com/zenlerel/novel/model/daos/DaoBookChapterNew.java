/*
 * Holds one string under data, readable only through a getter.
 */
package com.zenlerel.novel.model.daos;

public class DaoBookChapterNew {
    private String data;

    public String getData() {
        return data;
    }
}
