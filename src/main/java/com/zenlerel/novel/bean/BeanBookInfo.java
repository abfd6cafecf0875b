/*
 * Wraps one book's detail in DataBean. It holds the plain string fields, an is_free int, a
 * last_chapter object and a comment list, so a single response fills the header, the newest
 * chapter and the comments.
 */
package com.zenlerel.novel.bean;

import java.util.List;

public class BeanBookInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String front_cover;
        private String nickname;
        private String category;
        private String introduction;
        private String read_num;
        private String char_num;
        private String fans;
        private String comment_total;
        private String finished;
        private String last_update_time;
        /**
         * is_free is an int, so a missing value reads as 0.
         */
        private int is_free;
        /**
         * last_chapter can be null, so callers check it before reading chapter_num, title or
         * add_time.
         */
        private LastChapterBean last_chapter;
        /**
         * The comment list can be null or empty, so callers check it before showing comments.
         */
        private List<CommentBean> comment;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getFront_cover() {
            return front_cover;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCategory() {
            return category;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getRead_num() {
            return read_num;
        }

        public String getChar_num() {
            return char_num;
        }

        public String getFans() {
            return fans;
        }

        public String getComment_total() {
            return comment_total;
        }

        public String getFinished() {
            return finished;
        }

        public String getLast_update_time() {
            return last_update_time;
        }

        public int getIs_free() {
            return is_free;
        }

        public LastChapterBean getLast_chapter() {
            return last_chapter;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        public static class LastChapterBean {
            private String chapter_num;
            private String title;
            private String add_time;

            public String getChapter_num() {
                return chapter_num;
            }

            public String getTitle() {
                return title;
            }

            public String getAdd_time() {
                return add_time;
            }
        }

        /**
         * Has the same fields as the items in BeanBookComment but is a separate type. Only approve
         * and approved have setters here, so replay_num cannot be changed in place.
         */
        public static class CommentBean {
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
