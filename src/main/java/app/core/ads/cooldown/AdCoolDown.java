/*
 * Each field starts at 0, so before any ad ends, intervals count from the epoch.
 */
package app.core.ads.cooldown;

/**
 * When each kind of ad last ended; the show throttles measure their intervals from these.
 */
public final class AdCoolDown {

    public static long lastBannerTime;
    public static long lastNativeTime;
    public static long lastInterstitialTime;
}
