/*
 * Holds a count string next to a data list. Each entry is a book with id, cover, title, nickname,
 * introduction, a finished string and an info_tag list of strings.
 */
package com.zenlerel.novel.bean;

import java.util.List;

public class BeanBookClassify {
    /**
     * count is a separate string and is not taken from the size of data.
     */
    private String count;
    private List<DataBean> data;

    public String getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String front_cover;
        private String title;
        private String nickname;
        private String introduction;
        private String finished;
        private List<String> info_tag;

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

        public String getFinished() {
            return finished;
        }

        public List<String> getInfo_tag() {
            return info_tag;
        }
    }
}
