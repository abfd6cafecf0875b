/*
 * Wraps a list of CollBookBean under data, readable only through a getter.
 */
package com.zenlerel.novel.model.daos;

import com.zenlerel.novel.model.bean.CollBookBean;

import java.util.List;

public class DaoBeanShelf {
    private List<CollBookBean> data;

    public List<CollBookBean> getData() {
        return data;
    }
}
