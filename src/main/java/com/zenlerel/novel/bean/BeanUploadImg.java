/*
 * Holds a single photo string exposed through a getter only.
 */
package com.zenlerel.novel.bean;

public class BeanUploadImg {
    private String photo;

    public String getPhoto() {
        return photo;
    }
}
