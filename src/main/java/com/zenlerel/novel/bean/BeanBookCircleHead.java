/*
 * Wraps one data object of seven string fields. The counts recommend_num, reward_num and
 * comment_total are strings as well, so callers parse them before doing any arithmetic.
 */
package com.zenlerel.novel.bean;

public class BeanBookCircleHead {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String front_cover;
        private String title;
        private String nickname;
        private String category;
        private String recommend_num;
        private String reward_num;
        private String comment_total;

        public String getFront_cover() {
            return front_cover;
        }

        public String getTitle() {
            return title;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCategory() {
            return category;
        }

        public String getRecommend_num() {
            return recommend_num;
        }

        public String getReward_num() {
            return reward_num;
        }

        public String getComment_total() {
            return comment_total;
        }
    }
}
