/*
 * Adapts BeanMoreWellDoneItem to the BaseRecyclerViewAdapterHelper SectionEntity, so one list can
 * hold both header rows and item rows.
 */
package com.zenlerel.novel.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class BeanMoreWellDoneSection extends SectionEntity<BeanMoreWellDoneItem>{


    public BeanMoreWellDoneSection(BeanMoreWellDoneItem item) {
        super(item);
    }

    public BeanMoreWellDoneSection(boolean isHeader, String header) {
        super(isHeader, header);
    }
}
