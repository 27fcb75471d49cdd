/*
 * Describes a three-level region tree in which each province holds a list of cities and each city
 * a list of districts. Every level carries a String id and name. The nested type names mark depth:
 * ChildBeanX is the middle level and ChildBean is the leaf, which has no child list.
 */
package com.meldalin.bean;

import java.util.List;

/**
 * 省市区数据（assets/province_data.json）：省 → child 市 → child 区县
 */
public class Databean {

    /**
     * Ids are Strings, so codes are compared with equals, not ==.
     */
    private String id;
    private String name;
    private List<ChildBeanX> child;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ChildBeanX> getChild() {
        return child;
    }

    public void setChild(List<ChildBeanX> child) {
        this.child = child;
    }

    public static class ChildBeanX {

        private String id;
        private String name;
        /**
         * Null until set, so check it before indexing into a city's districts.
         */
        private List<ChildBean> child;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        public void setChild(List<ChildBean> child) {
            this.child = child;
        }

        /**
         * The leaf level has no child list, so the tree is exactly three levels deep.
         */
        public static class ChildBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
