/*
 * Wraps the inflated ProviderView, which init turns into a small borderless logo, in a view that
 * takes a click listener. The with methods return this view, so calls can be chained while it is
 * built. withPlayProvider hands the provider to the inner view as a one-element list, and
 * getPlayProvider reads element 0 back, so the two are used as a pair.
 */
package com.torlatra.app.ui.widgets;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlatra.app.DeviceUtils;
import com.torlatra.app.LayoutIds;
import com.torlatra.app.ViewIds;
import com.torlatra.app.api.v2.models.PlayProvider;

import java.util.Collections;

import util.ScreenUtils;

/**
 * A CustomView class for UI component {@link ProviderView}
 * with selectable listener
 * */
public class SelectablePlayProviderView extends LinearLayout {

    /**
     * Sizes are fixed once when the class loads, from the device type at that time: 22x21dp on
     * tablets, 10x9dp otherwise.
     */
    private static final int LOGO_SIZE = (int) ScreenUtils.dpToPx(
            DeviceUtils.isTablet() ? 22 : 10
    );
    private static final int LOGO_HEIGHT = (int) ScreenUtils.dpToPx(
            DeviceUtils.isTablet() ? 21 : 9
    );

    /**
     * Filled by ButterKnife.bind in init; null before that and after the binding is cleared.
     */
    @BindView(ViewIds.PROVIDER_VIEW)
    ProviderView mPlayProviderView;

    public SelectablePlayProviderView(Context context) {
        super(context);
        init();
    }

    private void init() {
        View.inflate(getContext(), LayoutIds.SELECTABLE_PLAY_PROVIDER, this);
        // Binding must come right after inflating, because the lines below use mPlayProviderView
        // and the field is null until bound.
        ButterKnife.bind(this);

        // Overrides the provider view defaults to show a compact borderless logo with no padding
        // or margin.
        mPlayProviderView.setImageRightMargin(0);
        mPlayProviderView.setLogoSize(LOGO_SIZE);
        mPlayProviderView.setLogoHeight(LOGO_HEIGHT);
        mPlayProviderView.setLogoPadding(0);
        mPlayProviderView.setShowBorder(false);
    }

    /**
     * Returns this, so it chains with withPlayProvider when the view is built.
     */
    public SelectablePlayProviderView withOnClickListener(OnClickListener listener) {
        setOnClickListener(listener);
        return this;
    }

    public SelectablePlayProviderView withPlayProvider(PlayProvider playProvider) {
        mPlayProviderView.setPlayProviders(Collections.singletonList(playProvider));
        return this;
    }

    public PlayProvider getPlayProvider() {
        // Returns the first provider only, so withPlayProvider must have been called first or this
        // has nothing to return.
        return (PlayProvider) mPlayProviderView.getProviders().get(0);
    }

}
