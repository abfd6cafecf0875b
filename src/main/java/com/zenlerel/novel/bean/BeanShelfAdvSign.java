/*
 * Holds a count string and an advert object with link, picture and status strings; both top-level
 * fields have getters only.
 */
package com.zenlerel.novel.bean;

public class BeanShelfAdvSign {
    /**
     * Count is text, so parse it before numeric use.
     */
    private String count;
    private AdvertBean advert;

    public String getCount() {
        return count;
    }

    public AdvertBean getAdvert() {
        return advert;
    }

    public static class AdvertBean {
        private String link;
        private String pic;
        private String status;

        public String getLink() {
            return link;
        }

        public String getPic() {
            return pic;
        }

        public String getStatus() {
            return status;
        }
    }
}
