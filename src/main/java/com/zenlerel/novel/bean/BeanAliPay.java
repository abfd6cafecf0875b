/*
 * Holds a single string under data and exposes it only through getData.
 */
package com.zenlerel.novel.bean;

public class BeanAliPay {
    private String data;

    public String getData() {
        return data;
    }
}
