/*
 * Declares an empty public class with no fields or methods.
 */
package com.zenlerel.novel.bean;

public class BeanChangeUserInfo {
}
