package com.zenlerel.novel.bean;

/**
 * Holds a single data string that is exposed through a getter only.
 */
public class BeanChapterNew {
    private String data;

    public String getData() {
        return data;
    }
}
