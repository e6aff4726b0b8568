/*
 * Read-only model of the aggregated category response: a status code plus a list of first-level
 * entries, each with its own nested list of sub-class entries. Only getters are declared, so
 * nothing here writes the fields; they keep their defaults unless filled from outside.
 */
package com.gardemex.shoppingguide.page.index.category.bean;

import java.util.List;

/**
 * home/agg-class 的返回：每个一级分类有名称、横幅图、跳转方式与二级分类。
 */
public class ResponseCategoryPro {
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int cid;
        private String name;
        private String banner;
        private int jump_type;
        private String jump_value;
        /**
         * Null when the response leaves it out, since no default list is assigned.
         */
        private List<SubClassBean> sub_class;

        public int getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }

        public String getBanner() {
            return banner;
        }

        public int getJump_type() {
            return jump_type;
        }

        public String getJump_value() {
            return jump_value;
        }

        public List<SubClassBean> getSub_class() {
            return sub_class;
        }

        /**
         * Second-level entry with a label, an icon and the same jump pair as its parent entry.
         */
        public static class SubClassBean {
            private String name;
            private String icon;
            private int jump_type;
            private String jump_value;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public int getJump_type() {
                return jump_type;
            }

            public String getJump_value() {
                return jump_value;
            }
        }
    }
}
