/*
 * Wraps one data object whose only value is a bookId string.
 */
package com.zenlerel.novel.bean;

public class BeanScanBook {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String bookId;

        public String getBookId() {
            return bookId;
        }
    }
}
