package ads.wrapper.api;

/**
 * What the platform gives the RewardVideoAd wrapper; the wrapper casts it to the platform's class.
 */
public interface RewardVideoAdApi {

}
