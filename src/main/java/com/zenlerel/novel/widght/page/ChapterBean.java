/*
 * Holds one chapter's identifiers, title and paid flag as plain strings. ReadPageController reads
 * only the title, both when laying out a chapter's first lines and when drawing the page header,
 * and no setter changes the fields after construction.
 */
package com.zenlerel.novel.widght.page;

/**
 * A chapter of the reader's table of contents, as the chapter list sends it. isVip is "1" for a paid chapter.
 */
public class ChapterBean {
    private String bookId;
    private String chapter_num;
    private String title;
    private String isVip;

    public ChapterBean(String bookId, String chapter_num, String title, String isVip) {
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
