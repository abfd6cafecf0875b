/*
 * Wraps one data object holding a banner, an end time and three book lists that all share the same
 * BookBean shape. Callers reach the books through getData() and then one of the three list
 * getters, and any of these may return null.
 */
package com.zenlerel.novel.bean;

import java.util.List;

public class BeanMoreFreeLimit {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String banner;
        /**
         * The end time is kept as a raw string; no parsing or time zone is applied here.
         */
        private String end_time;
        private List<BookBean> freeForTime;
        private List<BookBean> freeForNew;
        private List<BookBean> newest;

        public String getBanner() {
            return banner;
        }

        public String getEnd_time() {
            return end_time;
        }

        public List<BookBean> getFreeForTime() {
            return freeForTime;
        }

        public List<BookBean> getFreeForNew() {
            return freeForNew;
        }

        public List<BookBean> getNewest() {
            return newest;
        }

        public static class BookBean {
            private String id;
            private String title;
            private String nickname;
            /**
             * The price is a string, so it must be parsed before any arithmetic or comparison.
             */
            private String total_price;
            private String front_cover;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getNickname() {
                return nickname;
            }

            public String getTotal_price() {
                return total_price;
            }

            public String getFront_cover() {
                return front_cover;
            }
        }
    }
}
