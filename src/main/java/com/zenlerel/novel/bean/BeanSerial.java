/*
 * Holds one serial book entry as eight plain strings: id, nickname, title, front_cover, c_name,
 * read_num, remark and char_num. The single constructor takes all of them, and there is no
 * no-argument constructor or Serializable marker. BeanSerialVertical repeats these eight fields in
 * the same order without extending this class.
 */
package com.zenlerel.novel.bean;

public class BeanSerial {
    private String id;
    private String nickname;
    private String title;
    private String front_cover;
    private String c_name;
    /**
     * read_num is text, like char_num; callers that sort or sum it must parse it first.
     */
    private String read_num;
    private String remark;
    private String char_num;

    /**
     * Arguments follow field order; since all eight are Strings, a swapped pair such as title and
     * nickname still compiles and stores each in the other's field.
     */
    public BeanSerial(String id, String nickname, String title, String front_cover,
                      String c_name, String read_num, String remark, String char_num) {
        this.id = id;
        this.nickname = nickname;
        this.title = title;
        this.front_cover = front_cover;
        this.c_name = c_name;
        this.read_num = read_num;
        this.remark = remark;
        this.char_num = char_num;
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
}
