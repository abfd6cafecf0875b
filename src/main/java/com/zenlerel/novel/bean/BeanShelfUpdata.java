/*
 * Wraps a list of entries that each hold only a last_update_time string, which is never parsed
 * into a date.
 */
package com.zenlerel.novel.bean;

import java.util.List;

public class BeanShelfUpdata {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String last_update_time;

        public String getLast_update_time() {
            return last_update_time;
        }
    }
}
