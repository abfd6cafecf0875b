/*
 * Wraps a single data object whose only value, money, is kept as a string.
 */
package com.zenlerel.novel.bean;

public class BeanBookReward {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String money;

        public String getMoney() {
            return money;
        }
    }
}
