/*
 * Holds one goods item in read-only fields with getters only, so values come from Gson parsing of
 * responses and of the stored footprint list.
 */
package com.gardemex.shoppingguide.model;

/**
 * 商品：overdue 为 0 时商品已失效；coupon_value 为券额，sell_num 为销量。
 */
public class NormGoodsBean {
    private String id;
    private String title;
    private String image;
    private String price;
    /**
     * The favorites page counts 0 as invalid and treats any other value as valid.
     */
    private int overdue;
    private String coupon_value;
    private String sell_num;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public int getOverdue() {
        return overdue;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public String getSell_num() {
        return sell_num;
    }
}
