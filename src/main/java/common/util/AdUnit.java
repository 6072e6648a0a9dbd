/*
 * An immutable value that AdSettings.parse builds for each entry under "units"; AdPools passes its
 * ecpm to addAd.
 */
package common.util;

import ads.wrapper.AdType;

/**
 * One ad placement from the settings: its type, placement id and ecpm (its weight in a pool).
 */
public class AdUnit {

    public final AdType type;
    public final String placementId;
    public final int ecpm;

    public AdUnit(AdType type, String placementId, int ecpm) {
        this.type = type;
        this.placementId = placementId;
        this.ecpm = ecpm;
    }
}
