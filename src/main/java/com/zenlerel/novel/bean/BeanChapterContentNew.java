package com.zenlerel.novel.bean;

/**
 * Holds one string, data, which can only be read through its getter.
 */
public class BeanChapterContentNew {
    private String data;

    public String getData() {
        return data;
    }
}
