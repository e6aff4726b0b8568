/*
 * Carries a goods id and source code as a Serializable bean, so the whole object can be put into
 * an intent extra and read back by the detail page.
 */
package com.gardemex.shoppingguide.model;

import java.io.Serializable;

/**
 * 打开商品详情所需的数据：商品 id 与来源 fromType。
 */
public class IntentGoodsDetailBean implements Serializable {
    private String id;
    private int fromType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }
}
