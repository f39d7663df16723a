package com.torlatra.tvadtechimpl;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.appnexus.opensdk.ResultCode;
import com.appnexus.opensdk.SDKSettings;
import com.torlatra.tvadtechimpl.adparams.AdParams;
import com.torlatra.tvadtechimpl.adparams.TvAdParamsManager;
import com.torlatra.tvadtechimpl.placements.Placement;
import com.torlatra.tvadtechimpl.placements.PlacementTakeover;
import com.torlatra.tvadtechimpl.util.TvAdLogger;
import com.torlatra.tvadtechimpl.util.TvAdUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps every ad this manager creates and relays their events to all registered listeners. It is
 * bound to a lifecycle, and ON_DESTROY tears down every section.
 */
public class TvAdManager extends TvAdCallback implements LifecycleObserver {

    private static final String TAG = TvAdManager.class.getSimpleName();
    private static final int ITEMS_BEFORE_AD_LOAD = 0;

    public static int MEMBER_ID;
    public static boolean RUN_AD_TEST = false;
    public static boolean SHOW_AD_HEADER = false;
    private static String sOverrideAdKeys;

    private static final String SPLASH_AD = "splash";

    private final String mAppName;
    private Context mContext;

    private KeywordsProvider mKeywordsProvider;

    /**
     * The single list holding all ads, in the order they were created.
     */
    private final List<TvAdBanner> mOrderedAdsList;

    /**
     * Map of the various sections and their ads.
     */
    private final Map<String, SparseArray<TvAdBanner>> mSectionedAdsMap;

    /**
     * Multiple listeners can be registered.
     */
    private final List<TvAdBaseListener> mCallbacks;

    /**
     * Only the application context goes to TvAdUtils. The given context is kept for loading ads,
     * so ads can load after the lifecycle registration.
     */
    public TvAdManager(Context context, Lifecycle lifecycle, String appName,
            KeywordsProvider keywordsProvider) {
        // Listeners may be added or removed while an event is being dispatched. A copy-on-write
        // list lets the dispatch loops keep iterating without a ConcurrentModificationException.
        mCallbacks = new CopyOnWriteArrayList<>();
        mSectionedAdsMap = new ConcurrentHashMap<>();
        mOrderedAdsList = Collections.synchronizedList(new ArrayList<>());
        TvAdUtils.setContext(context.getApplicationContext());
        lifecycle.addObserver(this);
        mAppName = appName;
        mContext = context;
        mKeywordsProvider = keywordsProvider;
    }

    /**
     * Static and independent of any instance. It sets the AppNexus SDK options once, and location
     * is rounded to 3 decimal digits.
     */
    public static void init() {
        TvAdLogger.x("AdManager init");
        SDKSettings.setLocationDecimalDigits(3);
        SDKSettings.setOMEnabled(true);
    }

    public static void overrideAdKeysForTest(String adKeys) {
        sOverrideAdKeys = adKeys;
    }

    public static void setAdTest(boolean adTest) {
        RUN_AD_TEST = adTest;
    }

    public static void setMemberId(int memberId) {
        TvAdManager.MEMBER_ID = memberId;
    }

    public static void setShowAdHeader(boolean debug) {
        TvAdManager.SHOW_AD_HEADER = debug;
    }

