/*
 * Holds the display settings of one home-page module: title and subtitle text with an int
 * title_visible flag, background color and image, outer margins and inner padding on all four
 * sides, width unit, width, height, row count and logo, plus three int settings named after_close,
 * btn_interval and close_btn. It is a plain mutable holder in which each field has one getter and
 * one setter that read or store it with no checks or conversion. Strings start as empty text and
 * ints as zero, so a fresh instance reads as an untitled module with no spacing and no size.
 */
package com.gardemex.shoppingguide.page.index.home.bean;

/**
 * 首页模块 信息
 */

public class HomePageModulesInfoBean {

    /**
     * after_close, btn_interval and close_btn have no initializer, but as int fields they still
     * start at zero like the others.
     */
    private int after_close;
    private int btn_interval;//按钮间隔
    private int close_btn;//关闭按钮
    /**
     * The empty-string defaults keep getTitle and the other String getters from returning null on
     * a fresh instance, but only until a setter is passed null.
     */
    private String title = "";//标题
    private String subtitle = "";//副标题
    /**
     * This is an int, not a boolean, so any value the caller sets is kept; this class gives no
     * meaning to values other than the zero default.
     */
    private int title_visible = 0;//标题是否显示
    private String bg_color = "";//背景色
    private String bg_image = "";//背景图
    private int margin_top = 0;//外间距 上
    private int margin_bottom = 0;//外间距 下
    private int margin_left = 0;//外间距 左
    private int margin_right = 0;//外间距 右
    private int padding_left = 0;//内间距 左
    private int padding_right = 0;//内间距 右
    private int padding_top = 0;//内间距 上
    private int padding_bottom = 0;//内间距 下
    /**
     * Neither field is converted here, so module_width is returned exactly as set, whatever
     * width_unit holds.
     */
    private int width_unit = 0;//模块宽度单位
    private int module_width = 0;//模块宽度
    private int module_height = 0;//模块高度
    private int row_quantity = 0;//行数
    private String logo = "";//标题图标

    public int getAfter_close() {
        return after_close;
    }

    public String getBg_color() {
        return bg_color;
    }

    public String getBg_image() {
        return bg_image;
    }

    public int getBtn_interval() {
        return btn_interval;
    }

    public int getClose_btn() {
        return close_btn;
    }

    public String getLogo() {
        return logo;
    }

    public int getMargin_bottom() {
        return margin_bottom;
    }

    public int getMargin_left() {
        return margin_left;
    }

    public int getMargin_right() {
        return margin_right;
    }

    public int getMargin_top() {
        return margin_top;
    }

    public int getModule_height() {
        return module_height;
    }

    public int getModule_width() {
        return module_width;
    }

    public int getPadding_bottom() {
        return padding_bottom;
    }

    public int getPadding_left() {
        return padding_left;
    }

    public int getPadding_right() {
        return padding_right;
    }

    public int getPadding_top() {
        return padding_top;
    }

    public int getRow_quantity() {
        return row_quantity;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public int getTitle_visible() {
        return title_visible;
    }

    public int getWidth_unit() {
        return width_unit;
    }

    /**
     * The setters from here down store the argument unchanged, so negative spacings, zero sizes
     * and null strings are all accepted.
     */
    public void setAfter_close(int after_close) {
        this.after_close = after_close;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public void setBg_image(String bg_image) {
        this.bg_image = bg_image;
    }

    public void setBtn_interval(int btn_interval) {
        this.btn_interval = btn_interval;
    }

    public void setClose_btn(int close_btn) {
        this.close_btn = close_btn;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMargin_bottom(int margin_bottom) {
        this.margin_bottom = margin_bottom;
    }

    public void setMargin_left(int margin_left) {
        this.margin_left = margin_left;
    }

    public void setMargin_right(int margin_right) {
        this.margin_right = margin_right;
    }

    public void setMargin_top(int margin_top) {
        this.margin_top = margin_top;
    }

    public void setModule_height(int module_height) {
        this.module_height = module_height;
    }

    public void setModule_width(int module_width) {
        this.module_width = module_width;
    }

    public void setPadding_bottom(int padding_bottom) {
        this.padding_bottom = padding_bottom;
    }

    public void setPadding_left(int padding_left) {
        this.padding_left = padding_left;
    }

    public void setPadding_right(int padding_right) {
        this.padding_right = padding_right;
    }

    public void setPadding_top(int padding_top) {
        this.padding_top = padding_top;
    }

    public void setRow_quantity(int row_quantity) {
        this.row_quantity = row_quantity;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_visible(int title_visible) {
        this.title_visible = title_visible;
    }

    public void setWidth_unit(int width_unit) {
        this.width_unit = width_unit;
    }
}
