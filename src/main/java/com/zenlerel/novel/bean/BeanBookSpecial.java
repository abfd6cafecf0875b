/*
 * Wraps a list of entries, each holding a picture, a title and a link string. They are exposed
 * through getters only, with no way to set them here.
 */
package com.zenlerel.novel.bean;

import java.util.List;

public class BeanBookSpecial {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String pic;
        private String title;
        private String link;

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }
    }
}
