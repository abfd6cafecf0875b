/*
 * Holds a list of books, each with b_id, b_title and a status string.
 */
package com.zenlerel.novel.bean;

import java.util.List;

public class BeanAutoBuyList {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String b_id;
        private String b_title;
        private String status;

        public String getB_id() {
            return b_id;
        }

        public String getB_title() {
            return b_title;
        }

        public String getStatus() {
            return status;
        }

        /**
         * status is the only field with a setter, so an entry's state can be changed in place
         * after loading.
         */
        public void setStatus(String status) {
            this.status = status;
        }
    }
}
