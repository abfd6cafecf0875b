/*
 * Wraps a list of entries that link a from user and a to user by id and name, plus a photo,
 * content and add time.
 */
package com.zenlerel.novel.bean;

import java.util.List;

public class BeanReplyList {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The entry's own id is separate from the two user ids below.
         */
        private String id;
        /**
         * User ids are strings, so matching them against other ids needs equals() rather than ==.
         */
        private String from_uid;
        private String from_username;
        private String to_uid;
        private String to_username;
        private String photo;
        private String content;
        private String add_time;

        public String getId() {
            return id;
        }

        public String getFrom_uid() {
            return from_uid;
        }

        public String getFrom_username() {
            return from_username;
        }

        public String getTo_uid() {
            return to_uid;
        }

        public String getTo_username() {
            return to_username;
        }

        public String getPhoto() {
            return photo;
        }

        public String getContent() {
            return content;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
