/*
 * Adds nothing to AdCallback; self-render ads report only load, failure and click.
 */
package ads.wrapper.listener;

import ads.wrapper.factory.AdCallback;

public interface SelfRenderAdListener extends AdCallback {

}
