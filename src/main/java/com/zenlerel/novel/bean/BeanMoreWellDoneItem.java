/*
 * Holds one book entry for a sectioned list, built either in full with ten strings or in short
 * with id, title, nickname and front_cover. BeanMoreWellDoneSection wraps it as the item of a
 * section row. Counts such as hits and char_num are strings, and nothing here parses them.
 */
package com.zenlerel.novel.bean;

public class BeanMoreWellDoneItem {
    private String id;
    private String author_id;
    private String introduction;
    private String finished;
    private String title;
    private String nickname;
    private String front_cover;
    private String hits;
    private String char_num;
    /**
     * c_title is a separate field from title; only the full constructor or setC_title sets it.
     */
    private String c_title;

    /**
     * Arguments follow field order, with author_id second and c_title last; all are Strings, so a
     * swapped pair compiles and lands in the wrong field.
     */
    public BeanMoreWellDoneItem(String id, String author_id, String introduction, String finished, String title, String nickname, String front_cover, String hits, String char_num, String c_title) {
        this.id = id;
        this.author_id = author_id;
        this.introduction = introduction;
        this.finished = finished;
        this.title = title;
        this.nickname = nickname;
        this.front_cover = front_cover;
        this.hits = hits;
        this.char_num = char_num;
        this.c_title = c_title;
    }

    /**
     * Short form: author_id, introduction, finished, hits, char_num and c_title stay null, so
     * anything reading them from such an item must expect null.
     */
    public BeanMoreWellDoneItem(String id, String title, String nickname, String front_cover) {
        this.id = id;

        this.title = title;
        this.nickname = nickname;
        this.front_cover = front_cover;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAuthor_id() {
        return author_id;
    }

    public void setAuthor_id(String author_id) {
        this.author_id = author_id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getFinished() {
        return finished;
    }

    public void setFinished(String finished) {
        this.finished = finished;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFront_cover() {
        return front_cover;
    }

    public void setFront_cover(String front_cover) {
        this.front_cover = front_cover;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getChar_num() {
        return char_num;
    }

    public void setChar_num(String char_num) {
        this.char_num = char_num;
    }

    public String getC_title() {
        return c_title;
    }

    public void setC_title(String c_title) {
        this.c_title = c_title;
    }
}
