/*
 * FloatPool keys one render container to each of these styles.
 */
package app.core.ads;

/**
 * Styles of the float ad, in the order of their backgrounds (obvavo_ad_float_v1_bg to v4_bg).
 */
public enum FloatAdStyle {
    V1,
    V2,
    V3,
    V4,
}
