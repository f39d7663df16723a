package com.torlatra.tvadtechimpl;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import com.torlatra.tvadtechimpl.adparams.AdParams;
import com.torlatra.tvadtechimpl.placements.Placement;

import java.util.List;
import java.util.Map;

/**
 * Contract for one ad view: loading, sizing, visibility and lifecycle state.
 */
public interface TvAdBanner {

    void load(Context context);
    void load(AdParams mParams, Context context);
    /**
     * The name indicates the call may come from any thread; implementations must handle the hop to
     * the view's thread.
     */
    void threadSafeLoadUrl(String url);

    /**
     * Height used before the real ad size is known.
     */
    void setDefaultHeight(int height);

    /**
     * When true, load requests are meant to be ignored until cleared.
     */
    void setDisableLoad(boolean disableLoad);

    /**
     * Sets ad size of parent container to adapt to actual ad size loaded
     */
    void setContainerHeight();

    ViewGroup getContainer();

    /**
     * Used to send window.postMessage to our IAS iframe
     *
     * @param string
     *            string that will be sent to the iframe
     */
    void sendMessage(String string);

    void sendMessage(String string, ValueCallback<String> jsCallback);

    void removeFromView();

    /**
     * Called when view is detached from window
     */
    void forceStop();

    /**
     * Stops load and stops reveal if revealed. This means that it could be
     * revealed again when fetched here again.
     */
    void stop();

    /**
     * Loaded and stopped are separate flags; per stop, a stopped ad can be revealed again later.
     */
    boolean isLoaded();

    boolean isStopped();

    /**
     * Enables priority loading so that last ads (in a feed) load first while
     * scrolling
     *
     * @param viewable
     *            is ad currently being viewed by user
     */
    void setViewable(boolean viewable);

    boolean isViewable();

    void setIsHeader(boolean header);

    boolean isHeader();

    boolean isExpanded();

    void resizeAd();

    Placement getPlacement();

    String getAdSection();

    void setAdSection(String adSection);

    void setBackground(int color);

    /**
     * Keys map to several values each, for targeting sent with the request.
     */
    void setKeywords(Map<String, List<String>> map);

    void setInterstitialAd(boolean isInterstitialAd);

    void setTvAdBannerListener(TvAdCallback tvAdCallback);

    /**
     * Sets the initial height on the ad view object Is applied on load from ad
     * params height otherwise the default ad height from settings.
     *
     * @param initHeight
     */
    void setAndApplyInitHeight(int initHeight);

    void setOverrideKeys(String overrideKeys);

    AdParams getAdParams();

    boolean isPrefetch();

    int getPosition();

    void setAdParams(AdParams params);

    void onAdSuccess();

    void onAdFailure(String errorCode);

    /**
     * Forcing a load is the counterpart to setDisableLoad.
     */
    void setForceLoad(boolean forceLoad);

    void clearConfiguration();

    void setAnimate(boolean animate);

    void setContainer(ViewGroup container);
}
