/*
 * Holds one entry of a list as plain fields with getters and setters, plus a nested list of
 * ListBean entries that repeat most of the same fields. Values such as price, coupon_value,
 * quan_num and sell_num are kept as strings, so any arithmetic on them needs parsing first.
 * Nothing validates or converts input: every setter stores its argument as given, and fields never
 * set stay at the Java defaults of null, 0 and 0L.
 */
package com.gardemex.shoppingguide.page.index.ddq.bean;

import java.util.List;

public class DdqNewListBean {
    private String coupon_value;
    private String goods_id;
    private String huodong_type;
    private String id;
    private String image;
    private String new_words;
    private int overdue;
    /**
     * Held as text, so comparing two prices with String ordering goes by characters: "9.9" sorts
     * after "10.0" because '9' is greater than '1'. Parse before comparing or summing.
     */
    private String price;
    private String quan_num;
    private String quan_over;
    private String sell_num;
    /**
     * A long rather than an int, so values above 2147483647 are stored without overflow.
     */
    private long start_time;
    private int tag;
    private String title;
    /**
     * Only the outer entry has type; ListBean has no matching field, so it is lost if an entry is
     * rebuilt from a ListBean.
     */
    private int type;

    private int is_video;
    /**
     * The only link from an outer entry to its nested ListBean entries; it stays null until
     * setList is called.
     */
    private List<ListBean> list;

    public String getCoupon_value() {
        return coupon_value;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getHuodong_type() {
        return huodong_type;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getNew_words() {
        return new_words;
    }

    public int getOverdue() {
        return overdue;
    }

    public String getPrice() {
        return price;
    }

    public String getQuan_num() {
        return quan_num;
    }

    public String getQuan_over() {
        return quan_over;
    }

    public String getSell_num() {
        return sell_num;
    }

    public long getStart_time() {
        return start_time;
    }

    public int getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setCoupon_value(String coupon_value) {
        this.coupon_value = coupon_value;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setHuodong_type(String huodong_type) {
        this.huodong_type = huodong_type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setNew_words(String new_words) {
        this.new_words = new_words;
    }

    public void setOverdue(int overdue) {
        this.overdue = overdue;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQuan_num(String quan_num) {
        this.quan_num = quan_num;
    }

    public void setQuan_over(String quan_over) {
        this.quan_over = quan_over;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIs_video() {
        return is_video;
    }

    public void setIs_video(int is_video) {
        this.is_video = is_video;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it change this
     * bean; returns null if setList was never called.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's reference, so later changes to that list show through getList.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static, so it can be created without an outer DdqNewListBean. It mirrors the outer fields
     * except type and list, which means a ListBean cannot hold nested entries of its own.
     */
    public static class ListBean {
        private String coupon_value;
        private String goods_id;
        private String id;
        private String image;
        private String title;
        private int tag;
        private String new_words;
        private String price;
        private String quan_num;
        private String quan_over;
        private String sell_num;
        private int overdue;
        private int is_video;
        private String huodong_type;
        /**
         * Same long width as the outer start_time, so values copy between the two without
         * narrowing.
         */
        private long start_time;

        public String getCoupon_value() {
            return coupon_value;
        }

        public void setCoupon_value(String coupon_value) {
            this.coupon_value = coupon_value;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public String getNew_words() {
            return new_words;
        }

        public void setNew_words(String new_words) {
            this.new_words = new_words;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getQuan_num() {
            return quan_num;
        }

        public void setQuan_num(String quan_num) {
            this.quan_num = quan_num;
        }

        public String getQuan_over() {
            return quan_over;
        }

        public void setQuan_over(String quan_over) {
            this.quan_over = quan_over;
        }

        public String getSell_num() {
            return sell_num;
        }

        public void setSell_num(String sell_num) {
            this.sell_num = sell_num;
        }

        public int getOverdue() {
            return overdue;
        }

        public void setOverdue(int overdue) {
            this.overdue = overdue;
        }

        public int getIs_video() {
            return is_video;
        }

        public void setIs_video(int is_video) {
            this.is_video = is_video;
        }

        public String getHuodong_type() {
            return huodong_type;
        }

        public void setHuodong_type(String huodong_type) {
            this.huodong_type = huodong_type;
        }

        public long getStart_time() {
            return start_time;
        }

        /**
         * No range check: zero or negative values are stored as given.
         */
        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }
    }
}
