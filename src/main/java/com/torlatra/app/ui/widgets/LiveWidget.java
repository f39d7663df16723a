/*
 * Shows a live-stream provider's logo and status and, when tapped, logs two analytics events and
 * opens the provider's URL. The views are looked up in initViews, so bindProvider only works on an
 * instance built outside the layout editor. Each bind resets the texts, sets the click listener
 * and makes the widget visible.
 */
package com.torlatra.app.ui.widgets;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlatra.app.AppIds;
import com.torlatra.app.AppLayouts;
import com.torlatra.app.App;
import com.torlatra.app.AppStrings;
import com.torlatra.app.api.v2.models.PlayProvider;
import com.torlatra.app.images.TvChannelLogo;

import tracking.EventTracker;
import app.util2.Logger;
import urlopen.UrlOpener;
import dagger.Lazy;
import domain.Repository;
import io.reactivex.disposables.Disposable;

public class LiveWidget extends RelativeLayout {

    private static final String TAG = "LiveWidget";

    protected Lazy<Repository> componentLazy;

    private TextView hintText;
    private TvChannelLogo logo;
    private TextView statusText;
    private Disposable subscription;

    public LiveWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, AppLayouts.LIVE_WIDGET, this);

        if (isInEditMode()) {
            return;
        }

        // Injection runs before the view lookups and is skipped in the layout editor.
        App.getInstance(context).getComponent().inject(this);

        logo = findViewById(AppIds.LOGO);
        statusText = findViewById(AppIds.STATUS_TEXT);
        hintText = findViewById(AppIds.HINT_TEXT);
    }

    public void bindProvider(final PlayProvider provider) {
        // Each bind resets the status text and hides the hint, so text from an earlier provider
        // does not carry over.
        statusText.setText(AppStrings.LIVE_UNAVAILABLE);
        hintText.setVisibility(GONE);

        // Without a logo the view keeps whatever image it already had, which on a rebind may be
        // the previous provider's.
        if (provider.hasLogo()) {
            logo.setImage(provider.getLogo());
        }

        // Each bind replaces the listener, which captures this provider; the URL is read only when
        // the widget is tapped.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = provider.getUrl();

                EventTracker.INSTANCE.trackProvider(provider.getSourceName());
                EventTracker.INSTANCE.trackEvent(getContext().getString(AppStrings.ANALYTICS_CATEGORY_LIVE),
                        getContext().getString(AppStrings.ANALYTICS_ACTION_LIVE),
                        provider.getSourceName());
                // Tracking happens first, so a tap is logged even when opening fails; a
                // NullPointerException or ActivityNotFoundException is logged instead of crashing.
                try {
                    UrlOpener.INSTANCE.openUrl(getContext(), url, true);
                } catch (NullPointerException | ActivityNotFoundException exception) {
                    Logger.logError(TAG, String.format("Unable to open stream url: %s", url));
                }
            }
        });

        // The widget can stay hidden in the layout until a provider is bound.
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (subscription != null) {
            subscription.dispose();
        }
        super.onDetachedFromWindow();
    }
}
