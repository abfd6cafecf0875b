/*
 * Holds an id, a block id and a front cover, set once by the constructor and never changed
 * afterwards, since no setters exist. Serializable, so instances can go through Java
 * serialization.
 */
package com.zenlerel.novel.bean;

import java.io.Serializable;

public class BeanBookStoreEntityLimit implements Serializable {
    private String id;
    private String blockId;
    private String frontCover;

    public BeanBookStoreEntityLimit(String id, String blockId, String frontCover) {
        this.id = id;
        this.blockId = blockId;
        this.frontCover = frontCover;
    }

    public String getId() {
        return id;
    }

    public String getBlockId() {
        return blockId;
    }

    public String getFrontCover() {
        return frontCover;
    }
}
