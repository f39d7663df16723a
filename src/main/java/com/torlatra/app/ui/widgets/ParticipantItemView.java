/*
 * A participant row with a photo, a name and a role line, inflated from a default layout or from
 * one passed to the second constructor, which must hold the same five ids. bind fills the row and
 * can add a click handler on the row itself. onCick records a tracking event whose label is the
 * name given to the last bind.
 */
package com.torlatra.app.ui.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlatra.app.LayoutIds;
import com.torlatra.app.Strings;
import com.torlatra.app.ViewIds;
import com.torlatra.app.api.v2.models.Image;
import com.torlatra.app.images.TvRoundImage;

import tracking.EventTracker;

public class ParticipantItemView extends RelativeLayout {
    View contentView;
    @BindView(ViewIds.participant_photo_view) TvRoundImage mParticipantPhotoView;
    @BindView(ViewIds.progress_view) View mProgressView;
    @BindView(ViewIds.labels_container) ViewGroup mLabelsContainer;
    @BindView(ViewIds.name_label) TextView mNameLabel;
    @BindView(ViewIds.role_name_label) TextView mRoleNameLabel;
    private String name;
    /**
     * Chosen before initView runs, since initView inflates whatever this holds.
     */
    private int layoutResId;

    public ParticipantItemView(Context context) {
        super(context);
        layoutResId = LayoutIds.view_participant_item;
        initView();
    }

    public ParticipantItemView(Context context, int layoutResId) {
        super(context);
        this.layoutResId = layoutResId;
        initView();
    }

    private void initView() {
        // With a root given, the inflate call returns that root, so contentView is this row
        // itself, the same view the binding puts its click listener on.
        contentView = inflate(getContext(), layoutResId, this);
        ButterKnife.bind(this);
    }

    public void bind(String name, String symbolicName, String club, Image image, OnClickListener onItemClick) {
        this.name = name;
        mNameLabel.setText(name);
        // Example: symbolicName empty and club "Reds" shows "Reds"; symbolicName "Cap" with the
        // same club shows "Cap".
        mRoleNameLabel.setText(TextUtils.isEmpty(symbolicName) ? club : symbolicName);
        // Visibility follows club alone: an empty club hides the line even when symbolicName has
        // text.
        mRoleNameLabel.setVisibility(TextUtils.isEmpty(club) ? GONE : VISIBLE);
        mParticipantPhotoView.setVisibility(View.VISIBLE);
        // Clears any bitmap left from an earlier bind before the new image is applied.
        mParticipantPhotoView.setImageBitmap(null);
        mParticipantPhotoView.setImage(image);
        // A null listener leaves the current click listener in place, whether the tracking-only
        // one or one from an earlier bind.
        if (onItemClick != null) {
            final OnClickListener itemClick = onItemClick;
            contentView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tracking runs first, then the caller's own handler with the same view.
                    onCick();
                    itemClick.onClick(v);
                }
            });
        }
    }

    @OnClick
    public void onCick() {
        // Category and action come from string resources; the label is null until bind has run.
        EventTracker.INSTANCE.trackEvent(getContext().getString(Strings.participant_event_category), getContext().getString(Strings.participant_event_action), name);
    }
}