    public void addTvAdtechAdCallback(TvAdBaseListener callback) {
        // Null and duplicate listeners are ignored, so each listener hears each event once.
        if (callback != null && !mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    /**
     * Creates a new ad. This ad will be immediately added to the section if it doesn't already
     * exist
     *
     * @param container The container in which the ad lives
     * @param section   the ad section
     * @param placement the associated placement
     * @param id        the unique identifier for the ad
     * @return the newly create ad
     */
    public TvAdBanner createNewAd(
            ViewGroup container,
            String section,
            Placement placement,
            int id) {
        // An empty SparseArray is stored for a new section before the lookup, so the section
        // exists from now on even if the ad was already there.
        if (!mSectionedAdsMap.containsKey(section)) {
            mSectionedAdsMap.put(section, new SparseArray<>());
        }

        TvAdBanner adBanner = getAd(section, id);

        // The ad is created only the first time for a (section, id) pair. Later calls return the
        // same banner, so listener and keywords are not set again.
        if (adBanner == null) {
            TvAdLogger.i(TAG, "Creating ad: %s, %s, %s", section, id, placement);
            adBanner = new AppNexusBanner(section, id, placement, mAppName);
            adBanner.setTvAdBannerListener(this);
            adBanner.setKeywords(mKeywordsProvider.getKeywords());

            // Every ad goes both into its section map and into the ordered list. Anything that
            // destroys ads has to remove it from both.
            mSectionedAdsMap.get(section).put(id, adBanner);
            mOrderedAdsList.add(adBanner);
        }

        // Always update the container on calls
        adBanner.setContainer(container);
        return adBanner;
    }

    /**
     * Creates the takeover (splash) ad.
     *
     * @param container The container in which the ad lives
     * @return the newly created ad
     */
    public TvAdBanner createTakeoverAd(ViewGroup container) {
        // Returns null when there is no context. Callers must check the result.
        if (mContext == null) return null;

        TvAdLogger.d(TAG, "Creating new Takeover ad");
        // The takeover always uses section "splash" and id 0. getTakeoverAd reads it back from the
        // same pair.
        TvAdBanner customAdBanner = createInterstitialAd(container, SPLASH_AD, new
                PlacementTakeover(), 0);
        // Base params and the no-animation flag are set on every call, including when an existing
        // takeover is returned.
        customAdBanner.setAdParams(TvAdParamsManager.generateBaseAdParams());
        customAdBanner.setAnimate(false);
        return customAdBanner;
    }

    private TvAdBanner createInterstitialAd(ViewGroup container, String section,
            Placement placement, int id) {
        if (!mSectionedAdsMap.containsKey(section)) {
            mSectionedAdsMap.put(section, new SparseArray<>());
        }

        TvAdBanner adBanner = getAd(section, id);
        if (adBanner == null) {
            TvAdLogger.i(TAG, "Creating interstitial ad: %s, %s, %s", section, id, placement);
            adBanner = new AppNexusTakeover(section, id, placement, mAppName);
            adBanner.setInterstitialAd(true);
            // Unlike createNewAd, the container is set only when the ad is created. A later call
            // keeps the first container.
            adBanner.setContainer(container);
            adBanner.setTvAdBannerListener(this);
            adBanner.setKeywords(mKeywordsProvider.getKeywords());

            mSectionedAdsMap.get(section).put(id, adBanner);
            mOrderedAdsList.add(adBanner);
        }

        return adBanner;
    }

    /**
     * Completely destroys an entire section of ads
     *
     * @param section the section to destroy
     */
    public void destroyAdSection(String section) {
        TvAdLogger.i(TAG, "destroyAdSection Section -> %s", section);

        if (!hasAds(section)) return;

        SparseArray<TvAdBanner> sectionedAds = mSectionedAdsMap.get(section);

        TvAdLogger.i(TAG, "destroyAdSection Section -> num ads -> %d", sectionedAds.size());
        // Each ad is force-stopped and its listener is detached, so a late SDK callback cannot
        // reach this manager after the section is gone.
        for (int i = 0; i < sectionedAds.size(); i++) {
            TvAdBanner adBanner = getAd(section, sectionedAds.keyAt(i));

            if (adBanner != null) {
                adBanner.forceStop();
                adBanner.setTvAdBannerListener(null);
                mOrderedAdsList.remove(adBanner);
            }
        }
        // The array is cleared as well as removed, so anyone still holding it from
        // getAdsForSection sees it empty.
        sectionedAds.clear();
        mSectionedAdsMap.remove(section);
        TvAdLogger.i(TAG, "destroyAdSection Section end -> %s -> num ads: %s", section,
                mSectionedAdsMap);
    }

    /**
     * Destroys the individual ads within a section and removes the section.
     *
     * @param section the section to destroy
     */
    public void destroyAds(String section) {
        onDestroy(section);
    }

    public TvAdBanner getAd(String section, int position) {
        if (!mSectionedAdsMap.containsKey(section)) {
            return null;
        }

        SparseArray<TvAdBanner> sectionedAds = mSectionedAdsMap.get(section);
        // Returns null both for an unknown section and for an unused position in a known section.
        if (sectionedAds.get(position) == null) {
            return null;
        }

        return sectionedAds.get(position);
    }

    public <T extends TvAdBanner> SparseArray<T> getAdsForSection(String section) {
        if (hasAds(section)) {
            // Unchecked cast. Callers must ask for a banner type that every ad in the section
            // really has, or a ClassCastException occurs when they read it.
            return (SparseArray<T>) mSectionedAdsMap.get(section);
        }

        // An unknown or null section gives a new empty array, never null. Writing to it does not
        // touch the manager.
        return new SparseArray<>();
    }

    public TvAdBanner getTakeoverAd() {
        return getAd(SPLASH_AD, 0);
    }

    public boolean hasAds(String section) {
        return section != null && mSectionedAdsMap.containsKey(section);
    }

    /**
     * Loads an ad
     *
     * @param adBanner the banner to load
     * @param section  the section in which the ad resides
     * @param params   the base ad params
     */
    public void loadAd(TvAdBanner adBanner, String section, AdParams params) {
        // A banner that is already loaded is left alone. Use refreshSingleAd to reload it.
        if (!adBanner.isLoaded()) {
            adBanner.setAdSection(section);
            adBanner.setAdParams(params);
            adBanner.setTvAdBannerListener(this);
            adBanner.setViewable(true);

            setKeywordsForAdBanner(adBanner);

            adBanner.load(mContext);
        }
    }

    /**
     * Lifecycle hook called when the ad's cogwheel is clicked
     *
     * @param adBanner the ad that was clicked
     */
    @Override
    public void onAdCogwheelClicked(TvAdBanner adBanner) {
        for (TvAdBaseListener adCallback : mCallbacks) {
            if (adCallback == null) {
                continue;
            }

            // Only TvAdListener callbacks receive cogwheel clicks.
            if (adCallback instanceof TvAdListener) {
                ((TvAdListener) adCallback).onAdCogwheelClicked(adBanner);
            }
        }
    }

    /**
     * Lifecycle hook called when the ad is collapsed.
     *
     * @param adBanner the collapsed banner
     */
    @Override
    public synchronized void onAdCollapsed(TvAdBanner adBanner) {
        super.onAdCollapsed(adBanner);
        for (TvAdBaseListener adCallback : mCallbacks) {
            if (adCallback == null) {
                continue;
            }

            // TvAdCallback is checked first. A listener that is both types is called only once,
            // through TvAdCallback.
            if (adCallback instanceof TvAdCallback) {
                ((TvAdCallback) adCallback).onAdCollapsed(adBanner);
            } else if (adCallback instanceof TvAdListener) {
                ((TvAdListener) adCallback).onAdCollapsed(adBanner);
            }
        }
    }

    /**
     * Lifecycle hook called when the ad load fails
     *
     * @param adBanner   the failed banner
     * @param resultCode the reason the ad failed
     */
    @Override
    public synchronized void onAdFailed(TvAdBanner adBanner, ResultCode resultCode) {
        super.onAdFailed(adBanner, resultCode);
        for (TvAdBaseListener adCallback : mCallbacks) {
            if (adCallback == null) {
                continue;
            }

            if (adCallback instanceof TvAdCallback) {
                ((TvAdCallback) adCallback).onAdFailed(adBanner, resultCode);
            } else if (adCallback instanceof TvAdListener) {
                ((TvAdListener) adCallback).onAdFailed(adBanner, resultCode);
            }
        }
    }

    /**
     * Lifecycle hook called when the ad load is successful
     *
     * @param adBanner the successful banner
     */
    @Override
    public synchronized void onAdLoaded(TvAdBanner adBanner) {
        super.onAdLoaded(adBanner);
        for (TvAdBaseListener adCallback : mCallbacks) {
            if (adCallback == null) {
                continue;
            }

            if (adCallback instanceof TvAdCallback) {
                ((TvAdCallback) adCallback).onAdLoaded(adBanner);
            } else if (adCallback instanceof TvAdListener) {
                ((TvAdListener) adCallback).onAdLoaded(adBanner);
            }
        }
    }

    /**
     * Lifecycle hook called when the ad causes the view to be resized.
     *
     * @param adBanner   the banner being resized
     * @param adTechSize the size passed on to the resize listeners
     */
    @Override
    public synchronized void onAdResized(TvAdBanner adBanner, int adTechSize) {
        super.onAdResized(adBanner, adTechSize);
        for (TvAdBaseListener adCallback : mCallbacks) {
            if (adCallback == null) {
                continue;
            }

            // Only TvAdResizeListener callbacks receive resize events.
            if (adCallback instanceof TvAdResizeListener) {
                ((TvAdResizeListener) adCallback).onAdResized(adBanner, adTechSize);
            }
        }
    }

    /**
     * Lifecycle hook called when the ad is stopped
     *
     * @param adBanner the stopped banner
     */
    @Override
    public synchronized void onAdStopped(TvAdBanner adBanner) {
        super.onAdStopped(adBanner);
        for (TvAdBaseListener adCallback : mCallbacks) {
            if (adCallback == null) {
                continue;
            }

            if (adCallback instanceof TvAdCallback) {
                ((TvAdCallback) adCallback).onAdStopped(adBanner);
            } else if (adCallback instanceof TvAdListener) {
                ((TvAdListener) adCallback).onAdStopped(adBanner);
            }
        }
    }

    /**
     * Lifecycle hook called when the ad load is successful
     *
     * @param adBanner the successful banner
     */
    @Override
    public synchronized void onAdSuccess(TvAdBanner adBanner) {
        super.onAdSuccess(adBanner);
        for (TvAdBaseListener adCallback : mCallbacks) {
            if (adCallback == null) {
                continue;
            }

            if (adCallback instanceof TvAdCallback) {
                ((TvAdCallback) adCallback).onAdSuccess(adBanner);
            } else if (adCallback instanceof TvAdListener) {
                ((TvAdListener) adCallback).onAdSuccess(adBanner);
            }
        }
    }

    /**
     * Fired onDestroy from the lifecycle
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        TvAdLogger.i(TAG, "onDestroy start -> num ads: %d -> %s", mSectionedAdsMap.size(),
                mSectionedAdsMap);

        // The iterator removes each section after it is torn down. This is why the private
        // onDestroy is called with removeFromDestroyed false, so the map is not changed twice.
        Iterator<Map.Entry<String, SparseArray<TvAdBanner>>> iter = mSectionedAdsMap
                .entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, SparseArray<TvAdBanner>> entry = iter.next();
            onDestroy(entry.getKey(), false);
            iter.remove();
        }
        TvAdLogger.i(TAG, "onDestroy end -> num ads: %d", mSectionedAdsMap.size());
    }

    /**
     * Refreshes the ad
     *
     * @param section  the section in which the ad resides
     * @param position the unique position of the ad
     */
    public void refreshAd(String section, int position, AdParams adParams) {
        TvAdBanner adBanner = getAd(section, position);
        refreshSingleAd(adBanner, section, adParams);
    }

    /**
     * Refresh a single ad using its current section and params
     *
     * @param adBanner the ad
     */
    public void refreshSingleAd(TvAdBanner adBanner) {
        if (adBanner != null) {
            refreshSingleAd(adBanner, adBanner.getAdSection(), adBanner.getAdParams());
        }
    }

    /**
     * Removes the ads of a section from their views
     *
     * @param section the section
     */
    public void removeAdsInView(String section) {
        if (hasAds(section)) {
            SparseArray<TvAdBanner> sectionedAds = mSectionedAdsMap.get(section);
            for (int i = 0; i < sectionedAds.size(); i++) {
                // Assumes every entry is non-null. Unlike the destroy loops, there is no null
                // check here.
                TvAdBanner adBanner = sectionedAds.get(sectionedAds.keyAt(i));

                adBanner.removeFromView();
            }
        }
    }

    public void removeTvAdtechAdCallback(TvAdBaseListener callback) {
        if (callback != null) {
            mCallbacks.remove(callback);
        }
    }

    /**
     * Sets the keywords for the ads
     */
    public void setKeywordsForAdBanner(TvAdBanner banner) {
        TvAdLogger.i(TAG, "setKeywordsForAdBanner -> %s", banner.getPlacement());
        // An empty keyword map leaves the banner's previous keywords in place instead of clearing
        // them.
        if (mKeywordsProvider.getKeywords().size() == 0) {
            TvAdLogger.i(TAG, "setKeywordsForAdBanner -> %s has no keywords", banner);
            return;
        }
        banner.setKeywords(mKeywordsProvider.getKeywords());
    }

    /**
     * Shows ads in view. Ads positioned between the two bounds are loaded or marked as
     * viewable, all others are marked as not viewable
     *
     * @param section the section
     */
    public void showAdsInView(String section, AdParams adParams, int firstVisibleProductPosition,
            int count) {
        // A negative count means no visible range, so nothing changes, not even the viewable
        // flags.
        if (count < 0) return;

        if (hasAds(section)) {
            SparseArray<TvAdBanner> sectionedAds = mSectionedAdsMap.get(section);
            for (int i = 0; i < sectionedAds.size(); i++) {
                int adPosition = sectionedAds.keyAt(i);
                TvAdBanner adBanner = sectionedAds.get(adPosition);

                // count is compared as an absolute upper position, not as an offset from
                // firstVisibleProductPosition. Example: first=5, count=3 matches no ad, because no
                // position can be both at least 5 and at most 3.
                if (adPosition >= firstVisibleProductPosition && adPosition <= count) {
                    // A stopped ad is not reloaded; it is only marked viewable again.
                    if (!adBanner.isLoaded() && !adBanner.isStopped()) {
                        loadAd(adBanner, section, adParams);
                    } else {
                        adBanner.setViewable(true);
                    }
                } else {
                    adBanner.setViewable(false);
                }
            }
        }
    }

    /**
     * Refresh a single ad with the given params
     *
     * @param adBanner the ad
     */
    public void refreshSingleAd(TvAdBanner adBanner, AdParams params) {
        refreshSingleAd(adBanner, adBanner.getAdSection(), params);
    }

    public void refreshSingleAd(TvAdBanner adBanner, boolean useBaseParams) {
        // true rebuilds the base params. false reuses the banner's current params.
        AdParams params = useBaseParams ? TvAdParamsManager.generateBaseAdParams() : adBanner
                .getAdParams();

        refreshSingleAd(adBanner, adBanner.getAdSection(), params);
    }

    public void refreshSingleAd(TvAdBanner adBanner, AdParams adParams, TvAdCallback callback) {
        addTvAdtechAdCallback(callback);
        // The listener is attached again because destroying a section sets it to null.
        adBanner.setTvAdBannerListener(this);
        refreshSingleAd(adBanner, adBanner.getAdSection(), adParams);
    }

    public TvAdBanner getAd(String section, Placement placement) {
        if (!mSectionedAdsMap.containsKey(section)) {
            return null;
        }

        SparseArray<TvAdBanner> sectionedAds = mSectionedAdsMap.get(section);
        for (int i = 0; i < sectionedAds.size(); i++) {
            TvAdBanner adBanner = sectionedAds.valueAt(i);

            // Matches on placement id, not on object identity. The first match in key order wins.
            if (adBanner != null && adBanner.getPlacement().getId().equals(placement.getId())) {
                return adBanner;
            }
        }

        return null;
    }

    /**
     * Refresh a single ad with the given section and params
     *
     * @param adBanner  the ad
     * @param section   the section
     * @param adParams  the ad params
     */
    private void refreshSingleAd(TvAdBanner adBanner, String section, AdParams adParams) {
        if (adBanner != null) {
            adBanner.setAdParams(adParams);
            adBanner.setAdSection(section);
            // Only a refresh applies the test override keys; loadAd does not.
            adBanner.setOverrideKeys(sOverrideAdKeys);

            setKeywordsForAdBanner(adBanner);

            // Unlike loadAd, this loads even if the banner is already loaded.
            adBanner.load(mContext);
        }
    }

    public void onDestroy(String section) {
        TvAdLogger.i(TAG, "onDestroy Section start -> %s -> num ads: %s", section,
                mSectionedAdsMap);
        onDestroy(section, true);
    }

    private void onDestroy(String section, boolean removeFromDestroyed) {
        TvAdLogger.i(TAG, "onDestroy Section -> %s", section);

        if (!hasAds(section)) return;

        SparseArray<TvAdBanner> sectionedAds = mSectionedAdsMap.get(section);
        TvAdLogger.i(TAG, "onDestroy Section -> num ads -> %d", sectionedAds.size());
        for (int i = 0; i < sectionedAds.size(); i++) {
            TvAdBanner adBanner = getAd(section, sectionedAds.keyAt(i));

            if (adBanner != null) {
                adBanner.forceStop();
                adBanner.setTvAdBannerListener(null);
                mOrderedAdsList.remove(adBanner);
            }
        }
        sectionedAds.clear();

        // Only false when called from the ON_DESTROY iterator, which removes the entry itself.
        if (removeFromDestroyed) {
            mSectionedAdsMap.remove(section);
        }

        TvAdLogger.i(TAG, "onDestroy Section end -> %s -> num ads: %s", section, mSectionedAdsMap);
    }

    public interface KeywordsProvider {
        Map<String, List<String>> getKeywords();
    }
}
