/*
 * Wraps a data object that carries one status string, read through getters only.
 */
package com.zenlerel.novel.bean;

public class BeanBookAutoBuyStatus {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
