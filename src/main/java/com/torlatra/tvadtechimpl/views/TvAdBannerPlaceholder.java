/*
 * Ad container placeholder that turns cyan when TvAdManager.RUN_AD_TEST is set. In the layout
 * editor only, it is measured at a fixed 50 dp height. Every constructor runs init, and because it
 * extends AdContainerView it still reports window-visibility changes to a listener.
 */
package com.torlatra.tvadtechimpl.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlatra.tvadtechimpl.TvAdManager;
import com.torlatra.tvadtechimpl.util.TvAdUtils;

public class TvAdBannerPlaceholder extends AdContainerView {

    public TvAdBannerPlaceholder(Context context) {
        super( context );
        init( context );
    }

    private void init(Context context) {
        // This branch runs only in the layout editor preview, where isInEditMode is true.
        if (isInEditMode()) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT );
            TextView textView = new TextView( context );
            textView.setText( "This is an ad placeholder" );
            textView.setLayoutParams( params );
            textView.setGravity( Gravity.CENTER );
        }

        // The cyan background makes the placeholder's bounds visible while ads are being tested.
        if (TvAdManager.RUN_AD_TEST) {
            setBackgroundColor( Color.CYAN );
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isInEditMode()) {
            // Only the height is forced, as an exact 50 dp converted by TvAdUtils. That comes to
            // 50 px when TvAdUtils has no stored Context. The width spec passes through unchanged.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec( (int) TvAdUtils.dpToPixels( 50.f ),
                    MeasureSpec.EXACTLY );
        }
        super.onMeasure( widthMeasureSpec, heightMeasureSpec );
    }

    public TvAdBannerPlaceholder(Context context, AttributeSet attrs) {
        super( context, attrs );
        init( context );
    }

    public TvAdBannerPlaceholder(Context context, AttributeSet attrs, int defStyleAttr) {
        super( context, attrs, defStyleAttr );
        init( context );
    }
}
