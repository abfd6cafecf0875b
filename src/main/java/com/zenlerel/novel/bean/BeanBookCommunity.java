/*
 * Declares no fields and no methods.
 */
package com.zenlerel.novel.bean;

public class BeanBookCommunity {
}
