/*
 * Immutable value for one system message: all seven strings are fixed by the constructor and read
 * back through getters, and important and url are kept as plain text with no parsing here.
 */
package com.zenlerel.novel.model.bean;

/**
 * A stored system message of one user.
 */
public class BeanMessageToSystem {
    private String id;
    private String userId;
    private String title;
    private String content;
    private String addtime;
    private String important;
    private String url;

    /**
     * The parameter order matches the msg_system columns, and BookDatabase passes cursor columns 0
     * to 6 in this order.
     */
    public BeanMessageToSystem(String id, String userId, String title, String content, String addtime, String important, String url) {
        this.id = id;
        this.userId = userId;
        this.title = title;
        this.content = content;
        this.addtime = addtime;
        this.important = important;
        this.url = url;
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

    public String getAddtime() {
        return addtime;
    }

    public String getImportant() {
        return important;
    }

    public String getUrl() {
        return url;
    }
}
