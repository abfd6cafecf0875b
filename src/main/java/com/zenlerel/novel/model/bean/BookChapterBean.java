package com.zenlerel.novel.model.bean;

/**
 * A cached table-of-contents row of a book. isVip is "1" for a paid chapter.
 */
public class BookChapterBean {
    private String bookId;
    private String chapter_num;
    private String title;
    private String isVip;

    public BookChapterBean(String bookId, String chapter_num, String title, String isVip) {
        this.bookId = bookId;
        this.chapter_num = chapter_num;
        this.title = title;
        this.isVip = isVip;
    }

    public String getBookId() {
        return bookId;
    }

    public String getChapter_num() {
        return chapter_num;
    }

    public String getTitle() {
        return title;
    }

    public String getIsVip() {
        return isVip;
    }
}
