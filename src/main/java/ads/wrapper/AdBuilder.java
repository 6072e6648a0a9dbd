/*
 * Builder contract: attach a self-render listener, then build the load options.
 */
package ads.wrapper;

import ads.wrapper.listener.SelfRenderAdListener;

public interface AdBuilder {

    AdBuilder withListener(SelfRenderAdListener listener);

    AdLoadOptions build();
}
