/*
 * A clickable text row that names a play provider. On a click it logs an analytics event and opens
 * the provider's page. Callers set a provider, optionally together with a channel, and may change
 * the text resource before doing so. The click handler tracks whichever name pair is complete,
 * then navigates through the provider when one is set and through the channel provider otherwise.
 */
package com.torlatra.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlatra.app.ColorIds;
import com.torlatra.app.LayoutIds;
import com.torlatra.app.Navigation;
import com.torlatra.app.Strings;
import com.torlatra.app.ViewIds;
import com.torlatra.app.api.v2.models.Channel;
import com.torlatra.app.api.v2.models.PlayProvider;
import com.torlatra.app.api.v3.models.ChannelDTO;
import com.torlatra.app.api.v3.models.ChannelPlayProvider;

import analytics.AnalyticsTracker;

import util.ScreenUtils;

public class PlayProviderTextButtonView extends FrameLayout implements View.OnClickListener {

    /**
     * A format string resource for the title; the provider's name fills its one argument.
     */
    private int textResId = Strings.PLAY_PROVIDER_TEXT;
    private PlayProvider provider;
    private Channel channel;
    private ChannelPlayProvider channelProvider;
    private ChannelDTO channelDto;

    @BindView(ViewIds.TITLE)
    TextViewPlus mTitle;

    public PlayProviderTextButtonView(Context context) {
        super(context);
        init(null, 0);
    }

    /**
     * The layout is inflated into this frame before binding, since ButterKnife.bind looks up
     * mTitle among the inflated views.
     */
    private void init(AttributeSet attrs, int defStyle) {
        View.inflate(getContext(), LayoutIds.PLAY_PROVIDER_TEXT_BUTTON, this);
        ButterKnife.bind(this);
        setOnClickListener(this);
        setBackgroundColor(getResources().getColor(ColorIds.BACKGROUND));
    }

    private void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * The title is formatted here from the current textResId, so setText must be called before
     * this method for the new text to show.
     */
    public void setProvider(PlayProvider provider) {
        this.provider = provider;
        setTitle(getContext().getString(textResId, provider.getName()));
    }

    /**
     * The channel affects only the analytics event in onClick; the title still names just the
     * provider.
     */
    public void setProviderAndChannel(PlayProvider provider, Channel channel) {
        this.channel = channel;
        setProvider(provider);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Layout params are null until a parent sets them. The cast throws ClassCastException if
        // the parent's params are not margin params.
        if (getLayoutParams() != null) {
            ((ViewGroup.MarginLayoutParams) getLayoutParams()).bottomMargin =
                    (int) ScreenUtils.dpToPx(4);
        }
    }

    /**
     * Changes only the text used by later setProvider calls; a title that is already shown stays
     * as it is.
     */
    public void setText(int textResId) {
        this.textResId = textResId;
    }

    @Override
    public void onClick(View view) {
        // Tracking needs a complete name pair. With a provider and a channel it sends the
        // provider's name and then the channel's name.
        if (channel != null && provider != null) {
            AnalyticsTracker.sender.track(getResources().getString(Strings.ANALYTICS_EVENT), provider.getName(), channel.getName());
        } else if (channelDto != null && channelProvider != null) {
            AnalyticsTracker.sender.track(getResources().getString(Strings.ANALYTICS_EVENT), channelProvider.name(),
                    channelDto.name());
        }
        // A set provider decides the target whatever channel data exists; otherwise the channel
        // provider's intent is used.
        if (provider != null) {
            view.getContext().startActivity(Navigation.intents.playProviderIntent(getContext(), provider));
        } else {
            view.getContext().startActivity(Navigation.intents.channelPlayProviderIntent(getContext(), channelProvider));
        }
    }
}
