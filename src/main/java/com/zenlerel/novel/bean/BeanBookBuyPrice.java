/*
 * Wraps price, discount_price and chapter_count as ints, so a missing value reads as 0 and never
 * as null.
 */
package com.zenlerel.novel.bean;

public class BeanBookBuyPrice {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int price;
        private int discount_price;
        private int chapter_count;

        public int getPrice() {
            return price;
        }

        public int getDiscount_price() {
            return discount_price;
        }

        public int getChapter_count() {
            return chapter_count;
        }
    }
}
