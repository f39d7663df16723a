/*
 * Shows a partner campaign block, with text and an image that fade in, and opens its target when
 * tapped. bind holds the activity weakly, fills and animates the views, and installs the click
 * handler; a tap after the activity is gone does nothing. Without a CTA, the plain link is opened
 * through UrlNavigator. With a CTA, the CTA is converted to a Uri and resolved to an Intent, which
 * is handed to the activity if it is an IntentHandler and started directly otherwise. CTAs of type
 * "external" send one extra tracking event.
 */
package com.torlatra.app.ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.torlatra.app.R;
import com.torlatra.app.api.v2.models.Image;
import com.torlatra.app.api.v2.models.SectionInfo;
import com.torlatra.app.images.TvCellImage;

import app.extensions.UniversalLinkExtKtKt;
import routing.DeepLinkResolver;

import java.lang.ref.WeakReference;

import navigation.UrlNavigator;

import tracking.EventTracker;

import util.ImageUtils;

public class SectionPartnerView extends LinearLayout {

    private TextViewPlus textView;
    private TvCellImage imageView;
    /**
     * Held weakly so that a bound view does not keep a finished activity alive.
     */
    private WeakReference<Activity> activityRef;

    public SectionPartnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_section_partner, this);
        textView = (TextViewPlus) findViewById(R.id.section_partner_text);
        imageView = (TvCellImage) findViewById(R.id.section_partner_image);
    }

    private void onCtaClick(SectionInfo content, View view) {
        Activity activity = activityRef.get();
        if (activity != null) {
            if (content.getCta() == null) {
                UrlNavigator.INSTANCE.openLink(activity, content.getLink());

                // The link path sends two events: a campaign event with id and text, and a
                // category/action event with the link.
                EventTracker.INSTANCE.trackEvent(getContext().getString(R.string.analytics_partner_campaign_click), content.getCampaignId(), content.getText());
                EventTracker.INSTANCE.trackEvent(getContext().getString(R.string.analytics_partner_category), getContext().getString(R.string.analytics_partner_action),
                        content.getLink());
            } else {
                Uri uri = UniversalLinkExtKtKt.toUri(content.getCta());
                Intent intent = DeepLinkResolver.INSTANCE.resolve(uri);

                // Activities that handle intents themselves get the resolved intent; any other
                // activity starts it as a new activity.
                if (activity instanceof com.torlatra.app.main.integration.IntentHandler) {
                    ((com.torlatra.app.main.integration.IntentHandler) activity).handleIntent(intent);
                } else {
                    activity.startActivity(intent);
                }

                // The CTA path still reports content.getLink(), not the CTA.
                EventTracker.INSTANCE.trackEvent(getContext().getString(R.string.analytics_partner_category), getContext().getString(R.string.analytics_partner_action),
                        content.getLink());

                // An "external" CTA repeats the same category/action event, so it is counted
                // twice.
                if(content.getCta().getType().equals("external")) {
                EventTracker.INSTANCE.trackEvent(getContext().getString(R.string.analytics_partner_category), getContext().getString(R.string.analytics_partner_action),
                                                        content.getLink());
                }
            }
        }
    }

    public void bind(SectionInfo content, Activity activity) {
        activityRef = new WeakReference<>(activity);

        // Both views start transparent before their content is set, so new content appears only
        // through the fade.
        textView.setAlpha(0);
        imageView.setAlpha(0);

        textView.setText(content.getText());
        imageView.setImage(new Image("0", content.getImage(), ImageUtils.getDefaultImageType()));

        textView.animate()
                .alpha(1)
                .setDuration(300l)
                .start();

        imageView.animate()
                .alpha(1)
                .setDuration(300l)
                .start();

        // Rebinding replaces the previous click handler, so taps always act on the latest content.
        setOnClickListener((v) -> onCtaClick(content, v));
    }

    public void setTextSize(int resId) {
        if (textView != null) {
            // The dimension resource is converted to pixels and applied in PX units, so it is not
            // scaled a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(resId));
        }
    }
}
