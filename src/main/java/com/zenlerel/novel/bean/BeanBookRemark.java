/*
 * Wraps a list of entries with id, title, add time, chapter number and page, each held as a string
 * with no setters.
 */
package com.zenlerel.novel.bean;

import java.util.List;

public class BeanBookRemark {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String add_time;
        /**
         * Chapter number and page are strings, so any numeric use needs parsing by the caller.
         */
        private String chapter_num;
        private String page;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getChapter_num() {
            return chapter_num;
        }

        public String getPage() {
            return page;
        }
    }
}
