/*
 * Wraps one data object that holds two lists, recommendList and newFinished, each with its own
 * entry type. RecommendListBean carries a wider record that includes author id, a finished flag,
 * hits and character count. NewFinishedBean keeps only id, title, nickname and cover. Callers go
 * through getData() before reaching either list, and any step may be null.
 */
package com.zenlerel.novel.bean;

import java.util.List;

public class BeanMoreWellDone {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RecommendListBean> recommendList;
        private List<NewFinishedBean> newFinished;

        public List<RecommendListBean> getRecommendList() {
            return recommendList;
        }

        public List<NewFinishedBean> getNewFinished() {
            return newFinished;
        }

        /**
         * Every field, including counts such as hits and char_num, is a string, so sorting or
         * summing needs parsing.
         */
        public static class RecommendListBean {
            private String id;
            private String author_id;
            /**
             * finished is a string flag, not a boolean, so callers must compare its text.
             */
            private String finished;
            private String introduction;
            private String title;
            private String nickname;
            private String front_cover;
            private String hits;
            private String char_num;
            private String c_title;

            public String getId() {
                return id;
            }

            public String getAuthor_id() {
                return author_id;
            }

            public String getFinished() {
                return finished;
            }

            public String getIntroduction() {
                return introduction;
            }

            public String getTitle() {
                return title;
            }

            public String getNickname() {
                return nickname;
            }

            public String getFront_cover() {
                return front_cover;
            }

            public String getHits() {
                return hits;
            }

            public String getChar_num() {
                return char_num;
            }

            public String getC_title() {
                return c_title;
            }
        }

        /**
         * A smaller record than RecommendListBean. Its id, title, nickname and cover getters share
         * names with that type, but the two classes are unrelated.
         */
        public static class NewFinishedBean {
            private String id;
            private String title;
            private String nickname;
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

            public String getFront_cover() {
                return front_cover;
            }
        }
    }
}
