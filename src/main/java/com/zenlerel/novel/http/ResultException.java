/*
 * Carries a server status and its message; the message is also passed to RuntimeException, so
 * getMessage() returns the same text.
 */
package com.zenlerel.novel.http;

/**
 * A server answer whose status is not 200, 208 or 209; msg is the server's text for the user.
 */
public class ResultException extends RuntimeException {
    private int status;
    private String msg;

    public ResultException(int status, String msg) {
        super(msg);
        this.status = status;
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
