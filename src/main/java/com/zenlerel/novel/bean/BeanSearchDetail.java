/*
 * Wraps one data object holding an int count and a list of entries with id, cover, title, nickname
 * and introduction strings.
 */
package com.zenlerel.novel.bean;

import java.util.List;

public class BeanSearchDetail {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The only int field in this type. It defaults to 0 when unassigned, while the list beside
         * it defaults to null, and nothing here ties count to the list's size.
         */
        private int count;
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String front_cover;
            private String title;
            private String nickname;
            private String introduction;

            public String getId() {
                return id;
            }

            public String getFront_cover() {
                return front_cover;
            }

            public String getTitle() {
                return title;
            }

            public String getNickname() {
                return nickname;
            }

            public String getIntroduction() {
                return introduction;
            }
        }
    }
}
