/*
 * A read-only holder for the floating ad, with getters only. The home presenter passes jump_type,
 * jump_value and title unchanged to JumpNavigator.jump and loads image into the floating view.
 */
package com.gardemex.shoppingguide.page.index.home.bean;

/**
 * 首页悬浮广告：图片 image，点击按 jump_type、jump_value 跳转，title 为跳转页标题。
 */
public class HomeFloatAdBean {
    private String image;
    private String title;
    private int jump_type;
    private String jump_value;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public int getJump_type() {
        return jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }
}
