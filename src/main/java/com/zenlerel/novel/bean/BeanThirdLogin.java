/*
 * Pairs a mobile_bind string with one user record whose fields match BeanLogin.DataBean apart from
 * their order. Unlike that record, this one is not Serializable and has no setter for username, so
 * it cannot be used where a BeanLogin value is expected.
 */
package com.zenlerel.novel.bean;

public class BeanThirdLogin {
    /**
     * Kept as text, so whatever state it marks must be read by comparing strings; it is null if
     * unassigned.
     */
    private String mobile_bind;
    private DataBean data;

    public String getMobile_bind() {
        return mobile_bind;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Declared first here, whereas BeanLogin.DataBean declares wechatid near the end; field
         * order does not affect the getters.
         */
        private String wechatid;
        private String user_id;
        private String mobile;
        private String username;
        private String sex;
        private String prov;
        private String city;
        private String dist;
        private String add_time;
        private String photo;
        private String introduction;
        private String login_token;
        /**
         * The balance is a string and needs parsing before arithmetic.
         */
        private String total_money;
        private String address_name;
        private String wechat_nickname;

        public String getWechatid() {
            return wechatid;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getUsername() {
            return username;
        }

        public String getSex() {
            return sex;
        }

        public String getProv() {
            return prov;
        }

        public String getCity() {
            return city;
        }

        public String getDist() {
            return dist;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getPhoto() {
            return photo;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getLogin_token() {
            return login_token;
        }

        public String getTotal_money() {
            return total_money;
        }

        public String getAddress_name() {
            return address_name;
        }

        public String getWechat_nickname() {
            return wechat_nickname;
        }
    }
}
