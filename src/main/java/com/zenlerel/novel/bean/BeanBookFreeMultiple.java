/*
 * Wraps a BeanBookFreeEntity as a header or item row of a sectioned, multi-type list from the
 * BaseRecyclerViewAdapterHelper library, adding an item type, a span size and a time string.
 */
package com.zenlerel.novel.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.SectionMultiEntity;

public class BeanBookFreeMultiple extends SectionMultiEntity<BeanBookFreeEntity> implements MultiItemEntity {
    private int itemType;

    private int spanSize;
    private String time;
    private BeanBookFreeEntity beanBookFreeEntity;

    /**
     * Builds a header row: isHeader and header go to the library superclass, while time and
     * spanSize are kept here; itemType stays 0 and beanBookFreeEntity stays null.
     */
    public BeanBookFreeMultiple(boolean isHeader, String header, String time, int spanSize) {
        super(isHeader, header);

        this.time = time;
        this.spanSize = spanSize;
    }

    /**
     * Builds an item row whose entity reference is held twice, by the superclass and in
     * beanBookFreeEntity; setBeanBookFreeEntity later replaces only the reference held here.
     */
    public BeanBookFreeMultiple(int itemType, int spanSize, BeanBookFreeEntity beanBookFreeEntity) {
        super(beanBookFreeEntity);
        this.itemType = itemType;
        this.beanBookFreeEntity = beanBookFreeEntity;
        this.spanSize = spanSize;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public BeanBookFreeEntity getBeanBookFreeEntity() {
        return beanBookFreeEntity;
    }

    public void setBeanBookFreeEntity(BeanBookFreeEntity beanBookFreeEntity) {
        this.beanBookFreeEntity = beanBookFreeEntity;
    }
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }


}
