/*
 * Holds a data list of books, each with id, cover, nickname, title, introduction and char_num.
 * char_num is a string like every other field here.
 */
package com.zenlerel.novel.bean;

import java.util.List;

public class BeanBookFineFinished {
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
        private String char_num;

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

        public String getChar_num() {
            return char_num;
        }
    }
}
