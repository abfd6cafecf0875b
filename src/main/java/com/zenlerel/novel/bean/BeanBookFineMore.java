/*
 * Carries one book's listing data as nine plain strings: identifiers, title, cover, two names,
 * counts, remark and introduction. Numeric-looking values such as subscription_num and char_num
 * stay strings, so nothing here parses or checks them and any format passes through unchanged. It
 * implements Serializable, and because every field is a String the whole object can be written
 * with default Java serialization.
 */
package com.zenlerel.novel.bean;

import java.io.Serializable;

public class BeanBookFineMore implements Serializable{
    private String id;
    private String title;
    private String front_cover;
    private String u_name;
    private String c_name;
    /**
     * Kept as a String like the other counts; callers that need a number must parse it and handle
     * a null or non-numeric value.
     */
    private String subscription_num;
    private String remark;
    private String char_num;
    private String introduction;

    /**
     * Leaves all nine fields null; the setters fill them in afterwards.
     */
    public BeanBookFineMore() {
    }

    /**
     * Sets only id, title and front_cover; the other six fields stay null, so getters such as
     * getU_name or getChar_num return null on objects built this way.
     */
    public BeanBookFineMore(String id, String title, String front_cover) {
        this.id = id;
        this.title = title;
        this.front_cover = front_cover;
    }

    /**
     * Argument order is id, u_name, then title, which is not the field order.
     * Swapping the second and third strings still compiles but puts u_name into title.
     */
    public BeanBookFineMore(String id, String u_name, String title, String front_cover, String c_name, String subscription_num, String remark, String char_num, String introduction) {
        this.id = id;
        this.u_name = u_name;
        this.title = title;
        this.front_cover = front_cover;
        this.c_name = c_name;
        this.subscription_num = subscription_num;
        this.remark = remark;
        this.char_num = char_num;
        this.introduction = introduction;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getU_name() {
        return u_name;
    }

    public void setU_name(String u_name) {
        this.u_name = u_name;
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

    public String getC_name() {
        return c_name;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public String getSubscription_num() {
        return subscription_num;
    }

    public void setSubscription_num(String subscription_num) {
        this.subscription_num = subscription_num;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getChar_num() {
        return char_num;
    }

    public void setChar_num(String char_num) {
        this.char_num = char_num;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
