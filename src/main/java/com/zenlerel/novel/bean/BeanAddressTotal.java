/*
 * Holds a three-level tree under data. Each DataBean has an id, a name and a sub list of SubBean;
 * each SubBean holds its own sub list of SubBeanX, the leaves, which carry only an id and a name.
 * There are no setters, so entries are only read after the object is filled.
 */
package com.zenlerel.novel.bean;

import java.util.List;

public class BeanAddressTotal {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private List<SubBean> sub;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<SubBean> getSub() {
            return sub;
        }
    }

    public static class SubBean {
        private String id;
        private String name;
        private List<SubBeanX> sub;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<SubBeanX> getSub() {
            return sub;
        }
    }

    public static class SubBeanX {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
