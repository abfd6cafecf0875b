/*
 * Immutable triple of book id, chapter index and page position, stored as one book_record row per
 * book.
 */
package com.zenlerel.novel.model.bean;

/**
 * Where the reader stopped in a book: chapter index and page within it.
 */
public class BookRecordBean {
    private String bookId;
    /**
     * A zero-based index, because ActivityReadBook saves its page controller's chapter position
     * here.
     */
    private int chapter;
    private int pagePos;

    public BookRecordBean(String bookId, int chapter, int pagePos) {
        this.bookId = bookId;
        this.chapter = chapter;
        this.pagePos = pagePos;
    }

    public String getBookId() {
        return bookId;
    }

    public int getChapter() {
        return chapter;
    }

    public int getPagePos() {
        return pagePos;
    }
}
