/*
 * Holds one book entry as ten plain strings: the same eight as BeanSerial, in the same order, plus
 * introduction and finished. It does not extend BeanSerial, so a change to one class's shared
 * fields does not carry to the other. The single constructor takes every field, and there is no
 * no-argument constructor.
 */
package com.zenlerel.novel.bean;

public class BeanSerialVertical {
    private String id;
    private String nickname;
    private String title;
    private String front_cover;
    private String c_name;
    /**
     * read_num and char_num are strings; nothing here parses or validates them.
     */
    private String read_num;
    private String remark;
    private String char_num;
    private String introduction;
    /**
     * finished is stored as text, so checks against it compare strings rather than a boolean.
     */
    private String finished;

    /**
     * Arguments follow field order, with introduction and finished as the last two; all ten are
     * Strings, so a swapped pair still compiles.
     */
    public BeanSerialVertical(String id, String nickname, String title, String front_cover, String c_name, String read_num, String remark, String char_num, String introduction, String finished) {
        this.id = id;
        this.nickname = nickname;
        this.title = title;
        this.front_cover = front_cover;
        this.c_name = c_name;
        this.read_num = read_num;
        this.remark = remark;
        this.char_num = char_num;
        this.introduction = introduction;
        this.finished = finished;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public String getRead_num() {
        return read_num;
    }

    public void setRead_num(String read_num) {
        this.read_num = read_num;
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

    public String getFinished() {
        return finished;
    }

    public void setFinished(String finished) {
        this.finished = finished;
    }
}
