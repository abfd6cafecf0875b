/*
 * Pairs a count string with a list of chapter entries, each giving a chapter number, a title and a
 * VIP flag.
 */
package com.zenlerel.novel.bean;

import java.util.List;

public class BeanChapterInfo {
    private String count;
    private List<ChapterBean> chapter;

    public String getCount() {
        return count;
    }

    public List<ChapterBean> getChapter() {
        return chapter;
    }

    public static class ChapterBean {
        private String chapter_num;
        private String title;
        /**
         * Kept as a raw string, so any flag test must compare text rather than a boolean.
         */
        private String is_vip;

        public String getChapter_num() {
            return chapter_num;
        }

        public String getTitle() {
            return title;
        }

        public String getIs_vip() {
            return is_vip;
        }
    }
}
