/*
 * Declares an empty public class that holds no fields or behavior.
 */
package com.zenlerel.novel.bean;

public class BeanForgotPass {
}
