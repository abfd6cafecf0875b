/*
 * Wraps a list of entries holding comment_id, add time, content, to_username and comment_content,
 * all strings.
 */
package com.zenlerel.novel.bean;

import java.util.List;

public class BeanMyReply {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String comment_id;
        private String add_time;
        /**
         * content and comment_content sit side by side as separate values; neither is derived from
         * the other here.
         */
        private String content;
        private String to_username;
        private String comment_content;

        public String getComment_id() {
            return comment_id;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getContent() {
            return content;
        }

        public String getTo_username() {
            return to_username;
        }

        public String getComment_content() {
            return comment_content;
        }
    }
}
