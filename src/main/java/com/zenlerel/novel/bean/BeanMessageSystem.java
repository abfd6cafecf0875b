/*
 * Wraps a list of entries carrying title, content, add time, importance and url strings.
 */
package com.zenlerel.novel.bean;

import java.util.List;

public class BeanMessageSystem {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;
        /**
         * Spelled addtime with no underscore, unlike add_time in other types here.
         */
        private String addtime;
        /**
         * Importance is a string rather than a boolean or a number, so callers compare its text.
         */
        private String important;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getImportant() {
            return important;
        }

        public String getUrl() {
            return url;
        }
    }
}
