/*
 * Holds one home module's title, subtitle, a countdown flag and its goods. Getters return the
 * stored objects and lists as they are, and no setters exist. The nested goods type is the element
 * type that RecHomePickSuperBrandGoodsAdapter takes.
 */
package com.gardemex.shoppingguide.page.index.home.bean;

import java.util.List;

/**
 * 首页模块的一条数据：标题、副标题、是否显示倒计时与商品列表。
 */
public class HomePageModulesDataBean {
    private TitleBean title;
    private SubtitleBean subtitle;
    /**
     * An int flag, not a boolean; this class gives no meaning to values other than its getter.
     */
    private int show_count_down;
    private List<NormGoodsBean> goods_list;

    public TitleBean getTitle() {
        return title;
    }

    public SubtitleBean getSubtitle() {
        return subtitle;
    }

    public int getShow_count_down() {
        return show_count_down;
    }

    /**
     * May be null if the field was never filled; RecHomePickSuperBrandGoodsAdapter treats a null
     * list as zero rows.
     */
    public List<NormGoodsBean> getGoods_list() {
        return goods_list;
    }

    /**
     * Adds nothing to the model NormGoodsBean. It only gives the goods a type nested under this
     * bean.
     */
    public static class NormGoodsBean extends com.gardemex.shoppingguide.model.NormGoodsBean {
    }

    /**
     * 文字与渐变色：color_* 为文字颜色，bg_* 为背景颜色，如 "#FF5000"。
     */
    public static class TitleBean {
        private String text;
        private String color_start;
        private String color_end;
        private String bg_start;
        private String bg_end;

        public String getText() {
            return text;
        }

        public String getColor_start() {
            return color_start;
        }

        public String getColor_end() {
            return color_end;
        }

        public String getBg_start() {
            return bg_start;
        }

        public String getBg_end() {
            return bg_end;
        }
    }

    /**
     * Inherits all five fields of TitleBean, so a subtitle carries its own text and its own
     * colours.
     */
    public static class SubtitleBean extends TitleBean {
    }
}
