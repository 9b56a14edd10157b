/*
 * Filled by Gson from user/info. point and the two monthly estimates stay text;
 * NumberUtil.formatPrice shows them with up to two decimals, so "12.50" shows as "12.5". signed
 * and sign_days are separate fields, so the day count alone does not say whether today is signed.
 */
package com.dtk.lib_base.entity;

/** The signed-in user: name, avatar, today's sign-in and the days signed in a row, points, estimates. */
public class UserInfoResponse {
    private String nickname;
    private String avatar;
    private boolean signed;
    private int sign_days;
    private String point;
    private String estimate_this_month;
    private String estimate_last_month;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isSigned() {
        return signed;
    }

    public int getSign_days() {
        return sign_days;
    }

    public String getPoint() {
        return point;
    }

    public String getEstimate_this_month() {
        return estimate_this_month;
    }

    public String getEstimate_last_month() {
        return estimate_last_month;
    }
}
