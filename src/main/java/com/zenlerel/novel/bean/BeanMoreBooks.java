/*
 * Holds one book entry for a listing as nine plain strings, including a c_id alongside a category
 * and a finished value kept as text. It has a no-argument constructor plus one that takes every
 * field, and it does not implement Serializable.
 */
package com.zenlerel.novel.bean;

public class BeanMoreBooks {
    private String id;
    private String title;
    private String front_cover;
    private String u_name;
    private String introduction;
    private String c_id;
    /**
     * Stored as text; any comparison against a finished or unfinished value is left to the caller.
     */
    private String finished;
    private String category;
    private String char_num;

    /**
     * Leaves all nine fields null until the setters fill them.
     */
    public BeanMoreBooks() {
    }

    /**
     * Arguments follow field order exactly: id, title, front_cover, u_name, introduction, c_id,
     * finished, category, char_num; since all are Strings, swapping two still compiles.
     */
    public BeanMoreBooks(String id, String title, String front_cover, String u_name, String introduction, String c_id, String finished, String category, String char_num) {
        this.id = id;
        this.title = title;
        this.front_cover = front_cover;
        this.u_name = u_name;
        this.introduction = introduction;
        this.c_id = c_id;
        this.finished = finished;
        this.category = category;
        this.char_num = char_num;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFront_cover() {
        return front_cover;
    }

    public void setFront_cover(String front_cover) {
        this.front_cover = front_cover;
    }

    public String getU_name() {
        return u_name;
    }

    public void setU_name(String u_name) {
        this.u_name = u_name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public String getFinished() {
        return finished;
    }

    public void setFinished(String finished) {
        this.finished = finished;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getChar_num() {
        return char_num;
    }

    public void setChar_num(String char_num) {
        this.char_num = char_num;
    }
}
