/*
 * Wraps one data object with a chapter number and a title, both strings. Both data and its fields
 * are null when unassigned.
 */
package com.zenlerel.novel.bean;

public class BeanChapterStartBuy {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String chapter_num;
        private String title;

        public String getChapter_num() {
            return chapter_num;
        }

        public String getTitle() {
            return title;
        }
    }
}
