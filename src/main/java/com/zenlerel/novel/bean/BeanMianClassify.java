/*
 * Wraps a list of entries, each with id, title and image strings. The outer list and each field
 * are null when never assigned.
 */
package com.zenlerel.novel.bean;

import java.util.List;

public class BeanMianClassify {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String image;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }
    }
}
