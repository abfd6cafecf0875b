/*
 * Wraps a list of entries with book id, cover, book name, nickname and read time, all strings.
 */
package com.zenlerel.novel.bean;

import java.util.List;

public class BeanReadHistroy {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The book id is named b_id here, while other entry types in this package use id.
         */
        private String b_id;
        private String front_cover;
        private String book_name;
        private String nickname;
        private String read_time;

        public String getB_id() {
            return b_id;
        }

        public String getFront_cover() {
            return front_cover;
        }

        public String getBook_name() {
            return book_name;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRead_time() {
            return read_time;
        }
    }
}
