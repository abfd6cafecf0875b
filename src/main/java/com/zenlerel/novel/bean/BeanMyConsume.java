/*
 * Wraps a list of entries, each with a check time, a remark and a money amount, all kept as
 * strings; money needs parsing before arithmetic.
 */
package com.zenlerel.novel.bean;

import java.util.List;

public class BeanMyConsume {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String checktime;
        private String remark;
        private String money;

        public String getChecktime() {
            return checktime;
        }

        public String getRemark() {
            return remark;
        }

        public String getMoney() {
            return money;
        }
    }
}
