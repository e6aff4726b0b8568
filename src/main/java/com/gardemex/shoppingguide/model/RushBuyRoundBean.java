/*
 * Describes one rush-buy round as parsed from the backend. It has getters only, and it is
 * Serializable so it can be put into an intent or Bundle.
 */
package com.gardemex.shoppingguide.model;

import java.io.Serializable;

/**
 * 咚咚抢的一个场次：round 为场次时间，round_show 为显示的文字，is_current 为 1 时是正在进行的场次。
 */
public class RushBuyRoundBean implements Serializable {
    private String round;
    private String round_show;
    private int is_current;

    public String getRound() {
        return round;
    }

    public String getRound_show() {
        return round_show;
    }

    public int getIs_current() {
        return is_current;
    }
}
