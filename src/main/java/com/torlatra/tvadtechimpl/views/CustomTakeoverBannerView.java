/*
 * White vertical view that inflates the interstitial layout, hosts a BannerAdView inside its ad
 * container, and routes taps on the menu area and the cogwheel button to two listeners. setAd must
 * run before clearCustomKeywords, loadAd, setAdParams or setForceCreativeId, because those methods
 * call the banner directly. destroyAd clears the menu listener and destroys the banner, but it
 * leaves the cogwheel listener and the banner reference in place.
 */
package com.torlatra.tvadtechimpl.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.appnexus.opensdk.BannerAdView;
import com.torlatra.tvadtechimpl.AppResources;
import com.torlatra.tvadtechimpl.adparams.AdParams;

import java.util.List;
import java.util.Map;

public class CustomTakeoverBannerView extends LinearLayout {

    private RelativeLayout mAdMenu;
    private BannerAdView mBannerAdView;
    private OnCogwheelClickedListener mOnCogwheelClickedListener;
    private OnInterstitialClickedListener mOnInterstitialClickedListener;

    /**
     * Found in the inflated layout during init, and public so other classes can reach the
     * container directly.
     */
    public AdContainerView mAdContainer;

    public interface OnCogwheelClickedListener {

        void onCogwheelClicked();
    }

    public interface OnInterstitialClickedListener {

        void onInterstitialCloseTextClicked();
    }

    public CustomTakeoverBannerView(Context context) {
        super( context );
        init( context );
    }

    private void init(Context context) {
        // Inflating with this as the root attaches the layout's views as children here, which is
        // what lets the findViewById calls below find them.
        LayoutInflater.from( context ).inflate( AppResources.layout.layout_interstitial, this );
        setOrientation( LinearLayout.VERTICAL );
        setBackgroundColor( Color.WHITE );
        // Child weights are measured against a total of 10 across the vertical axis, so a child
        // weighted 7 gets seven tenths of the spare height.
        setWeightSum( 10.0f );
        // Being clickable makes this view consume touches on its empty areas instead of passing
        // them on.
        setClickable( true );
        mAdContainer = findViewById( AppResources.ViewIds.ad_container );
        mAdMenu = findViewById( AppResources.ViewIds.menu );
        mAdMenu.setOnClickListener( new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The null check means taps are ignored before a listener is set and after
                // destroyAd clears it.
                if (mOnInterstitialClickedListener != null) {
                    mOnInterstitialClickedListener.onInterstitialCloseTextClicked();
                }
            }
        } );

        ImageView config = findViewById( AppResources.ViewIds.button_cogwheel );
        config.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expects setOnCogwheelClickedListener to have been called before the button can
                // be tapped.
                mOnCogwheelClickedListener.onCogwheelClicked();
            }
        } );
    }

    public void clearCustomKeywords() {
        mBannerAdView.clearCustomKeywords();
    }

    public void destroyAd() {
        // Only the menu listener is cleared here, so the cogwheel listener stays set.
        mOnInterstitialClickedListener = null;
        if (mBannerAdView != null) {
            mBannerAdView.destroy();
        }
    }

    public boolean loadAd() {
        return mBannerAdView.loadAd();
    }

    public void setAd(BannerAdView view) {
        mBannerAdView = view;
        // Old children are removed even when view is null, so passing null empties the container.
        // Otherwise the new banner becomes its only child.
        mAdContainer.removeAllViews();
        if (mBannerAdView != null) {
            mAdContainer.addView( mBannerAdView );
        }
    }

    public void setAdParams(AdParams adParams) {
        if (adParams != null) {
            // Each key is sent once per value, so a key mapped to ["a", "b"] adds two keywords
            // under the same key. A null adParams adds nothing and leaves existing keywords in
            // place.
            for (Map.Entry<String, List<String>> entry : adParams.getParams().entrySet()) {
                String key = entry.getKey();
                List<String> values = entry.getValue();
                for (String value : values) {
                    mBannerAdView.addCustomKeywords( key, value );
                }
            }
        }
    }

    public void setForceCreativeId(int forceCreativeId) {
        mBannerAdView.setForceCreativeId( forceCreativeId );
    }

    public void setOnCogwheelClickedListener(OnCogwheelClickedListener onCogwheelClickedListener) {
        mOnCogwheelClickedListener = onCogwheelClickedListener;
    }

    public void setOnInterstitialClickedListener(OnInterstitialClickedListener mOnInterstitialClickedListener) {
        this.mOnInterstitialClickedListener = mOnInterstitialClickedListener;
    }

    public CustomTakeoverBannerView(Context context, AttributeSet attrs) {
        super( context, attrs );
        init( context );
    }

    public CustomTakeoverBannerView(Context context, AttributeSet attrs, int defStyle) {
        super( context, attrs, defStyle );
        init( context );
    }
}
