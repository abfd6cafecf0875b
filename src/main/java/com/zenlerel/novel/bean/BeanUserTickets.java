/*
 * Wraps one data object whose only field, num, is held as a string.
 */
package com.zenlerel.novel.bean;

public class BeanUserTickets {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String num;

        public String getNum() {
            return num;
        }
    }
}
