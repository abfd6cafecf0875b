/*
 * Wraps a list of entries with check time, total money and remark strings.
 */
package com.zenlerel.novel.bean;

import java.util.List;

public class BeanMyRecharge {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Named check_time here, whereas BeanMyConsume uses checktime without the underscore.
         */
        private String check_time;
        private String total_money;
        private String remark;

        public String getCheck_time() {
            return check_time;
        }

        public String getTotal_money() {
            return total_money;
        }

        public String getRemark() {
            return remark;
        }
    }
}
