/*
 * Immutable value for one boot image: a picture, a link and a start and end window, all fixed at
 * construction.
 */
package com.zenlerel.novel.model.bean;

/**
 * The stored boot-screen image. Times are numeric strings in the unit of AppConstants.getTime().
 */
public class BeanWelcome {
    private String pic;
    private String link;
    /**
     * Stored as text, so comparing two values as strings is not numeric: "99" sorts after "100".
     */
    private String start_time;
    private String end_time;

    public BeanWelcome(String pic, String link, String start_time, String end_time) {
        this.pic = pic;
        this.link = link;
        this.start_time = start_time;
        this.end_time = end_time;
    }

    public String getPic() {
        return pic;
    }

    public String getLink() {
        return link;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }
}
