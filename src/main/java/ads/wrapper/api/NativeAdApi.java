/*
 * A platform native ad must report whether it is loaded and whether it is on screen.
 */
package ads.wrapper.api;

/**
 * What the platform gives the NativeAd wrapper.
 */
public interface NativeAdApi {

    boolean isLoaded();

    boolean isShow();
}
