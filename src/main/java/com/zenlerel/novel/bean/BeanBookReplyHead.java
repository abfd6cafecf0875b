/*
 * Nests one data object that holds a book part and a comment part. Callers walk getData() and then
 * getBook() or getComment(), and any level may be null if it was never assigned.
 */
package com.zenlerel.novel.bean;

public class BeanBookReplyHead {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private BookBean book;
        private CommentBean comment;

        public BookBean getBook() {
            return book;
        }

        public CommentBean getComment() {
            return comment;
        }

        /**
         * Book half of the pair: cover, title, nickname and category, all kept as plain strings.
         */
        public static class BookBean {
            private String front_cover;
            private String title;
            private String nickname;
            private String category;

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
        }

        /**
         * Comment half of the pair: photo, content text, add time and user name. add_time stays a
         * raw string and is never parsed into a date here.
         */
        public static class CommentBean {
            private String photo;
            private String content;
            private String add_time;
            private String user_name;

            public String getPhoto() {
                return photo;
            }

            public String getContent() {
                return content;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getUser_name() {
                return user_name;
            }
        }
    }
}
