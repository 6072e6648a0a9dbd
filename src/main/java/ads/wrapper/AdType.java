/*
 * Ad formats, each with a numeric code and a string key; fromCode maps a code back to its format.
 */
package ads.wrapper;

public enum AdType {
    SPLASH_AD(100, "splash"),
    SPLASH_HOT_START_AD(101, "hotStart"),
    BANNER_AD(300, "banner"),
    NATIVE_AD(201, "native"),
    NATIVE_VIDEO_AD(700, "nativeVideo"),
    NATIVE_BANNER_AD(400, "nativeBanner"),
    NATIVE_INTERS_AD(600, "nativeInters"),
    NATIVE_INTERS_VIDEO_AD(800, "nativeIntersVideo"),
    NATIVE_SPLASH_AD(900, "nativeSplash"),
    NATIVE_FLOAT_AD(1100, "nativeFloat"),
    INTERSTITIAL_AD(1000, "inters"),
    INTERSTITIAL_VIDEO_AD(1001, "intersVideo"),
    REWARD_VIDEO_AD(1200, "reward"),
    ;

    public final int code;
    public final String key;

    AdType(int code, String key) {
        this.code = code;
        this.key = key;
    }

    public static AdType fromCode(int code) {
        AdType[] types = AdType.values();
        // Unknown codes fall back to NATIVE_AD. For example, fromCode(1000) returns
        // INTERSTITIAL_AD, while fromCode(500) and fromCode(201) both return NATIVE_AD.
        AdType def = NATIVE_AD;
        // Linear scan in declaration order. The codes are not sorted (201 follows 101), so no
        // binary search is possible; each code is unique, so the first match is the only one.
        for (int i = 0; i < types.length; i++) {
            AdType type = types[i];
            if (code == type.code) {
                def = type;
                break;
            }
        }
        return def;
    }
}
