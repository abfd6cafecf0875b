/*
 * Wraps a data object whose only value, user_money, is a string and not a number.
 */
package com.zenlerel.novel.bean;

public class BeanAliPayResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String user_money;

        public String getUser_money() {
            return user_money;
        }
    }
}
