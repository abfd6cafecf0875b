/*
 * Holds a status code and a message, each readable only through a getter.
 */
package com.zenlerel.novel.http;

public class ErrResponse {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
