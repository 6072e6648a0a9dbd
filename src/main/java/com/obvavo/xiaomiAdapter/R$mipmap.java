/*
 * Maps each mipmap image name of this package to the int ID that Android resource lookups such as
 * Resources.getDrawable or ImageView.setImageResource expect, with one constant per image and
 * values running consecutively from 2131427329 to 2131427350.
 */
package com.obvavo.xiaomiAdapter;

public final class R$mipmap {

    /**
     * Each value must match the packaged resource table, so editing a number by hand makes lookups
     * return a different image or throw Resources.NotFoundException.
     */
    public static final int obvavo_ad_close = 2131427329;

    public static final int obvavo_ad_float_v1_bg = 2131427330;

    public static final int obvavo_ad_float_v2_bg = 2131427331;

    public static final int obvavo_ad_float_v3_bg = 2131427332;

    public static final int obvavo_ad_float_v4_bg = 2131427333;

    public static final int obvavo_ad_hint = 2131427334;

    public static final int obvavo_ad_hongbao = 2131427335;

    public static final int mio_feed_ad_hint = 2131427336;

    public static final int native_inters_v1_bg = 2131427337;

    public static final int native_inters_v1_close = 2131427338;

    public static final int native_inters_v1_cta = 2131427339;

    public static final int native_inters_v2_bg = 2131427340;

    public static final int native_inters_v2_close = 2131427341;

    public static final int native_inters_v2_cta = 2131427342;

    public static final int native_inters_v2_yinxing = 2131427343;

    public static final int native_inters_v3_cta = 2131427344;

    public static final int native_inters_v3_shitou = 2131427345;

    public static final int native_inters_v4_bg = 2131427346;

    public static final int native_inters_v4_caidai = 2131427347;

    public static final int native_inters_v4_cta = 2131427348;

    public static final int native_inters_v4_longzhou = 2131427349;

    public static final int native_inters_v4_longzhou_hong = 2131427350;

    /**
     * The private constructor stops instantiation, because the class only holds static constants.
     */
    private R$mipmap() {
    }
}
