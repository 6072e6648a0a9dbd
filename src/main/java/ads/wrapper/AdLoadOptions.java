/*
 * Marker type that AdBuilder.build returns; it adds nothing to Ad.LoadConfig.
 */
package ads.wrapper;

public interface AdLoadOptions extends Ad.LoadConfig {

}
