/*
 * Unlike the response beans, values are set once through the constructor, and there are no setters
 * afterwards. price is a string like the other fields.
 */
package com.zenlerel.novel.bean;

public class BeanBookFreeEntity {
    private String id;
    private String title;
    private String nickname;
    private String price;
    private String frontCover;

    public BeanBookFreeEntity(String id, String title, String nickname, String price, String frontCover) {
        this.id = id;
        this.title = title;
        this.nickname = nickname;
        this.price = price;
        this.frontCover = frontCover;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getFrontCover() {
        return frontCover;
    }
}
