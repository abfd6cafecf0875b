/*
 * Wraps one data object with gold_gift and first_time strings. Both are null if unassigned and
 * need parsing for numeric use.
 */
package com.zenlerel.novel.bean;

public class BeanRechargeGift {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String gold_gift;
        private String first_time;

        public String getGold_gift() {
            return gold_gift;
        }

        public String getFirst_time() {
            return first_time;
        }
    }
}
