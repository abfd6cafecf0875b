/*
 * Holds a plain list of strings with no nested entry type.
 */
package com.zenlerel.novel.bean;

import java.util.List;

public class BeanSearch {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
