/*
 * Wraps one BeanWelcome in a data field that only has a getter.
 */
package com.zenlerel.novel.bean;

import com.zenlerel.novel.model.bean.BeanWelcome;

public class BeanWelcomeImg {
    private BeanWelcome data;

    public BeanWelcome getData() {
        return data;
    }
}
