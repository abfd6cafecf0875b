/*
 * Wraps a list of entries with id, add time, content and book name strings, read through getters
 * only.
 */
package com.zenlerel.novel.bean;

import java.util.List;

public class BeanMyDis {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String add_time;
        private String content;
        /**
         * Carries the book's name as text rather than a book id.
         */
        private String book_name;

        public String getId() {
            return id;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getContent() {
            return content;
        }

        public String getBook_name() {
            return book_name;
        }
    }
}
