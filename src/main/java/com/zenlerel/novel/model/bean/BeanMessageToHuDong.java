/*
 * Immutable value for one interaction message: every field is set in the constructor and only read
 * afterwards, since there are no setters.
 */
package com.zenlerel.novel.model.bean;

/**
 * A stored interaction message of one user. id is userId_commentId_addTime.
 */
public class BeanMessageToHuDong {
    private String id;
    private String userId;
    private String title;
    private String content;
    private String add_time;
    private String commentId;

    /**
     * The parameter order matches the msg_hudong column order, which BookDatabase relies on when
     * it passes cursor columns 0 to 5 by position.
     */
    public BeanMessageToHuDong(String id, String userId, String title, String content, String add_time, String commentId) {
        this.id = id;
        this.userId = userId;
        this.title = title;
        this.content = content;
        this.add_time = add_time;
        this.commentId = commentId;
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getCommentId() {
        return commentId;
    }
}
