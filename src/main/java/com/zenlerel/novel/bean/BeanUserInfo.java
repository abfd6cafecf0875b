/*
 * Wraps one data object describing a user profile: sign, photo, username, reading stats, recommend
 * count, read money, sex, introduction and wechatid.
 */
package com.zenlerel.novel.bean;

public class BeanUserInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String sign;
        private String photo;
        private String username;
        /**
         * Counts such as read_days, read_nums and recommend_num are strings, so they can be
         * displayed directly but need parsing for arithmetic.
         */
        private String read_days;
        private String read_nums;
        private String recommend_num;
        private String read_money;
        /**
         * Sex is a raw string here; this class maps it to no labels or enum.
         */
        private String sex;
        private String introduction;
        private String wechatid;

        public String getSign() {
            return sign;
        }

        public String getPhoto() {
            return photo;
        }

        public String getUsername() {
            return username;
        }

        public String getRead_days() {
            return read_days;
        }

        public String getRead_nums() {
            return read_nums;
        }

        public String getRecommend_num() {
            return recommend_num;
        }

        public String getRead_money() {
            return read_money;
        }

        public String getSex() {
            return sex;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getWechatid() {
            return wechatid;
        }
    }
}
