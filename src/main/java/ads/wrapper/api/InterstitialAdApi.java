package ads.wrapper.api;

/**
 * What the platform gives the InterstitialAd wrapper; the wrapper casts it to the platform's class.
 */
public interface InterstitialAdApi {

}
