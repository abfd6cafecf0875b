/*
 * Wraps a BeanBookStoreEntity as a header or item row of a sectioned, multi-type list from the
 * BaseRecyclerViewAdapterHelper library. Header rows carry an isShowMore flag and a span size,
 * item rows carry an item type and a span size, and type, id and blockId are set only through
 * their setters.
 */
package com.zenlerel.novel.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.SectionMultiEntity;

public class BeanBookStoreMultiple extends SectionMultiEntity<BeanBookStoreEntity> implements MultiItemEntity{
    private int itemType;
    private int spanSize;
    private BeanBookStoreEntity beanBookStoreEntity;
    private boolean isShowMore;
    private int type;
    private String id;
    private String blockId;

    /**
     * Builds a header row: itemType stays 0 and beanBookStoreEntity stays null.
     */
    public BeanBookStoreMultiple(boolean isHeader, String header, boolean isShowMore, int spanSize) {
        super(isHeader, header);

        this.isShowMore = isShowMore;
        this.spanSize = spanSize;
    }

    /**
     * Builds an item row with itemType and spanSize left at 0; no setter here changes itemType, so
     * such a row reports type 0 from getItemType.
     */
    public BeanBookStoreMultiple(BeanBookStoreEntity beanBookStoreEntity) {
        super(beanBookStoreEntity);
        this.beanBookStoreEntity = beanBookStoreEntity;
    }




    /**
     * Builds an item row whose entity reference is held both by the superclass and in
     * beanBookStoreEntity.
     */
    public BeanBookStoreMultiple(int itemType, int spanSize, BeanBookStoreEntity beanBookStoreEntity) {
        super(beanBookStoreEntity);
        this.itemType = itemType;
        this.beanBookStoreEntity = beanBookStoreEntity;
        this.spanSize = spanSize;
    }

    @Override
    public int getItemType() {
        return itemType;
    }


    public boolean isShowMore() {
        return isShowMore;
    }

    public void setShowMore(boolean isShowMore) {
        this.isShowMore = isShowMore;
    }

    public BeanBookStoreEntity getBeanBookStoreEntity() {
        return beanBookStoreEntity;
    }

    public void setBeanBookStoreEntity(BeanBookStoreEntity beanBookStoreEntity) {
        this.beanBookStoreEntity = beanBookStoreEntity;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }
}
