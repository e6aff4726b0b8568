package com.gardemex.shoppingguide.model;

import java.io.Serializable;

/**
 * 咚咚抢的一个场次：round 为场次时间，round_show 为显示的文字。
 */
public class RushBuyRoundBean implements Serializable {
    private String round;
    private String round_show;

    public String getRound() {
        return round;
    }

    public String getRound_show() {
        return round_show;
    }
}
