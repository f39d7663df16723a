/*
 * Wraps one AppNexus SDK banner for a single placement and position, taking it from a load request
 * through the SDK callbacks to sizing, showing and stopping inside an AdContainerView. load
 * applies the keywords and ad params, creates the BannerAdView and inserts it, then posts the SDK
 * request. The SDK answers on this same object, its AdListener, through onAdLoaded or
 * onAdRequestFailed. On success the banner, its first child web view and the container are sized
 * from the creative, and the close and cogwheel buttons are laid out. Every stop detaches and
 * destroys the banner view and animates the container to a new height. A private State shared by
 * all these paths decides whether load runs: it refuses while LOADING or after CLOSED_BY_USER, and
 * setContainer with a real container must come before load, because load reads the container's
 * children and tag.
 */
package com.torlatra.tvadtechimpl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.appnexus.opensdk.ANClickThroughAction;
import com.appnexus.opensdk.AdListener;
import com.appnexus.opensdk.AdView;
import com.appnexus.opensdk.BannerAdView;
import com.appnexus.opensdk.NativeAdResponse;
import com.appnexus.opensdk.ResultCode;
import com.torlatra.tvadtechimpl.adparams.AdParams;
import com.torlatra.tvadtechimpl.adparams.AppNexusAdParams;
import com.torlatra.tvadtechimpl.placements.Placement;
import com.torlatra.tvadtechimpl.placements.PlacementPanoramaTop;
import com.torlatra.tvadtechimpl.util.TvAdAnimations;
import com.torlatra.tvadtechimpl.util.TvAdLogger;
import com.torlatra.tvadtechimpl.util.TvAdUtils;
import com.torlatra.tvadtechimpl.views.AdContainerView;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AppNexusBanner implements TvAdBanner, AdListener {

    /**
     * Log tag shared by both log helpers and forceAds.
     */
    private static String TAG = AppNexusBanner.class.getSimpleName();

    /**
     * Fixed SDK creative ids that the force methods below hand to forceAds; each method draws from
     * its own subset of these.
     */
    private static final int normalAd320x320CreativeId = 283771094;
    private static final int responsiveAd5x285CreativeId = 267345637;
    private static final int tabletAd980x300CreativeId = 279620015;
    private static final int tabletAd980x150CreativeId = 285825927;
    private static final int highlighterAdCreativeId = 201941203;

    private static final int responsiveAd5x435CreativeId = 266316266;

    private static final int prodResponsiveAd5x160CreativeId = 331627166; // prod creative

    // responsive creatives for testing
    private static final int responsiveAd5x360CreativeId = 318001738;
    private static final int responsiveAd5x320CreativeId = 246081369;
    private static final int testResponsiveAd5x160CreativeId = 318001667;

    /**
     * Written by resizeAd with the computed container height and by setAndApplyInitHeight.
     * setContainerHeight() restores it, and stopAdFromShowing replaces it only while it is already
     * positive.
     */
    private int mStartHeight = -2; // WRAP_CONTENT
    /**
     * setAndApplyInitHeight acts only while this stays negative, so a non-negative value from
     * setDefaultHeight switches that method off.
     */
    private int mDefaultHeight = -2; // WRAP_CONTENT
    /**
     * Height the container collapses to when a phone stops the banner; on tablets stop collapses
     * to 0 instead.
     */
    private int mInitHeight = 0;

    /**
     * Synchronized map whose contents setKeywords replaces in place; the same instance is handed
     * to the AdParams on every load.
     */
    private final Map<String, List<String>> mKeywords = Collections.synchronizedMap(new HashMap<String, List<String>>());

    /**
     * Placement and position are fixed at construction and together form the tag "id:position"
     * that identifies this banner's view inside a container.
     */
    private final Placement mPlacement;
    private final int mPosition;
    /**
     * The resize animation in flight. Each new resize first cancels it and drops its listeners, so
     * only the newest end callback runs.
     */
    private AnimatorSet mExpandCollapseAnimation;

    /**
     * Created lazily by the first load and reused afterwards; stopping destroys the view but keeps
     * this reference.
     */
    private BannerAdView mBannerAdView;
    private AdContainerView mAdContainer;

    /**
     * Kept so that the next toggle can cancel a fade that is still running before starting
     * another.
     */
    private ViewPropertyAnimator mCloseButtonFadeAnimation;
    private ViewPropertyAnimator mCogwheelButtonFadeInAnimation;

    private AdParams mAdParams;
    private String mAdSection;
    private TvAdCallback mCallback;

    /**
     * Only setViewable writes this; every stop clears it.
     */
    private boolean mIsViewable;

    /**
     * INIT lets load run. LOADING refuses a second load. LOADED_SUCCESS and LOADING_FAILED both
     * make isLoaded true. CLOSED_BY_USER refuses loads and hides both buttons.
     */
    private enum State {
        INIT,
        LOADING,
        LOADED_SUCCESS,
        LOADING_FAILED,
        CLOSED_BY_USER,
    }

    /**
     * Creative size in dp from the last onAdLoaded, reused by resizeAd() and by the button
     * margins. Stopping zeroes only the height.
     */
    private int mCreativeHeight = 0;
    private int mCreativeWidth = 0;
    private State mState = State.INIT;

    /**
     * Set on the first onAdLoaded and never cleared; it tells setContainer to lay out the header
     * and buttons again in a new container.
     */
    private boolean adLoaded = false;

    /**
     * Uses a PlacementPanoramaTop at position 1 with no ad section.
     */
    public AppNexusBanner() {
        mPlacement = new PlacementPanoramaTop();
        mPosition = 1;
    }

    /**
     * Placement, position and ad section are fixed here for the object's lifetime, which is why
     * setAdSection has no effect.
     */
    AppNexusBanner(String adSection, int position, Placement placement, String section) {
        this.mPlacement = placement;
        this.mPosition = position;
        this.mAdSection = adSection;
    }

    /**
     * Should always be added to the second position in adContainer when banner is the first view
     * including placeholder image
     */
    private void addToContainer() {
        // Does nothing until both the banner and the container exist. load and setContainer both
        // call it, so whichever of them supplies the missing half performs the insertion.
        if (mBannerAdView != null && mAdContainer != null) {

            // remove all other banner views that may have been added to this container
            for (int i = 0; i < mAdContainer.getChildCount(); i++) {
                // Only BannerAdView children are taken out; the placeholder and button views stay
                // in the container.
                if (mAdContainer.getChildAt(i) instanceof BannerAdView) {
                    mAdContainer.removeViewAt(i);
                }
            }

            // isBannerAdded matches on this tag, so it must be set before the view is added.
            mBannerAdView.setTag(getUniqueTagForPlacement());
            // In an empty container the banner goes to index 0. Otherwise it goes directly after
            // the first child: with the placeholder at index 0, the banner lands at index 1 and
            // the remaining children shift after it.
            mAdContainer.addView(mBannerAdView, Math.min(1, mAdContainer.getChildCount()));
            // The window-visibility listener is attached each time the banner is inserted;
            // removeFromParent detaches it again.
            setContainerWindowListener(false);
        }
    }

    /**
     * Writes both sizes into the view's existing LayoutParams and sets them back so a new layout
     * pass is requested. The view must already have LayoutParams.
     */
    private void adjustSize(ViewGroup view, int adjustedWidth,int adjustedHeight) {

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = adjustedWidth;
        layoutParams.height = adjustedHeight;
        view.setLayoutParams(layoutParams);

    }

    /**
     * Applies AppNexus specific parameters
     */
    private void applyBannerKeyValues(Context context, AdParams adParams){
        if (mBannerAdView == null) {
            log("Trying to apply key values to a null banner");
            return;
        }
        // Clear keywords first to re use existing banner
        mBannerAdView.clearCustomKeywords();
        // This will only be used in *certain* types of ads
        if (adParams instanceof AppNexusAdParams) {
            // The ad section and placement are given to the params before keywords are set and
            // getParams is read.
            AppNexusAdParams appNexusAdParams = (AppNexusAdParams) adParams;
            appNexusAdParams.setBaseAdParams(context, this.mAdSection, this.getPlacement());
        }
        // Passed on every call, so the map from the most recent setKeywords reaches each request.
        adParams.setKeywords(mKeywords);
        // Construct params for AppNexus request
        Map<String, List<String>> paramMap = adParams.getParams();
        for(Map.Entry<String, List<String>> entry : paramMap.entrySet()) {
            String key = entry.getKey();
            List<String> vals = entry.getValue();
            // Each value becomes its own custom keyword under the same key: a key with three
            // values adds three keywords, and an empty list adds none.
            for (String val: vals) {
                mBannerAdView.addCustomKeywords(key, val);
            }
        }
    }

    /**
     * Cancel animations if needed
     */
    private void cancelOngoingAnimationsForThisBanner() {
        // Listeners are removed first because Animator.cancel also delivers onAnimationEnd.
        // Otherwise a superseded resize could apply its stale height and visibility after the new
        // one has started.
        if (mExpandCollapseAnimation != null) {
            mExpandCollapseAnimation.removeAllListeners();
            mExpandCollapseAnimation.cancel();
        }
    }

    /**
     * Create a separate BannerAdView for a placement
     */
    private BannerAdView createBanner(Context context) {
        // The inventory code serves both as the request code and, through hashCode, as the view
        // id, so banners for the same code share an id.
        String requestInventoryCode = mPlacement.getRequestInventoryCode();
        log("createBanner() - " + requestInventoryCode);
        BannerAdView ad = new BannerAdView(context);
        ad.setId(requestInventoryCode.hashCode());

        // Set up the BannerAdView with member id and inventory code.
        ad.setInventoryCodeAndMemberID(TvAdManager.MEMBER_ID, requestInventoryCode);

        ad.setAdSizes(mPlacement.getRequestAdSizes());

        // Set the auto-refresh interval to 0 to prevent additional ad requests being made automatically.
        ad.setAutoRefreshInterval(0);

        // Don't serve public service ads.
        ad.setShouldServePSAs(false);

        // Open ad-clicked landing pages in the device's default browser.
        ad.setClickThroughAction(ANClickThroughAction.OPEN_DEVICE_BROWSER);
        // All SDK callbacks for this view arrive on this object.
        ad.setAdListener(this);
        // Don't load ads on a background thread.
        ad.setLoadsInBackground(false);
        return ad;
    }

    /**
     * Forces one of the given creatives, picked at random
     */
    private void forceAds(List<Integer> creativeIds) {
        // Chooses uniformly with a new Random each call; an empty list makes nextInt throw.
        // mBannerAdView must already exist, so a force method only works after load has created
        // it.
        Random random = new Random();
        int creativeId = creativeIds.get(random.nextInt(creativeIds.size()));
        mBannerAdView.setForceCreativeId(creativeId);
        Log.d(TAG, String.format("Forced creativeId = %d", creativeId));
    }

    /**
     * The banner's first child is taken to be the creative's web view. This returns null before
     * the banner exists or while it has no children.
     */
    private View getBannerWebView() {
        if (mBannerAdView != null) {
            return mBannerAdView.getChildAt(0);
        }
        return null;
    }

    /**
     * A placement with id 7 at position 2 yields "7:2".
     */
    private String getUniqueTagForPlacement() {
        return this.mPlacement.getId() + ":" + mPosition;
    }

    @Override
    public boolean isStopped() {
        // True only after the close button's collapse animation has finished; stop and forceStop
        // do not count as stopped.
        return mState == State.CLOSED_BY_USER;
    }

    private boolean isBannerAdded() {
        // True only when a BannerAdView child carries this placement's tag. A banner belonging to
        // another placement or position in the same container does not count, and an untagged
        // banner is logged as a warning.
        for (int i = 0; i < mAdContainer.getChildCount(); i++) {
            View childAt = mAdContainer.getChildAt(i);
            if (childAt instanceof BannerAdView) {

                Object tag = childAt.getTag();
                if (tag == null) {
                    log("isBannerAdded() - tag() on BannerAdView is null", true);
                }
                if (tag != null && tag.equals(this.getUniqueTagForPlacement())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void log(String message) {
        log(message, false);
    }

    /**
     * Both log levels prefix the ad section, the short inventory code and the position.
     */
    private void log(String message, boolean isWarning) {
        if (isWarning) {
            TvAdLogger.e(TAG, "%s %s %s %s", mAdSection, mPlacement.getShortPrettyInventoryCode(), mPosition, message);
        } else {
            TvAdLogger.d(TAG, "%s %s %s %s", mAdSection, mPlacement.getShortPrettyInventoryCode(), mPosition, message);
        }
    }

    /**
     * Resizes the container to the creative that was loaded last.
     */
    @Override
    public void resizeAd() {
        // Before any load both stored sizes are still 0.
        resizeAd(mCreativeWidth, mCreativeHeight);
    }

    /**
     * Resizes the ad container so that the creative fits within the available width
     */
    private void resizeAd(int width, int height) {
        // The container must already be set. The available width is worked out first: the parent's
        // width, minus space taken by anchored neighbours, minus the container's own side margins.
        ViewGroup parent = (ViewGroup) mAdContainer.getParent();
        int containerWidth;
        if (parent != null) {

            log("resizeAd(" + width + "," + height + ")");

            int reservedWidth = 0;
            containerWidth = parent.getWidth();

            // Before its first layout pass the parent reports width 0, so a measured width is used
            // instead.
            if (containerWidth == 0) {
                parent.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                containerWidth = parent.getMeasuredWidth();
            }

            // When the container sits in a RelativeLayout row, the distance to views it is
            // anchored beside is collected in reservedWidth and later subtracted from the parent
            // width.
            if (mAdContainer.getLayoutParams() instanceof RelativeLayout.LayoutParams) {

                int[] rules = ((RelativeLayout.LayoutParams) mAdContainer.getLayoutParams()).getRules();
                if (rules.length > 1) {
                    View rightView = parent.findViewById(rules[RelativeLayout.RIGHT_OF]);
                    // Reserved width made by views that are anchored on the same row
                    if (rightView != null) {
                        reservedWidth += (int) (mAdContainer.getX() - rightView.getX());
                    }
                }

                if (rules.length > 0) {
                    View leftView = parent.findViewById(rules[RelativeLayout.LEFT_OF]);
                    // Reserved width made by views that are anchored on the same row
                    if (leftView != null) {
                        reservedWidth += (int) (leftView.getX() - mAdContainer.getX());
                    }
                }

            }

            // A horizontal LinearLayout parent likewise reserves the offset between the parent and
            // the container.
            if (mAdContainer.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout linearContainer = (LinearLayout) parent;
                if (linearContainer.getOrientation() == LinearLayout.HORIZONTAL) {
                    reservedWidth += (int) (parent.getX() - mAdContainer.getX());
                }
            }

            containerWidth = containerWidth - reservedWidth;

        } else {
            containerWidth = mAdContainer.getWidth();
            log("resizeAd() - Container parent null. Using width of container " + containerWidth);
        }

        // For example, a parent 1080 px wide with 16 px margins on each side leaves 1048 px.
        if (mAdContainer.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) mAdContainer.getLayoutParams();
            containerWidth -= marginParams.leftMargin + marginParams.rightMargin;
        }

        if (mAdContainer != null) {

            float adWidth = TvAdUtils.dpToPixels(width);
            float adHeight = TvAdUtils.dpToPixels(height);

            log("resizeAd() - Creative width: " + adWidth + " height: " + adHeight);

            // Keep the creative's aspect ratio, limited to the available width
            float ratio = adHeight / adWidth;
            // The height keeps the creative's ratio at the smaller of the available width and the
            // creative width. A 320x320 dp creative at density 3 is 960x960 px: with 1048 px free
            // the height is 960, and with 720 px free it is 720.
            int containerHeight = (int) ((int) Math.min(containerWidth, adWidth) * ratio);
            // Stored so that setContainerHeight() and later stops reuse this height.
            this.mStartHeight = containerHeight;

            resizeContainerWithAnimation(containerHeight, null, false);

            if (mCallback != null) {
                // The callback receives the height in pixels, before the resize animation has
                // finished.
                mCallback.onAdResized(this, containerHeight);
            }
        } else {
            log("resizeAd() - Ad container is null, not doing resize of ad!", true);
        }
    }

    private void resizeContainerWithAnimation(final int newHeight, final AnimatorListenerAdapter listener, final boolean closing) {
        // When opening, the banner is made transparent and invisible while the container animates,
        // so it never shows at the old size. Closing leaves the banner alone.
        cancelOngoingAnimationsForThisBanner();
        if (mBannerAdView != null && !closing) {
            mBannerAdView.setAlpha(0f);
            mBannerAdView.setVisibility(View.INVISIBLE);
        }
        mExpandCollapseAnimation = TvAdAnimations.resize(mAdContainer, newHeight, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // The end listener writes the final height through setContainerHeight, which also
                // requests a new layout.
                setContainerHeight(newHeight);
                if (!closing) {
                    togglePlaceholderImage(false);
                    // Because alpha was set to 0 above, this call takes the 800 ms fade-in branch
                    // of setVisibility.
                    setVisibility(View.VISIBLE);
                }
            }
        }, listener);
    }

    private void setCenterGravity() {
        // Only FrameLayout params are centred; under any other parent type the banner keeps its
        // own gravity.
        if (mBannerAdView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mBannerAdView.getLayoutParams();
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
            mAdContainer.requestLayout();
        }
    }

    /**
     * The container must already have LayoutParams, since their height is written directly.
     */
    private void setContainerHeight(int height) {
        log("setContainerHeight() - " + height, false);
        if (mAdContainer != null) {
            mAdContainer.getLayoutParams().height = height;
            mAdContainer.invalidate();
            mAdContainer.requestLayout();
        }
    }

    /**
     * Will show the adContainer and the BannerAdView without any placeholder images
     */
    private void setVisibility(int visibility) {
        setVisibility(visibility, false);
    }

    /**
     * With shouldShowInstantly the banner gets the requested visibility but alpha 0, so nothing
     * appears until a later fade. load relies on this to keep the banner hidden until the resize
     * finishes.
     */
    private void setVisibility(int visibility, boolean shouldShowInstantly) {
        if (mAdContainer != null) {
            mAdContainer.setVisibility(visibility);
        }

        if (mBannerAdView != null && !shouldShowInstantly) {
            // A fade happens only when going VISIBLE from full transparency. Every other case,
            // including hiding, sets visibility directly.
            if (mBannerAdView.getAlpha() == 0 && visibility == View.VISIBLE) {
                TvAdAnimations.fadeIn(mBannerAdView, 800);
            } else {
                mBannerAdView.setVisibility(visibility);
            }
        } else if (mBannerAdView != null) {
            mBannerAdView.setVisibility(visibility);
            mBannerAdView.setAlpha(0f);
        }
    }

    private void showAdHeader() {
        // get ad header view and show it if available (tablet layout)
        if (mAdContainer.getParent() != null) {
            // The header is looked up in the container's parent; if no such view is there, nothing
            // changes.
            View root = (View) mAdContainer.getParent();
            View ad_header_view = root.findViewById(R.id.ad_header_view);
            if (ad_header_view != null) {
                ad_header_view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Stop ad from showing when not in view anymore, will store placeholder value as start height
     * and internal state will be set to INIT
     * @param placeholderHeight height of ad placeholder image and starting height of ad container
     */
    private void stopAdFromShowing(final int placeholderHeight) {
        // Returning to INIT lets a later load run. Only the creative height is zeroed; the width
        // stays.
        mState = State.INIT;
        mCreativeHeight = 0;

        // The banner is detached from the container, which also removes the window listener,
        // before its destroy is queued.
        removeFromParent();

        if (mBannerAdView != null) {
            // destroy is posted rather than called directly. The reference is kept, so the next
            // load reuses this object instead of creating one.
            mBannerAdView.post(new Runnable() {
                @Override
                public void run() {
                    mBannerAdView.destroy();
                }
            });
        }

        // Applies only once a real height was set: a start height of 960 with stop(0) becomes 0
        // and the placeholder is shown, while the initial WRAP_CONTENT value of -2 is left
        // unchanged.
        if (this.mStartHeight > 0) {
            this.mStartHeight = placeholderHeight;
            togglePlaceholderImage(true);
        }
        if (mCallback != null) {
            mCallback.onAdStopped(this);
        }
        // Viewability is cleared on every stop.
        this.setViewable(false);
    }

    private void toggleCloseButton() {
        // A close-button fade still running is cancelled before the button's state is decided
        // again.
        if (mAdContainer != null && mCloseButtonFadeAnimation != null) {
            mCloseButtonFadeAnimation.cancel();
        }

        if (mAdContainer == null) {
            return;
        }

        ImageView closeButton = mAdContainer.findViewById(R.id.button_close);

        if (closeButton == null) {
            return;
        }

        // Hide close button on tablets, when closed by user, or when the placement doesn't show it
        if (TvAdUtils.isTablet() || mState == State.CLOSED_BY_USER || !mPlacement.getShouldShowCloseButton()) {
            closeButton.setVisibility(View.GONE);
            return;
        }

        FrameLayout.LayoutParams closeButtonParams = (FrameLayout.LayoutParams) closeButton.getLayoutParams();

        closeButton.setOnClickListener(mCloseButtonClickListener);
        // The right margin lines the button up with the creative's right edge. A container of 1080
        // px and a 320 dp creative at density 3 (960 px) give (1080-960)/2 = 60 px; a creative
        // wider than the container gives 0.
        closeButtonParams.rightMargin = Math.max(0, (int) ((mAdContainer.getWidth() - TvAdUtils.dpToPixels(mCreativeWidth)) / 2f));

        // Only fade in close button when it isn't visible
        if (closeButton.getVisibility() == View.GONE) {
            // The fade starts only from GONE, so calling this repeatedly does not restart it.
            mCloseButtonFadeAnimation = TvAdAnimations.fadeIn(closeButton, 250, 500);
        }
    }

    private void toggleCogwheelButton() {

        if (mAdContainer != null && mCogwheelButtonFadeInAnimation != null) {
            mCogwheelButtonFadeInAnimation.cancel();
        }

        if (mAdContainer == null) {
            return;
        }

        ImageView cogwheelButton = mAdContainer.findViewById(R.id.button_cogwheel);

        if (cogwheelButton == null) {
            return;
        }

        // Unlike the close button, the cogwheel is still shown on tablets.
        if (mState == State.CLOSED_BY_USER || !mPlacement.getShouldShowCogwheelButton()) {
            cogwheelButton.setVisibility(View.GONE);
            return;
        }

        FrameLayout.LayoutParams cogwheelButtonParams = (FrameLayout.LayoutParams) cogwheelButton.getLayoutParams();

        cogwheelButton.setOnClickListener(mCogwheelButtonClickListener);
        // Mirrors the close button, aligning with the creative's left edge through the left
        // margin.
        cogwheelButtonParams.leftMargin = Math.max(0, (int) ((mAdContainer.getWidth() - TvAdUtils.dpToPixels(mCreativeWidth)) / 2f));

        // Only fade in button when it isn't visible
        if (cogwheelButton.getVisibility() == View.GONE) {
            mCogwheelButtonFadeInAnimation = TvAdAnimations.fadeIn(cogwheelButton, 250, 500);
        }
    }

    /**
     * Shows or hides the placeholder image of the ad container. The placeholder is always
     * hidden when the placement skips it.
     *
     * @param show If true, we will show the placeholder otherwise we will hide it
     */
    private void togglePlaceholderImage(boolean show) {
        if (mAdContainer != null) {
            ImageView placeholderImage = mAdContainer.findViewById(R.id.image_logo_ad);
            if (placeholderImage != null) {
                // The container is made visible whenever a placeholder exists, even when the
                // placeholder is about to be hidden.
                mAdContainer.setVisibility(View.VISIBLE);
                if (mPlacement != null && mPlacement.skipAdPlaceholderImage()) {
                    placeholderImage.setVisibility(View.GONE);
                    return;
                }

                // A fade runs only when the visibility actually changes, so repeated calls do not
                // restart it.
                if (show && placeholderImage.getVisibility() != View.VISIBLE) {
                    TvAdAnimations.fadeIn(placeholderImage, 200);
                } else if (!show && placeholderImage.getVisibility() != View.GONE) {
                    TvAdAnimations.fadeOut(placeholderImage, 200);
                }
            }
        }
    }

    @Override
    public void clearConfiguration() {
        // Don't clear if loading
        if (mBannerAdView != null) {
            // Keywords are kept while a request is in flight, because that request was built from
            // them.
            if (mState != State.LOADING) {
                mBannerAdView.clearCustomKeywords();
            }
        }
    }

    /**
     * Each force method sets a forced creative id on the existing banner, so load must have
     * created mBannerAdView first.
     */
    public void forceAllAds() {
        forceAds(Arrays.asList(
                normalAd320x320CreativeId,
                responsiveAd5x285CreativeId,
                testResponsiveAd5x160CreativeId,
                responsiveAd5x360CreativeId,
                0));
    }


    public void forceCreativeId() {
        forceAds(Arrays.asList(prodResponsiveAd5x160CreativeId));
    }


    public void forceHighlighterAds() {
        forceAds(Arrays.asList(highlighterAdCreativeId));
    }


    public void forceNormalAds() {
        forceAds(Arrays.asList(normalAd320x320CreativeId));
    }


    /**
     * One of four creatives, chosen with equal chance.
     */
    public void forceResponsiveAds() {
        forceAds(Arrays.asList(
                testResponsiveAd5x160CreativeId,
                responsiveAd5x285CreativeId,
                responsiveAd5x320CreativeId,
                responsiveAd5x435CreativeId
        ));
    }


    public void forceStandardAds() {
        forceAds(Arrays.asList(
                normalAd320x320CreativeId,
                responsiveAd5x285CreativeId
        ));
    }

    @Override
    public void forceStop() {
        log("forceStop()");
        cancelOngoingAnimationsForThisBanner();
        // Keeps the current start height as the placeholder height. Unlike stop(), this starts no
        // collapse animation, so the container keeps its current height.
        stopAdFromShowing(mStartHeight);
    }

    public void forceTestAds() {
        forceAds(Arrays.asList(
                normalAd320x320CreativeId,
                responsiveAd5x285CreativeId,
                testResponsiveAd5x160CreativeId,
                responsiveAd5x360CreativeId
        ));
    }

    @Override
    public AdParams getAdParams() {
        return mAdParams;
    }

    @Override
    public String getAdSection() {
        return mAdSection;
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
    public int getPosition() {
        return this.mPosition;
    }

    @Override
    public boolean isExpanded() {
        // Always false; this banner does not track expansion.
        return false;
    }

    @Override
    public boolean isHeader() {
        return false;
    }

    @Override
    public boolean isLoaded() {
        // Also true while a request is in flight and after it fails, so callers see both as
        // attempted loads.
        return mState == State.LOADING || mState == State.LOADED_SUCCESS || mState == State.LOADING_FAILED;
    }

    @Override
    public boolean isPrefetch() {
        return false;
    }

    @Override
    public boolean isViewable() {
        return mIsViewable;
    }

    @Override
    public void load(Context context) {
        // Uses the params stored by setAdParams.
        load(this.mAdParams, context);
    }

    @Override
    public void onAdClicked(AdView adView) {
        log("onAdClicked()");
    }

    @Override
    public void onAdClicked(AdView adView, String s) {
        log("onAdClicked(adView, url = " + s + " )");
    }

    @Override
    public void onAdCollapsed(AdView adView) {
        log("onAdCollapsed()");
        if (mCallback != null) {
            // SDK collapses are forwarded. The close button also reports onAdCollapsed once its
            // own collapse ends.
            mCallback.onAdCollapsed(this);
        }
    }

    @Override
    public void onAdExpanded(AdView adView) {
        log("onAdExpanded()");

    }

    @Override
    public void onAdFailure(String errorMsg) {
        // stop(0, null) collapses the container to 0 and sets INIT. The state is then overwritten
        // with LOADING_FAILED, so isLoaded stays true while load is still allowed. Hiding the
        // window resets it to INIT.
        log("onAdFailure() - " + errorMsg, true);
        stop(0, null);
        mState = State.LOADING_FAILED;
    }

    @Override
    public void onAdImpression(AdView adView) {
        log("onAdImpression()");
    }

    /**
     * Called when an ad has been served. Sizes the banner and its web view to the creative
     * and resizes the container accordingly.
     */
    @Override
    public void onAdLoaded(AdView adView) {
        // Lets setContainer know that the header and buttons need to be laid out again.
        adLoaded = true;
        log("onAdLoaded(adView)");

        View webView = getBannerWebView();
        if (webView != null) {
            // The creative's web view is kept out of focus, both for key focus and in touch mode.
            webView.setFocusable(false);
            webView.setFocusableInTouchMode(false);
        }

        if (mCallback != null) {
            // Callback order for each successful load: onAdSuccess here first, then onAdResized
            // from resizeAd, and finally onAdLoaded from onAdSuccess().
            mCallback.onAdSuccess(this);
        }

        mCreativeHeight = adView.getCreativeHeight();
        mCreativeWidth = adView.getCreativeWidth();
        // A creative width of 5 marks a responsive creative that fills the screen width
        if(mCreativeWidth == 5){
            // The width of 5 is replaced by the screen width in dp: 1080 px at density 3 gives 360
            // dp, which resizeAd then uses.
            mCreativeWidth = (int) (Resources.getSystem().getDisplayMetrics().widthPixels / Resources.getSystem().getDisplayMetrics().density);

            if(adView instanceof BannerAdView) {
                DisplayMetrics metrics = adView.getResources().getDisplayMetrics();
                ((BannerAdView) adView).setResizeAdToFitContainer(false);

                // The width follows the container's measured width, and the height is the creative
                // height scaled by density: 160 dp at density 3 gives 480 px.
                int newWidth = mAdContainer.getMeasuredWidth();
                int newHeight = (int) (adView.getCreativeHeight() * metrics.density);

                adjustSize(adView, newWidth, newHeight);
                adjustSize(mBannerAdView, newWidth, newHeight);

                // now resize the webview as well
                WebView webv = (WebView)adView.getChildAt(0);
                // The web view's size is applied in a runnable posted to its own queue rather than
                // at once.
                webv.post(() -> {
                    adjustSize(webv, newWidth,newHeight);
                });
            }

        } else {
            if(adView instanceof BannerAdView) {
                DisplayMetrics metrics = adView.getResources().getDisplayMetrics();

                int measuredWidth = (int) (adView.getCreativeWidth() * metrics.density);
                int forceWidth = mAdContainer.getMeasuredWidth();

                // A creative wider than the container is scaled down to the container width with
                // its ratio kept. A 320x320 dp creative is 960 px at density 3; in a 720 px
                // container its height becomes 720*320/320 = 720, computed in integers with the
                // multiplication done first.
                if (measuredWidth > forceWidth) {
                    ((BannerAdView)adView).setResizeAdToFitContainer(true);

                    int newWidth = mAdContainer.getMeasuredWidth();
                    int newHeight = (int) (mAdContainer.getMeasuredWidth() * adView.getCreativeHeight() / adView.getCreativeWidth());

                    adjustSize(adView, newWidth,newHeight);
                    adjustSize(mBannerAdView, newWidth,newHeight);

                    // now resize the webview as well
                    WebView webv = (WebView)adView.getChildAt(0);
                    webv.post(() -> {
                        adjustSize(webv, newWidth,newHeight);
                    });
                } else {
                    ((BannerAdView)adView).setResizeAdToFitContainer(false);

                    // Otherwise the creative keeps its own size in pixels.
                    int newWidth = (int) (adView.getCreativeWidth() * metrics.density);
                    int newHeight = (int) (adView.getCreativeHeight() * metrics.density);

                    adjustSize(adView, newWidth,newHeight);
                    adjustSize(mBannerAdView, newWidth,newHeight);

                    // now resize the webview as well
                    WebView webv = (WebView)adView.getChildAt(0);
                    webv.post(() -> {
                        adjustSize(webv, newWidth,newHeight);
                    });
                }

            }
        }

        // Always resize according to loaded ad
        resizeAd(mCreativeWidth, mCreativeHeight);
        // Centring, the header and both buttons come after resizeAd; the buttons read
        // mCreativeWidth, which is already final here.
        setCenterGravity();
        showAdHeader();
        toggleCloseButton();
        toggleCogwheelButton();
        // This is where LOADING ends and LOADED_SUCCESS begins.
        onAdSuccess();
    }

    @Override
    public void onAdRequestFailed(AdView view, ResultCode resultCode) {
        // Failed requests go through the same path as onAdFailure, with the result code as the
        // message.
        onAdFailure(resultCode.toString());
    }

    @Override
    public void onAdSuccess() {
        log("onAdSuccess()");
        mState = State.LOADED_SUCCESS;
        if (mCallback != null) {
            mCallback.onAdLoaded(this);
        }
    }

    @Override
    public void onAdLoaded(NativeAdResponse nativeAdResponse) {
        log("onAdLoaded(nativeAdResponse)");

    }

    @Override
    public void onLazyAdLoaded(AdView adView) {
        log("onAdLazyLoaded()");
    }

    @Override
    public void removeFromView() {
        log("removeFromView()");
        // Collapses through the same stop path: to mInitHeight on phones, to 0 on tablets. When
        // the animation ends, the state is left as INIT so the placement can load again.
        stop(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mState == State.CLOSED_BY_USER) {
                    setContainerHeight(mInitHeight);
                }
                mState = State.INIT;
            }
        });
    }

    private void removeFromParent() {
        // The window listener is detached only when the banner was actually attached somewhere.
        if (mBannerAdView != null) {
            ViewGroup parent = (ViewGroup) mBannerAdView.getParent();
            if (parent != null) {
                parent.removeView(mBannerAdView);
                setContainerWindowListener(true);
            }
        }
    }

    @Override
    public void sendMessage(final String message) {
        log("sendMessage()");
        // The script's result is discarded.
        sendMessage(message, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {

            }
        });
    }

    @Override
    public void sendMessage(final String message, final ValueCallback<String> resultCallback) {
        log("sendMessage() - w. callback");
        View webView = getBannerWebView();
        if (webView != null && webView instanceof WebView) {
            // The script runs 500 ms later on the view's queue. Nothing happens when the first
            // child is missing or is not a WebView.
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((WebView) webView).evaluateJavascript(message, resultCallback);
                }
            }, 500);
        }
    }

    @Override
    public void setAdParams(AdParams adParams) {
        log("setAdParams()");
        this.mAdParams = adParams;
    }

    @Override
    public void setAdSection(String adSection) {
        log("setAdSection()");
        // Ignored, the ad section is set in the constructor
    }

    @Override
    public void setAnimate(boolean bool) {
        // Ignored
    }

    @Override
    public void setAndApplyInitHeight(int height) {
        // Acts only while mDefaultHeight is negative. The height then becomes both the collapse
        // target and the start height, is applied at once, and the placeholder is shown.
        if (mDefaultHeight < 0) {
            mInitHeight = height;
            if (mStartHeight != Integer.MIN_VALUE) {
                this.mStartHeight = height;
                setContainerHeight(this.mStartHeight);
                togglePlaceholderImage(true);
            }
        }
    }


    @Override
    public void setBackground(int color) {
        // The container and the banner are each coloured only if they exist.
        View containerView = (View) this.mAdContainer;
        if (containerView != null) {
            containerView.setBackgroundColor(color);
        }
        if (this.mBannerAdView != null) {
            mBannerAdView.setBackgroundColor(color);
        }
    }

    @Override
    public void setContainer(ViewGroup container) {
        log("setContainer()");
        // null is accepted and simply detaches the banner; any other type than AdContainerView
        // throws. removeFromParent followed by addToContainer moves an existing banner from its
        // old container into the new one.
        if (container == null || container instanceof AdContainerView) {
            mAdContainer = (AdContainerView) container;
            removeFromParent();
            addToContainer();
            // After an earlier successful load, the header and buttons are laid out again inside
            // the new container.
            if(adLoaded){
                showAdHeader();
                toggleCloseButton();
                toggleCogwheelButton();
            }
        } else {
            throw new RuntimeException("Ad container must be of type AdContainerView");
        }
    }

    @Override
    public void setContainerHeight() {
        // A user-closed banner stays collapsed at 0; any other state restores the last start
        // height.
        int containerHeight = mState == State.CLOSED_BY_USER ? 0 : mStartHeight;
        setContainerHeight(containerHeight);
    }

    public void setContainerWindowListener(boolean remove) {
        if (mAdContainer == null) {
            return;
        }
        if (!remove) {
            // When the window is hidden, two states return to INIT so the next load runs: a
            // request still LOADING with nothing rendered in the banner yet, and a failed request.
            // Loaded banners are not affected.
            mAdContainer.setWindowVisibilityChangedListener(new AdContainerView.OnWindowVisibilityChangedListener() {
                @Override
                public void onContainerWindowVisibilityChanged(int windowVisibility) {
                    log("onContainerWindowVisiblityChanged() - " + (windowVisibility == View.VISIBLE ? "visible" : "gone"));
                    if (windowVisibility != View.VISIBLE) {
                        if (mState == State.LOADING && mBannerAdView != null && mBannerAdView.getChildCount() == 0) {
                            mState = State.INIT;
                        } else if (mState == State.LOADING_FAILED) {
                            mState = State.INIT;
                        }
                    }
                }
            });
            return;
        }
        mAdContainer.setWindowVisibilityChangedListener(null);
    }

    @Override
    public void setDefaultHeight(int height) {
        // Does not change any height itself; it only decides whether setAndApplyInitHeight takes
        // effect.
        this.mDefaultHeight = height;
    }

    @Override
    public void setDisableLoad(boolean bool) {
        // Ignored
    }

    @Override
    public void setForceLoad(boolean bool) {
        // Ignored
    }

    @Override
    public void setInterstitialAd(boolean bool) {
        // Ignored
    }

    @Override
    public void setIsHeader(boolean isHeader) {
        // Ignored
    }

    /**
     * Sets the keywords that are passed along to the AdParams object when loading.
     */
    @Override
    public void setKeywords(Map<String, List<String>> keywords) {
        // The contents are copied, so later changes to the caller's map are not seen until
        // setKeywords is called again.
        this.mKeywords.clear();
        this.mKeywords.putAll(keywords);
    }

    @Override
    public void setOverrideKeys(String overrideKeys) {
        // Ignored
    }


    @Override
    public void setTvAdBannerListener(TvAdCallback callback) {
        // A TvAdManager never replaces a non-manager callback; it is handed to that callback
        // through setManagerCallback instead. For example, with the manager registered first and a
        // screen callback S set afterwards, S receives the manager and becomes mCallback.
        // Registering the manager again only calls S.setManagerCallback, and S stays.
        if (callback == null) {
            mCallback = null;
            log("setTvAdBannerListener() - with a null callback");
        } else {
            if (callback instanceof TvAdManager) {
                // an existing non-manager callback gets the manager passed on instead of being replaced
                if (mCallback != null && !(mCallback instanceof TvAdManager)) {
                    mCallback.setManagerCallback((TvAdManager) callback);
                } else {
                    mCallback = callback;
                }
            } else {
                // if the previous callback was TvAdManager, pass it on to the new callback
                // and override mCallback
                if (mCallback != null && mCallback instanceof TvAdManager) {
                    callback.setManagerCallback((TvAdManager) mCallback);
                    mCallback = callback;
                } else {
                    mCallback = callback;
                }
            }
            log("setTvAdBannerListener()");
        }

    }

    @Override
    public void setViewable(boolean viewable) {
        // Logs only when the value actually changes.
        if (mIsViewable != viewable) {
            log("setViewable() - " + viewable);
            mIsViewable = viewable;
        }
    }

    @Override
    public void stop() {
        stop(null);
    }

    private void stop(AnimatorListenerAdapter partialStopAdapter) {
        // Phones collapse to the init height and tablets to 0.
        stop(TvAdUtils.isTablet() ? 0 : mInitHeight, partialStopAdapter);
    }

    @Override
    public void threadSafeLoadUrl(final String message) {
        log("threadSafeLoadUrl()");
        // The load is posted to the container's main looper, so this may be called from any
        // thread; the container must already be set.
        Handler handler = new Handler(mAdContainer.getContext().getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                ((WebView) getBannerWebView()).loadUrl(message);
            }
        });
    }

    @Override
    public String toString() {
        // Appends the placement id and inventory code when a placement is present.
        return super.toString() + (mPlacement != null ? mPlacement.getId() + ":" + mPlacement.getRequestInventoryCode() : "");
    }

    private View.OnClickListener mCloseButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mBannerAdView != null) {
                log("onBannerCloseButtonClicked()");
                // stopAdFromShowing sets INIT immediately, and the state becomes CLOSED_BY_USER
                // only once the collapse to 0 ends. From then on loads are refused and both
                // buttons stay hidden.
                stop(0, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mState = State.CLOSED_BY_USER;
                        if (mCallback != null) {
                            mCallback.onAdCollapsed(AppNexusBanner.this);
                        }
                    }
                });
            }
        }
    };

    private View.OnClickListener mCogwheelButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The callback is told only while a banner exists.
            if (mBannerAdView != null) {
                log("onBannerCogwheelButtonClicked()");
                if (mCallback != null) {
                    mCallback.onAdCogwheelClicked(AppNexusBanner.this);
                }
            }
        }
    };

    /**
     * Loads an ad into the banner unless it is already loading or was closed by the user.
     */
    @Override
    public void load(AdParams adParams, Context context) {
        log("load()");
        // A user close outranks everything, so a closed placement never reloads until something
        // resets its state.
        if (this.mState == State.CLOSED_BY_USER) {
            log("load() - placement is manually closed by user, won't load!");
            return;
        }
        if (this.mState == State.LOADING) {
            log("load() - already loading placement, won't load again!", true);
            return;
        }

        // Let us load!
        mState = State.LOADING;
        if (mBannerAdView == null) {
            log("load() - creating BannerAdView");
            mBannerAdView = createBanner(context);
        }

        // Insertion is skipped when a banner with this placement's tag is already in the
        // container.
        if (!isBannerAdded()) {
            // only add the banner if it isn't already in this container, checked by its tag
            log("load() - adding banner to container w. tag: " + mAdContainer.getTag());
            addToContainer();
        }

        // The container is shown and the banner made visible but transparent; the resize that
        // follows onAdLoaded fades it in.
        setVisibility(View.VISIBLE, true);

        if (mPlacement != null && mPlacement.skipAdPlaceholderImage()) {
            togglePlaceholderImage(false);
        }

        // On tablets, a known start height is applied at once and the placeholder is shown while
        // the request runs.
        if (TvAdUtils.isTablet() && mStartHeight > 0) {
            setContainerHeight(mStartHeight);
            togglePlaceholderImage(true);
        }

        // Keywords go on after the view is in place and before the posted loadAd reads them.
        applyBannerKeyValues(context, adParams);

        mBannerAdView.post(new Runnable() {
            @Override
            public void run() {
                // loadAd runs on the banner's queue. If it returns false, the state goes back to
                // INIT so load can be retried; if true, it stays LOADING until onAdLoaded or
                // onAdRequestFailed.
                if (mBannerAdView.loadAd()) {
                    log("load() - #loadAd() from SDK returned true");
                } else {
                    log("load() - #loadAd() from SDK returned false", true);
                    mState = State.INIT;
                }
            }
        });
    }

    private void stop(final int startHeight, AnimatorListenerAdapter animatorListenerAdapter) {
        log("stop()");
        // startHeight doubles as the placeholder height. The state reset and the detach happen
        // before the collapse starts.
        stopAdFromShowing(startHeight);
        cancelOngoingAnimationsForThisBanner();
        // closing is true, so the banner is not faded and the placeholder is not hidden when the
        // collapse ends.
        resizeContainerWithAnimation(startHeight, animatorListenerAdapter, true);
    }
}
