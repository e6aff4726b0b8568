package com.gardemex.shoppingguide.model;

/**
 * 商品：overdue 为 0 时商品已失效。
 */
public class NormGoodsBean {
    private String id;
    private String title;
    private String image;
    private String price;
    private int overdue;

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
}
