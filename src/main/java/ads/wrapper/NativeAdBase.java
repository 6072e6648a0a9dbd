/*
 * Ad that can also report whether it is currently shown.
 */
package ads.wrapper;

public interface NativeAdBase extends Ad {

    boolean isShow();

}
