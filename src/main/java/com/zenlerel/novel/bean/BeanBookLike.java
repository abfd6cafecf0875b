/*
 * Wraps a list of book entries, each exposing id, title, nickname and front cover as strings. No
 * code here assigns the private fields, so their values can only arrive reflectively.
 */
package com.zenlerel.novel.bean;

import java.util.List;

public class BeanBookLike {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String nickname;
        private String front_cover;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getNickname() {
            return nickname;
        }

        public String getFront_cover() {
            return front_cover;
        }
    }
}
