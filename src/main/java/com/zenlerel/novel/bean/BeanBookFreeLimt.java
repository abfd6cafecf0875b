/*
 * Holds five display strings for one book: imgUrl, bookName, bookerName, bookType and bookText.
 * Unlike BeanBookFineMore it does not implement Serializable and has no no-argument constructor.
 */
package com.zenlerel.novel.bean;

public class BeanBookFreeLimt {
    private String imgUrl;
    private String bookName;
    private String bookerName;
    private String bookType;
    private String bookText;

    /**
     * The only constructor takes all five values in field order; the setters can replace any of
     * them later, and a null argument is stored as given.
     */
    public BeanBookFreeLimt(String imgUrl, String bookName, String bookerName, String bookType, String bookText) {
        this.imgUrl = imgUrl;
        this.bookName = bookName;
        this.bookerName = bookerName;
        this.bookType = bookType;
        this.bookText = bookText;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookerName() {
        return bookerName;
    }

    public void setBookerName(String bookerName) {
        this.bookerName = bookerName;
    }

    public String getBookType() {
        return bookType;
    }

    public void setBookType(String bookType) {
        this.bookType = bookType;
    }

    public String getBookText() {
        return bookText;
    }

    public void setBookText(String bookText) {
        this.bookText = bookText;
    }
}
