/*
 * Immutable snapshot of one shelf book stored under a row key, with its reading and chapter
 * details held as strings; everything is set once in the constructor and read back through
 * getters.
 */
package com.zenlerel.novel.model.bean;

/**
 * The shelf's head book, picked from the default shelf. id is the fixed row key.
 */
public class BeanShelfHead {
    /**
     * Primary key of shelf_head; BookDatabase writes with CONFLICT_REPLACE, so saving another head
     * under the same id replaces the stored row.
     */
    private String id;
    /**
     * The id of the book itself, stored in book_id and kept separate from the row key.
     */
    private String bookId;
    private String title;
    private String nickname;
    private String front_cover;
    private String lastRead;
    private String lastChapter;
    private String char_num;
    private String introduction;

    public BeanShelfHead(String id, String bookId, String title, String nickname, String front_cover,
                         String lastRead, String lastChapter, String char_num, String introduction) {
        this.id = id;
        this.bookId = bookId;
        this.title = title;
        this.nickname = nickname;
        this.front_cover = front_cover;
        this.lastRead = lastRead;
        this.lastChapter = lastChapter;
        this.char_num = char_num;
        this.introduction = introduction;
    }

    public String getId() {
        return id;
    }

    public String getBookId() {
        return bookId;
    }

    public String getTitle() {
        return title;
    }

    public String getNickname() {
        return nickname;
    }

    public String getFront_cover() {
        return front_cover;
    }

    public String getLastRead() {
        return lastRead;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public String getChar_num() {
        return char_num;
    }

    public String getIntroduction() {
        return introduction;
    }
}
