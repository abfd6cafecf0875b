/*
 * Declares one private int field, status, and nothing else.
 */
package com.zenlerel.novel.bean;

public class BaseBean{
    private int status;
}
