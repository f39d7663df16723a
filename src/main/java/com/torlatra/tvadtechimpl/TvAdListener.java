/*
 * Ad lifecycle events reported by a banner: success, load, failure with an AppNexus ResultCode,
 * collapse, stop and cogwheel click. Each event passes in the TvAdBanner that raised it.
 * TvAdCallback implements the first five by forwarding them.
 */
package com.torlatra.tvadtechimpl;

import com.appnexus.opensdk.ResultCode;

public interface TvAdListener extends TvAdBaseListener {

    void onAdSuccess(TvAdBanner adBanner);

    void onAdLoaded(TvAdBanner adBanner);

    void onAdFailed(TvAdBanner adBanner, ResultCode resultCode);

    void onAdCollapsed(TvAdBanner adBanner);

    void onAdStopped(TvAdBanner adBanner);

    void onAdCogwheelClicked(TvAdBanner adBanner);
}
