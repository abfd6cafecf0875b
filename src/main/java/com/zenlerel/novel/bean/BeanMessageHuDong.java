/*
 * Wraps a list of entries with comment id, add time, title and content strings, read only through
 * getters.
 */
package com.zenlerel.novel.bean;

import java.util.List;

public class BeanMessageHuDong {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Written in camelCase, unlike the snake_case add_time beside it, so any reflective key
         * matching must use commentId exactly.
         */
        private String commentId;
        private String add_time;
        private String title;
        private String content;

        public String getCommentId() {
            return commentId;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
