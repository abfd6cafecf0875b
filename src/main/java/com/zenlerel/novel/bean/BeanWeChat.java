/*
 * Pairs an order id with a data object carrying app id, partner id, prepay id, nonce string,
 * timestamp, package and sign, all as strings.
 */
package com.zenlerel.novel.bean;

import com.google.gson.annotations.SerializedName;

public class BeanWeChat {
    private String order_id;
    private DataBean data;

    public String getOrder_id() {
        return order_id;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * The timestamp is a string and is passed through unchanged.
         */
        private String timestamp;
        /**
         * Gson maps the JSON key package onto packageX, because package is a reserved word in Java
         * and cannot name a field.
         */
        @SerializedName("package")
        private String packageX;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getSign() {
            return sign;
        }
    }
}
