/*
 * Wraps a list of entries whose single field is a keyword string, read through a getter.
 */
package com.zenlerel.novel.bean;

import java.util.List;

public class BeanSearchRemind {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String keyword;

        public String getKeyword() {
            return keyword;
        }
    }
}
