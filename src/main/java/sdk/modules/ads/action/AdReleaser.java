/*
 * One shared helper that releases an ad by calling its destroy.
 */
package sdk.modules.ads.action;

import ads.wrapper.Ad;

public final class AdReleaser {

    public static final AdReleaser INSTANCE = new AdReleaser();

    public void close(Ad ad) {
        ad.destroy();
    }
}
