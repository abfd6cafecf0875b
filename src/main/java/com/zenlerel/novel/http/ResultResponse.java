/*
 * Holds only a status code, with a getter and no setter.
 */
package com.zenlerel.novel.http;

public class ResultResponse {
    private int status;

    public int getStatus() {
        return status;
    }
}
