/*
 * Runs a full-screen takeover ad by wrapping an AppNexus BannerAdView in a
 * CustomTakeoverBannerView behind the app's TvAdBanner interface. load creates the banner lazily,
 * puts it in the container with a placement-and-position tag, copies keywords and params into it,
 * and posts the SDK request. The AdListener callbacks then move the private State and notify the
 * TvAdCallback. On phones, a successful load saves the current orientation and locks the screen to
 * portrait, and stop restores it. Many sizing and configuration setters of the interface do
 * nothing here.
 */
package com.torlatra.tvadtechimpl;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import com.appnexus.opensdk.ANClickThroughAction;
import com.appnexus.opensdk.AdListener;
import com.appnexus.opensdk.AdView;
import com.appnexus.opensdk.BannerAdView;
import com.appnexus.opensdk.NativeAdResponse;
import com.appnexus.opensdk.ResultCode;
import com.torlatra.tvadtechimpl.adparams.AdParams;
import com.torlatra.tvadtechimpl.adparams.AppNexusAdParams;
import com.torlatra.tvadtechimpl.placements.Placement;
import com.torlatra.tvadtechimpl.util.TvAdLogger;
import com.torlatra.tvadtechimpl.util.TvAdPrefs;
import com.torlatra.tvadtechimpl.util.TvAdUtils;
import com.torlatra.tvadtechimpl.views.CustomTakeoverBannerView;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AppNexusTakeover implements TvAdBanner, AdListener, CustomTakeoverBannerView.OnInterstitialClickedListener,
  CustomTakeoverBannerView.OnCogwheelClickedListener {

  private static String TAG = "AppNexusBanner";
  // ---------------------------------------------- FORCED CREATIVE IDS ----------------------------------------------
  private static final int bannerflowThirdpartyscriptHoodlumsBarkCity = 670629620;
  private static final int seenthisThirdpartyscriptOttoCasino = 668901592;
  private static final int xandrhostedYellowTestAd = 605957444;
  private static final int adformTthirdpartyscriptLeoVegas = 643480018;
  private static final int xandrhostedJpgPrisjakt = 209796949;

  private static final int testTakeoverAd1x1CreativeId = 442699681;
  private static final int testTakeoverAd1920x1080CreativeId = 209796949;


  private final Placement mPlacement;
  private final int mPosition;
  /**
   * Replaced whole by setKeywords and copied into the ad params on every load.
   */
  private final Map<String, List<String>> mKeywords = Collections.synchronizedMap(new HashMap<>());
  /**
   * -10 means no orientation has been saved; unlockDeviceOrientation restores only values greater
   * than this.
   */
  public static final int NO_DEVICE_ROTATION_SET = -10;

  private CustomTakeoverBannerView mCustomTakeoverBannerView;
  private TvAdCallback mCallback;
  private ViewGroup mAdContainer;
  private State mState = State.INIT;
  private AdParams mAdParams;
  private boolean mIsViewable;
  private String mAdSection;

  /**
   * Saved in onAdLoaded on phones, before the lock to portrait.
   */
  private int mDeviceOrientation = NO_DEVICE_ROTATION_SET;

  /**
   * The inventory code for requests is read from the placement in createBanner, not from the
   * requestInventoryCode argument.
   */
  AppNexusTakeover(String adSection, int position, Placement placement, String requestInventoryCode) {
    mPlacement = placement;
    mPosition = position;
    mAdSection = adSection;
  }

  @Override
  public ViewGroup getContainer() {
    return mAdContainer;
  }

  @Override
  public Placement getPlacement() {
    return mPlacement;
  }

  @Override
  public void setAnimate(boolean animate) {
    // do nothing
  }

  @Override
  public void setBackground(int color) {
    if (mAdContainer != null) {
      mAdContainer.setBackgroundColor(color);
    }
    if (mCustomTakeoverBannerView == null) {
      return;
    }
    mCustomTakeoverBannerView.setBackgroundColor(color);
  }

  @Override
  public void setIsHeader(boolean isHeader) {
    // do nothing
  }

  @Override
  public boolean isHeader() {
    return false;
  }

  @Override
  public int getPosition() {
    return mPosition;
  }

  @Override
  public boolean isExpanded() {
    return false;
  }

  @Override
  public boolean isPrefetch() {
    return false;
  }

  @Override
  public boolean isStopped() {
    // True only after the user closes the takeover; stop() alone returns the state to INIT.
    return mState == State.CLOSED_BY_USER;
  }

  @Override
  public boolean isLoaded() {
    // True once a load has been attempted, whether it is in progress, succeeded or failed; INIT
    // and CLOSED_BY_USER report false.
    return mState == State.LOADING || mState == State.LOADED_SUCCESS || mState == State.LOADING_FAILED;
  }

  @Override
  public boolean isViewable() {
    return mIsViewable;
  }

  @Override
  public AdParams getAdParams() {
    return mAdParams;
  }

  @Override
  public void setAdParams(AdParams mAdParams) {
    log("setAdParams()");

    this.mAdParams = mAdParams;
  }

  @Override
  public void setAdSection(String sectionName) {
    log("setAdSection()");
  }

  @Override
  public String getAdSection() {
    return mAdSection;
  }

  @Override
  public void removeFromView() {
    log("removeFromView()");
    stop();
  }

  @Override
  public void setTvAdBannerListener(TvAdCallback listener) {
    if (listener == null) {
      this.mCallback = null;
      log("setTvAdBannerListener() - with a null callback");
      return;
    }

    // A manager never displaces a plain callback: if a plain callback is already set, the manager
    // is handed to it instead. If a plain listener arrives while a manager is set, the listener is
    // given the manager and replaces it. The banner therefore calls one callback, with the manager
    // linked behind it.
    if (listener instanceof TvAdManager) {
      if (this.mCallback != null && !(this.mCallback instanceof TvAdManager)) {
        this.mCallback.setManagerCallback((TvAdManager) listener);
      } else {
        this.mCallback = listener;
      }
    } else {
      if (this.mCallback != null && (this.mCallback instanceof TvAdManager)) {
        listener.setManagerCallback((TvAdManager) this.mCallback);
        this.mCallback = listener;
      } else {
        this.mCallback = listener;
      }
    }

    log("setTvAdBannerListener()");
  }

  @Override
  public void setContainer(ViewGroup container) {
    log("setContainer()");

    this.mAdContainer = container;
    // The banner is detached from its old parent before it moves to the new container. Both steps
    // do nothing until the banner exists.
    removeFromParent();
    addToContainer();
  }

  @Override
  public void setKeywords(Map<String, List<String>> keywords) {
    // clear and putAll are each synchronized, but not together, so a reader can see the map empty
    // in between.
    mKeywords.clear();
    mKeywords.putAll(keywords);
  }

  @Override
  public void setContainerHeight() {
    // do nothing
  }

  @Override
  public void setDefaultHeight(int height) {
    // do nothing
  }

  @Override
  public void setAndApplyInitHeight(int height) {
    // do nothing
  }

  @Override
  public void setDisableLoad(boolean disableLoad) {
    // do nothing
  }

  @Override
  public void setOverrideKeys(String overrideKeys) {
    // do nothing
  }

  @Override
  public void setForceLoad(boolean forceLoad) {
    // do nothing
  }

  @Override
  public void setInterstitialAd(boolean isInterstitial) {
    // do nothing
  }

  @Override
  public void setViewable(boolean isViewable) {
    // Repeating the same value returns early, so no duplicate log is written.
    if (mIsViewable == isViewable) {
      return;
    }
    log("setViewable() - " + isViewable);

    mIsViewable = isViewable;
  }

  @Override
  public void resizeAd() {
    log("resizeAd()");
  }

  @Override
  public void sendMessage(String message) {
    log("sendMessage()");
  }

  @Override
  public void sendMessage(String message, ValueCallback<String> callback) {
    log("sendMessage()");
  }

  @Override
  public void threadSafeLoadUrl(String content) {
    log("threadSafeLoadUrl()");
  }

  @Override
  public void load(Context context) {
    load(mAdParams, context);
  }

  @Override
  public void clearConfiguration() {
    if (mCustomTakeoverBannerView != null) {
      mCustomTakeoverBannerView.clearCustomKeywords();
    }
  }

  @Override
  public void stop() {
    // Unlike forceStop, this also restores the saved orientation.
    stopAdFromShowing();
    unlockDeviceOrientation();
  }

  @Override
  public void forceStop() {
    log("forceStop()");

    stopAdFromShowing();
  }

  @Override
  public void onAdClicked(AdView adView) {
    log("onAdClicked()");

    stop();
  }

  @Override
  public void onAdCollapsed(AdView adView) {
    log("onAdCollapsed()");

    // Assumes a callback has been set.
    mCallback.onAdCollapsed(this);
  }

  @Override
  public void onAdExpanded(AdView adView) {
    log("onAdExpanded()");
  }

  @Override
  public void onAdFailure(String errorCode) {
    log("onAdFailure() - " + errorCode, true);
    // forceStop resets the state to INIT, so LOADING_FAILED has to be set after it.
    forceStop();
    mState = State.LOADING_FAILED;
  }

  @Override
  public void onAdImpression(AdView ad) {
    log("onAdImpression()");
  }

  @Override
  public void onAdLoaded(AdView adView) {
    log("onAdLoaded(adView)");

    // The interstitial is marked as shown both here and on a failed request.
    TvAdPrefs.INSTANCE.setInterstitialShown(adView.getContext(), true);

    // On phones the current orientation is saved first so that stop can restore it.
    if (TvAdUtils.isPhone()) {
      mDeviceOrientation = TvAdUtils.getDeviceOrientation(adView.getContext());
      TvAdUtils.setDeviceOrientation(adView.getContext(), Configuration.ORIENTATION_PORTRAIT);
    }

    if (mCallback != null) {
      mCallback.onAdSuccess(this);
    }

    setVisibility(View.VISIBLE);
    // The cogwheel becomes visible only after a successful load.
    this.mCustomTakeoverBannerView.findViewById(R.id.button_cogwheel).setVisibility(View.VISIBLE);

    AdExtensionsKt.constraintAdToContainer(adView);

    // onAdSuccess is the callback's first notice; onAdSuccess() below then sends onAdLoaded.
    onAdSuccess();
  }

  @Override
  public void onLazyAdLoaded(AdView adView) {
    log("onAdLazyLoaded()");
  }

  @Override
  public void onAdLoaded(NativeAdResponse response) {
    log("onAdLoaded(nativeAdResponse)");
  }

  @Override
  public void onAdRequestFailed(AdView adView, ResultCode resultCode) {
    log("onAdRequestFailed(takeover)");

    TvAdPrefs.INSTANCE.setInterstitialShown(adView.getContext(), true);

    onAdFailure(resultCode.toString());
  }

  @Override
  public void onAdClicked(AdView ad, String clickUrl) {
    log("onAdClicked(adView, url = " + clickUrl + " )");
  }

  @Override
  public void onAdSuccess() {
    log("onAdSuccess()");
    mState = State.LOADED_SUCCESS;
    setViewable(true);

    if (mCallback != null) {
      mCallback.onAdLoaded(this);
    }
  }

  @Override
  public void onCogwheelClicked() {
    mCallback.onAdCogwheelClicked(this);
  }

  @Override
  public void onInterstitialCloseTextClicked() {
    this.stop();
    // stop() sets the state to INIT, so CLOSED_BY_USER must come after it. That state then blocks
    // every later load.
    mState = State.CLOSED_BY_USER;
  }

  @Override
  public void load(AdParams params, Context context) {
    log("load()");

    if (mState == State.CLOSED_BY_USER) {
      log("load() - placement is manually closed by user, won't load!");
      return;
    } else if (mState == State.LOADING) {
      log("load() - already loading placement, won't load again!", true);
      return;
    }

    // The state is set before any other work, so a second call made meanwhile returns at the guard
    // above.
    mState = State.LOADING;

    if (mCustomTakeoverBannerView == null) {
      log("load() - creating BannerAdView");
      createBanner(context);
    }

    // The banner stays hidden until onAdLoaded fades it in.
    setVisibility(View.INVISIBLE);

    // Requires setContainer to have been called first, because isBannerAdded reads the container
    // directly.
    if (!isBannerAdded()) {
      log("load() - adding banner to container w. tag: " + mAdContainer.getTag());
      addToContainer();
    }

    applyBannerKeyValues(context, params);

    mCustomTakeoverBannerView.setOnInterstitialClickedListener(this);

    // The SDK request is posted through the banner view, so it runs later on the UI thread, after
    // the container add and params above. A false result puts the state back to INIT so that a new
    // load can start.
    mCustomTakeoverBannerView.post(new Runnable() {
      @Override
      public void run() {
        if (mCustomTakeoverBannerView.loadAd()) {
          log("load() - #loadAd() from SDK returned true");
        } else {
          log("load() - #loadAd() from SDK returned false", true);
          mState = State.INIT;
        }
      }
    });

    mCustomTakeoverBannerView.setOnCogwheelClickedListener(this);
  }

  private void createBanner(final Context context) {
    String requestInventoryCode = mPlacement.getRequestInventoryCode();
    log("createBanner() - " + requestInventoryCode);

    mCustomTakeoverBannerView = new CustomTakeoverBannerView(context);

    BannerAdView adViewBanner = new BannerAdView(context);

    // The id comes from the inventory code's hash, so banners with the same code share an id.
    adViewBanner.setId(requestInventoryCode.hashCode());
    adViewBanner.setInventoryCodeAndMemberID(TvAdManager.MEMBER_ID, requestInventoryCode);
    adViewBanner.setAdSizes(mPlacement.getRequestAdSizes());
    // An interval of 0 turns off the SDK's automatic refresh.
    adViewBanner.setAutoRefreshInterval(0);
    // When no ad is available, the slot is not filled with a public-service ad.
    adViewBanner.setShouldServePSAs(false);
    adViewBanner.setClickThroughAction(ANClickThroughAction.OPEN_DEVICE_BROWSER);
    adViewBanner.setAdListener(this);
    adViewBanner.setLoadsInBackground(false);

    mCustomTakeoverBannerView.setAd(adViewBanner);
  }

  private void stopAdFromShowing() {
    // INIT lets a later load pass the guards in load.
    mState = State.INIT;

    removeFromParent();

    if (mCustomTakeoverBannerView != null) {
      mCustomTakeoverBannerView.destroyAd();
    }

    if (mCallback != null) {
      mCallback.onAdStopped(this);
    }

    setViewable(false);
  }

  private void unlockDeviceOrientation() {
    // Restores only on phones, and only when onAdLoaded saved an orientation.
    if (TvAdUtils.isPhone() && mDeviceOrientation > NO_DEVICE_ROTATION_SET) {
      TvAdUtils.setDeviceOrientation(mCustomTakeoverBannerView.getContext(), mDeviceOrientation);
    }
  }

  private void removeFromParent() {

    if (mCustomTakeoverBannerView == null) {
      return;
    }

    View parent = ((ViewGroup) mCustomTakeoverBannerView.getParent());

    if (parent != null) {
      ((ViewGroup) parent).removeView(mCustomTakeoverBannerView);
    }
  }

  private boolean isBannerAdded() {
    // A banner counts as added only if its tag equals this placement's placement-and-position tag.
    for (int i = 0; i < mAdContainer.getChildCount(); i++) {
      View child = mAdContainer.getChildAt(i);
      if (child instanceof CustomTakeoverBannerView) {
        Object tag = child.getTag();
        if (tag == null) {
          log("isBannerAdded() - tag() on BannerAdView is null", true);
        }
        if (tag != null && tag.equals(getUniqueTagForPlacement())) {
          return true;
        }
      }
    }
    return false;
  }

  private void applyBannerKeyValues(Context context, AdParams adParams) {

    if (mCustomTakeoverBannerView == null) {
      log("Trying to apply key values to a null banner");
      return;
    }

    mCustomTakeoverBannerView.clearCustomKeywords();
    // The current keywords go into the params on every load. The extra base params are set only
    // for AppNexusAdParams.
    adParams.setKeywords(mKeywords);

    if (adParams instanceof AppNexusAdParams) {
      ((AppNexusAdParams) adParams).setBaseAdParams(context, mAdSection, getPlacement());
    }

    mCustomTakeoverBannerView.setAdParams(adParams);
  }


  private void addToContainer() {
    if (mCustomTakeoverBannerView == null) {
      return;
    }

    if (mAdContainer == null) {
      return;
    }

    // Removes any takeover banner already in the container before adding this one.
    for (int i = 0; i < mAdContainer.getChildCount(); i++) {
      View child = mAdContainer.getChildAt(i);
      if (child instanceof CustomTakeoverBannerView) {
        mAdContainer.removeViewAt(i);
      }
    }

    mCustomTakeoverBannerView.setTag(getUniqueTagForPlacement());
    // The index is 0 in an empty container and 1 otherwise. For example, with three children the
    // banner becomes the second child.
    mAdContainer.addView(mCustomTakeoverBannerView, Math.min(1, mAdContainer.getChildCount()));
  }

  private String getUniqueTagForPlacement() {
    // The placement's string form, a colon, then the position. Position 2 gives "<placement>:2".
    return mPlacement + ":" + mPosition;
  }

  private void setVisibility(int visibility) {
    if (mCustomTakeoverBannerView == null) {
      return;
    }

    // becoming visible fades the banner in after a short delay
    if (visibility == View.VISIBLE) {
      // The banner starts transparent and fades to full opacity after a 300 ms delay over 700 ms,
      // so it is fully shown about one second after the load.
      mCustomTakeoverBannerView.setAlpha(0f);
      mCustomTakeoverBannerView.setVisibility(visibility);
      mCustomTakeoverBannerView.animate().alpha(1f).setStartDelay(300).setDuration(700).start();
    } else {
      mCustomTakeoverBannerView.setVisibility(visibility);
    }
  }


  private void log(String message) {
    log(message, false);
  }

  private void log(String message, boolean error) {

    if (error) {
      // Every line is prefixed with the placement's inventory code and the position.
      TvAdLogger.e(TAG, "%s %s %s", mPlacement.getRequestInventoryCode(), mPosition, message);
    } else {
      TvAdLogger.d(TAG, "%s %s %s", mPlacement.getRequestInventoryCode(), mPosition, message);
    }
  }

  public void forceTestAds() {
    List<Integer> testCreativeIds =
      Arrays.asList(
          bannerflowThirdpartyscriptHoodlumsBarkCity,
          seenthisThirdpartyscriptOttoCasino,
          xandrhostedYellowTestAd,
          adformTthirdpartyscriptLeoVegas,
          xandrhostedJpgPrisjakt
      );

    forceAds(testCreativeIds);
  }

  private void forceAds(List<Integer> creativeIds) {
    // Picks a uniform index in [0, size). Needs a non-empty list and a banner already created by
    // load.
    int creativeId = creativeIds.get(new Random().nextInt(creativeIds.size()));
    mCustomTakeoverBannerView.setForceCreativeId(creativeId);

    Log.d(TAG, String.format("Forced creativeId = %d", creativeId));
  }

  /**
   * Life cycle of the takeover; only CLOSED_BY_USER permanently blocks loading.
   */
  private enum State {
    INIT, LOADING, LOADED_SUCCESS, LOADING_FAILED, CLOSED_BY_USER
  }
}
