/*
 * Wraps a list of entries with id, cover, title, nickname, c_title and introduction, all read-only
 * strings.
 */
package com.zenlerel.novel.bean;

import java.util.List;

public class BeanMoreNewBook {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Matches BeanMoreHot.DataBean field for field, yet the two are distinct classes, so one
     * cannot be assigned to the other or passed where the other is expected.
     */
    public static class DataBean {
        private String id;
        private String front_cover;
        private String title;
        private String nickname;
        private String c_title;
        private String introduction;

        public String getId() {
            return id;
        }

        public String getFront_cover() {
            return front_cover;
        }

        public String getTitle() {
            return title;
        }

        public String getNickname() {
            return nickname;
        }

        public String getC_title() {
            return c_title;
        }

        public String getIntroduction() {
            return introduction;
        }
    }
}
