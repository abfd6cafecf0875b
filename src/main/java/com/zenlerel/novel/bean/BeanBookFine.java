/*
 * Wraps the data of one listing page in DataBeanFine. It holds a slider list, nine named sections,
 * a banner with three fixed slots, a category list and a recommend_advert list. Every section
 * shares the SectionBean type and so the same BookBean entries, which lets one piece of code show
 * any of the nine sections.
 */
package com.zenlerel.novel.bean;

import java.util.List;

public class BeanBookFine {
    private DataBeanFine data;

    public DataBeanFine getData() {
        return data;
    }

    public static class DataBeanFine {
        /**
         * SliderBean is nested inside DataBeanFine, while the other item types are declared at the
         * top level of BeanBookFine.
         */
        private List<SliderBean> slider;
        private SectionBean sellWell;
        private SectionBean strongPush;
        private SectionBean hotSerial;
        private SectionBean timeForFree;
        private SectionBean wellDone;
        private SectionBean newRecommend;
        private SectionBean hotRecommend;
        private SectionBean newExcellent;
        private SectionBean popularFilm;
        /**
         * The banner is a single object and not a list, so it never has more than the slots one,
         * two and three.
         */
        private BannerBean banner;
        private List<CategoryBean> category;
        private List<AdvertBean> recommend_advert;

        public List<SliderBean> getSlider() {
            return slider;
        }

        public SectionBean getSellWell() {
            return sellWell;
        }

        public SectionBean getStrongPush() {
            return strongPush;
        }

        public SectionBean getHotSerial() {
            return hotSerial;
        }

        public SectionBean getTimeForFree() {
            return timeForFree;
        }

        public SectionBean getWellDone() {
            return wellDone;
        }

        public SectionBean getNewRecommend() {
            return newRecommend;
        }

        public SectionBean getHotRecommend() {
            return hotRecommend;
        }

        public SectionBean getNewExcellent() {
            return newExcellent;
        }

        public SectionBean getPopularFilm() {
            return popularFilm;
        }

        public BannerBean getBanner() {
            return banner;
        }

        public List<CategoryBean> getCategory() {
            return category;
        }

        public List<AdvertBean> getRecommend_advert() {
            return recommend_advert;
        }

        public static class SliderBean {
            private String link;
            private String pic_url;

            public String getLink() {
                return link;
            }

            public String getPic_url() {
                return pic_url;
            }
        }
    }

    /**
     * Wraps each section's books in its own data list, so any single section can be null or hold
     * an empty list while the others still show.
     */
    public static class SectionBean {
        private List<BookBean> data;

        public List<BookBean> getData() {
            return data;
        }
    }

    /**
     * A book shown in a section. c_name and finished are kept as plain strings.
     */
    public static class BookBean {
        private String id;
        private String title;
        private String nickname;
        private String front_cover;
        private String introduction;
        private String c_name;
        private String finished;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getNickname() {
            return nickname;
        }

        public String getFront_cover() {
            return front_cover;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getC_name() {
            return c_name;
        }

        public String getFinished() {
            return finished;
        }
    }

    /**
     * Each of the three slots can be null on its own, so callers check every slot before reading
     * pic or link from it.
     */
    public static class BannerBean {
        private BannerItemBean one;
        private BannerItemBean two;
        private BannerItemBean three;

        public BannerItemBean getOne() {
            return one;
        }

        public BannerItemBean getTwo() {
            return two;
        }

        public BannerItemBean getThree() {
            return three;
        }
    }

    public static class BannerItemBean {
        private String pic;
        private String link;

        public String getPic() {
            return pic;
        }

        public String getLink() {
            return link;
        }
    }

    /**
     * A category entry. Its id arrives as c_id, not id, next to a title and a pic.
     */
    public static class CategoryBean {
        private String c_id;
        private String title;
        private String pic;

        public String getC_id() {
            return c_id;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }
    }

    /**
     * An advert entry with a title, a pic, an intro and a link, read from the recommend_advert
     * list.
     */
    public static class AdvertBean {
        private String title;
        private String pic;
        private String intro;
        private String link;

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public String getIntro() {
            return intro;
        }

        public String getLink() {
            return link;
        }
    }
}
