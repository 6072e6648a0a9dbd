package ads.wrapper.api;

/**
 * What the platform gives the SelfRenderAd wrapper; the wrapper casts it to the platform's class.
 */
public interface SelfRenderAdApi {

}
