/*
 * Both constructors end in initView. It inflates the bar's layout into this view, binds the labels
 * and arrows, and then sets orientation, background, padding, layout params and arrow images in
 * code. bind fills the two labels: the play filter from its localized title or the default string,
 * and the sort order from the filter's localized title or one of two fixed strings. The whole bar
 * is a single click target.
 */
package com.torlatra.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.imageview.ShapeableImageView;
import com.torlatra.app.AppDrawables;
import com.torlatra.app.AppLog;
import com.torlatra.app.ColorIds;
import com.torlatra.app.Dimens;
import com.torlatra.app.LayoutIds;
import com.torlatra.app.Strings;
import com.torlatra.app.ViewIds;
import com.torlatra.app.api.v2.models.Filter;
import com.torlatra.app.api.v2.models.PlayFilter;

import util.ScreenUtils;
import util.Titles;

/**
 * A horizontal phone bar showing the chosen play filter and the chosen sort order, each with an
 * arrow icon.
 */
public class PlayProviderFiltersPhoneView extends LinearLayout {

    @BindView(ViewIds.play_filter_label) TextView mPlayFilterLabel;
    @BindView(ViewIds.sorting_order_label) TextView mSortingOrderLabel;
    @BindView(ViewIds.sorting_order_header_label) TextView mSortingOrderHeaderLabel;
    @BindView(ViewIds.filters_arrow_view) ShapeableImageView mFiltersArrowView;
    @BindView(ViewIds.sorting_arrow_view) ShapeableImageView mSortingArrowView;


    public PlayProviderFiltersPhoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The listener is set on the whole bar, not on a single label.
     */
    public PlayProviderFiltersPhoneView(Context context, View.OnClickListener listener ) {
        // Chains to the three-argument constructor with no attributes or style, so all of initView
        // runs before the listener is set.
        this(context, null, 0);
        setOnClickListener(listener);
    }

    private void initView() {
        View.inflate(getContext(), LayoutIds.view_play_provider_filters_phone, this);
        // Binding has to follow inflation, because it looks the views up among the inflated
        // children.
        ButterKnife.bind(this);
        AppLog.log("Rotation-test", "LormeVikFiltersPhoneView HORIZONTAL");
        setOrientation(HORIZONTAL);
        setBackgroundColor(getResources().getColor(ColorIds.filters_background));
        // The same pixel padding goes on all four sides.
        int padding = ScreenUtils.getDimensionPixelSize(Dimens.filters_padding);
        setPadding(padding, padding, padding, padding);
        // The layout params are FrameLayout params, so they take effect only inside a FrameLayout
        // parent.
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // Both arrows use the same drawable.
        mFiltersArrowView.setImageResource(AppDrawables.filters_arrow);
        mSortingArrowView.setImageResource(AppDrawables.filters_arrow);
    }



    /**
     * INVISIBLE keeps the space of the sorting views in the row, unlike GONE.
     */
    private void setSortingVisible(boolean state) {
        if(state) {
            mSortingOrderLabel.setVisibility(View.VISIBLE);
            mSortingArrowView.setVisibility(View.VISIBLE);
            mSortingOrderHeaderLabel.setVisibility(View.VISIBLE);
        } else {
            mSortingOrderLabel.setVisibility(View.INVISIBLE);
            mSortingArrowView.setVisibility(View.INVISIBLE);
            mSortingOrderHeaderLabel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A null playFilter shows the default label. A null filter shows the primary order if
     * canSortByDate is true, otherwise the secondary one. The sorting views are made visible in
     * both branches.
     */
    public void bind(PlayFilter playFilter, Filter filter, boolean canSortByDate) {
        if(playFilter == null) {
            mPlayFilterLabel.setText(getContext().getString(Strings.play_filter_default));
        } else {
            // This label runs the filter's title through Titles.localize, whereas the episodes
            // spinner uses the ident.
            mPlayFilterLabel.setText(Titles.localize(playFilter.getTitle()));
        }
        if(filter == null) {
            setSortingVisible(true);
            // setText with a resource id looks the string up in resources.
            mSortingOrderLabel.setText(canSortByDate ? Strings.sorting_order_primary : Strings.sorting_order_secondary);
        } else {
            setSortingVisible(true);
            mSortingOrderLabel.setText(Titles.localize(filter.getTitle()));
        }
    }

}
