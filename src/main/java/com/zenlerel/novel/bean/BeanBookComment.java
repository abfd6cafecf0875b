/*
 * Wraps a data object with one items list of comments. Each comment carries its id, the user's id,
 * photo and name, its content and add time, a replay_num count, and the approve and approved
 * strings, all as strings.
 */
package com.zenlerel.novel.bean;

import java.util.List;

public class BeanBookComment {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            private String id;
            private String user_id;
            private String photo;
            private String user_name;
            private String content;
            private String add_time;
            private String replay_num;
            private String approve;
            private String approved;

            public String getId() {
                return id;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getPhoto() {
                return photo;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getContent() {
                return content;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getReplay_num() {
                return replay_num;
            }

            /**
             * replay_num, approve and approved have setters, so a comment already on screen can be
             * updated in place without reloading the list.
             */
            public void setReplay_num(String replay_num) {
                this.replay_num = replay_num;
            }

            public String getApprove() {
                return approve;
            }

            public void setApprove(String approve) {
                this.approve = approve;
            }

            public String getApproved() {
                return approved;
            }

            public void setApproved(String approved) {
                this.approved = approved;
            }
        }
    }
}
