/*
 * TvAdManager forwards each onAdResized event to registered listeners implementing this.
 */
package com.torlatra.tvadtechimpl;

public interface TvAdResizeListener extends TvAdBaseListener {
    void onAdResized(TvAdBanner adBanner, int size);
}
