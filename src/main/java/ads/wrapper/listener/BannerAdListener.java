/*
 * Adds nothing to AdCallback; banners report only load, failure and click.
 */
package ads.wrapper.listener;

import ads.wrapper.factory.AdCallback;

public interface BannerAdListener extends AdCallback {

}
