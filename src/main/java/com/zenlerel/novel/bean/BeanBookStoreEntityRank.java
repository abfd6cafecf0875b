package com.zenlerel.novel.bean;

import java.io.Serializable;

/**
 * Serializable type with no fields, so its instances carry no data.
 */
public class BeanBookStoreEntityRank implements Serializable {
}
