/*
 * Wraps a list of ranked book entries carrying id, cover, nickname, title, introduction and
 * category, all as strings with getters only.
 */
package com.zenlerel.novel.bean;

import java.util.List;

public class BeanBookRank {
    /**
     * Has no initializer, so it stays null until assigned; a missing list must be checked before
     * iterating rather than assumed empty.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String front_cover;
        private String nickname;
        private String title;
        private String introduction;
        private String category;

        public String getId() {
            return id;
        }

        public String getFront_cover() {
            return front_cover;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTitle() {
            return title;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getCategory() {
            return category;
        }
    }
}
