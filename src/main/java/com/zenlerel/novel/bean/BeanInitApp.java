/*
 * Holds one advert object with status, link and picture strings. getAdvert() returns null when no
 * advert was assigned.
 */
package com.zenlerel.novel.bean;

public class BeanInitApp {
    private AdvertBean advert;

    public AdvertBean getAdvert() {
        return advert;
    }

    public static class AdvertBean {
        /**
         * Status is text, not a boolean.
         */
        private String status;
        private String link;
        private String pic;

        public String getStatus() {
            return status;
        }

        public String getLink() {
            return link;
        }

        public String getPic() {
            return pic;
        }
    }
}
