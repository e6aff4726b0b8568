/*
 * Plain mutable holder for one entry of a right-hand category page. The page fragment sorts
 * entries by item_type, and on a tap it passes jump_type, jump_value and title to the navigator.
 */
package com.gardemex.shoppingguide.page.index.category.bean;

/**
 * 二级分类页面中的一项：item_type 4 为标题，2 为横幅，1 为二级分类；点击按 jump_type 与 jump_value 跳转。
 */
public class CategoryLevel2 {
    private int parentPosition;
    private int c_id;
    private int item_type;
    private String title;
    private String pic;
    private int jump_type;
    /**
     * Passed unchanged, together with jump_type and title, to JumpNavigator when the entry is
     * tapped.
     */
    private String jump_value;

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public int getC_id() {
        return c_id;
    }

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getJump_type() {
        return jump_type;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }

    public void setJump_value(String jump_value) {
        this.jump_value = jump_value;
    }
}
