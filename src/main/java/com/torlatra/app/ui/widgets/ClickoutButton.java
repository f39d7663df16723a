/*
 * Displays one playback provider as a clickable row with title, subtitle, price model and arrow,
 * and reports clicks to analytics and a logging API. Callers configure it through the public
 * setters. setPlayMetaData has to come before setPlayProvider for a missing provider URL to be
 * filled from the metadata, and genres and metadata are read only when a click is tracked. Each
 * setPlayProvider call decides from the provider data whether click-out is enabled. Clicks on the
 * widget reach onClick, which tracks the click, posts program and episode IDs and logs the URLs.
 * When click-out is disabled, the inner layout gets its own listener that tracks the click and
 * shows a notice.
 */
package com.torlatra.app.ui.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import android.util.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlatra.app.App;
import com.torlatra.app.AppDrawables;
import com.torlatra.app.ColorIds;
import com.torlatra.app.DeviceUtils;
import com.torlatra.app.LayoutIds;
import com.torlatra.app.Strings;
import com.torlatra.app.ViewIds;
import com.torlatra.app.api.v2.TvApiLoggerInterface;
import com.torlatra.app.api.v2.models.PlayEpisode;
import com.torlatra.app.api.v2.models.PlayEpisodeProvider;
import com.torlatra.app.api.v2.models.PlayMetaData;
import com.torlatra.app.api.v2.models.PlayProvider;
import com.torlatra.app.api.v2.models.PlayTopListLogging;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import dagger.Lazy;

import snackbar.AppSnackbar;
import tracking.Analytics;
import tracking.AnalyticsTracker;
import tracking.EventTracker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util2.CollectionUtils;
import app.util2.Logger;
import utils.EventLogger;

public class ClickoutButton extends RelativeLayout implements View.OnClickListener {

    @BindView(ViewIds.click_out_layout)
    RelativeLayout mClickOutLayout;

    @BindView(ViewIds.click_out_title)
    TextViewPlus mTitle;
    @BindView(ViewIds.click_out_subtitle)
    TextViewPlus mSubtitle;
    @BindView(ViewIds.click_out_button_container)
    LinearLayout mButtonContainer;
    @BindView(ViewIds.click_out_price_model)
    TextViewPlus mPriceModel;
    @BindView(ViewIds.click_out_arrow)
    ImageView mArrow;

    /**
     * Set only by setClickOutEnabled. It chooses the analytics category in trackClickOut and
     * whether the extra enabled event is sent.
     */
    private boolean clickOutEnabled;

    /**
     * Maps a Gravity value to the RelativeLayout rule applied in setButtonGravity: START and LEFT
     * both align left, END and RIGHT both align right, and CENTER centres.
     */
    private Map<Integer, Integer> buttonRules = CollectionUtils.entriesToMap(
            new Pair<>(Gravity.START, RelativeLayout.ALIGN_PARENT_LEFT),
            new Pair<>(Gravity.LEFT, RelativeLayout.ALIGN_PARENT_LEFT),
            new Pair<>(Gravity.RIGHT, RelativeLayout.ALIGN_PARENT_RIGHT),
            new Pair<>(Gravity.END, RelativeLayout.ALIGN_PARENT_RIGHT),
            new Pair<>(Gravity.CENTER, RelativeLayout.CENTER_IN_PARENT));


    private static final String TAG = ClickoutButton.class.getName();
    private PlayEpisodeProvider episodeProvider;
    private PlayProvider playProvider;
    private List<String> genres;
    private PlayMetaData playMetaData;

    /**
     * Lazy, so the logging API object is only obtained on the first top-list post.
     */
    @Inject
    protected Lazy<TvApiLoggerInterface> loggerLazy;

    @Inject
    Analytics tracker;

    public ClickoutButton(Context context) {
        super(context);
        initView();
    }

    static String getLogTag() {
        return TAG;
    }

    /**
     * Inflation attaches the layout under this view before ButterKnife binds, because the bound
     * views must already exist. In the layout editor isInEditMode is true, so injection, binding
     * and the click listener are skipped and all injected and bound fields stay null.
     */
    private void initView() {
        inflate(getContext(), LayoutIds.clickout_button, this);
        if (!isInEditMode()) {
            App.getInstance(getContext()).getComponent().inject(this);
            ButterKnife.bind(this);

            setOnClickListener(this);
        }
    }

    /**
     * Used for the disabled state. The provider name prefers episodeProvider, then playProvider;
     * with neither, an exception is reported and tracking goes ahead with an empty name. A device
     * that prefers toasts gets a long toast with a custom layout; any other device gets a snackbar
     * on the inner layout with the disabled message, colour and icon.
     */
    private void onClickOut(View view) {
        String provider = "";
        if (episodeProvider != null) {
            provider = episodeProvider.getName();
        } else if (playProvider != null) {
            provider = playProvider.getName();
        } else {
            Logger.report(new Exception("We track clickout without play provider name." +
                    "Some data seems to be wrong, or we handle the data in a wrong way."));
        }

        trackClickOut(playMetaData, provider);

        if (DeviceUtils.prefersToast()) {
            final Toast toast = new Toast(getContext());
            toast.setDuration(Toast.LENGTH_LONG);
            LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = layoutInflater.inflate(LayoutIds.click_out_toast, null);
            toast.setView(layout);

            toast.show();
        } else {
            AppSnackbar snackbarBuilder = AppSnackbar.make(mClickOutLayout, Strings.click_out_disabled_message, 0);
            snackbarBuilder.setBackgroundColor(ContextCompat.getColor(getContext(), ColorIds.click_out_snackbar_background));
            snackbarBuilder.setIcon(AppDrawables.click_out_snackbar_icon);
            snackbarBuilder.apply();
            snackbarBuilder.show();
        }
    }

    /**
     * No metadata means nothing is sent. The request runs asynchronously through Retrofit's
     * enqueue, and both callbacks only write to the log, so the click flow neither waits on nor
     * reacts to the result.
     */
    private void postTopListLogging(PlayMetaData playMetaData) {
        if (playMetaData == null) {
            return;
        }

        PlayTopListLogging playTopListLogging = new PlayTopListLogging();
        playTopListLogging.setPlayProgramId(playMetaData.getPlayProgramId());
        playTopListLogging.setPlayEpisodeId(playMetaData.getPlayEpisodeId());

        loggerLazy.get().postPlaydata(playTopListLogging).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Reading a body with string() can throw IOException, which is caught and only
                // logged.
                try {
                    if (response.isSuccessful()) {
                        Logger.info(getLogTag(), "SUCCESSFULLY SAVED TOPLIST -> %s", response.body().string());
                    } else {
                        Logger.warn(getLogTag(), "FAILED TO SAVE TOPLIST -> ", response.errorBody().string());
                    }
                } catch (IOException e) {
                    Logger.warn(getLogTag(), "Failed to print result");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.error(getLogTag(), "FAILED TO SAVE TOPLIST -> ", t);
            }
        });
    }

    /**
     * Runs on the widget click path: analytics first, then the top-list post, then EventLogger
     * with the stream and click URLs. The name is used only for tracking.
     */
    private void handleClick(String name, String streamUrl, String clickUrl) {

        trackClickOut(playMetaData, name);
        postTopListLogging(playMetaData);

        new EventLogger(getContext()).log(TAG, streamUrl, clickUrl);
    }

    /**
     * Returns without tracking anything when no metadata was set.
     */
    private void trackClickOut(PlayMetaData playMetaData, String provider) {
        if (playMetaData == null) {
            return;
        }

        // The category string reflects the enabled state at click time.
        String category;
        if (clickOutEnabled) {
            category = App.getAppContext().getString(Strings.click_out_category_enabled);
        } else {
            category = App.getAppContext().getString(Strings.click_out_category_disabled);
        }

        // For an episode that belongs to a program, the program title is tracked; otherwise the
        // item's own title is used. For example, an episode whose program is titled Quiz Night is
        // tracked as Quiz Night. The same category, title and provider go to all three trackers,
        // with genres joined into one string.
        if (playMetaData instanceof PlayEpisode) {
            PlayEpisode episode = (PlayEpisode) playMetaData;
            String title;
            if (episode.hasPlayProgram()) {
                title = episode.getPlayProgram().getTitle();
            } else {
                title = episode.getTitle();
            }

            EventTracker.INSTANCE.trackEvent(category, title, provider);
            AnalyticsTracker.INSTANCE.logClickOut(category, title, provider);
            tracker.trackPlayProviderClicked(title, CollectionUtils.join(genres), provider, false);
        } else {
            EventTracker.INSTANCE.trackEvent(category, playMetaData.getTitle(), provider);
            AnalyticsTracker.INSTANCE.logClickOut(category, playMetaData.getTitle(), provider);
            tracker.trackPlayProviderClicked(playMetaData.getTitle(), CollectionUtils.join(genres), provider, false);
        }

        // An enabled click-out sends one extra event on top of the category event.
        if (clickOutEnabled) {
            EventTracker.INSTANCE.trackEvent(App.getAppContext().getString(Strings.click_out_enabled_event));
        }
    }

    /**
     * The enabled branch only swaps the background. The disabled branch also dims the texts and
     * arrow, and routes clicks on the inner layout to onClickOut.
     */
    private void setClickOutEnabled(boolean clickOutEnabled) {
        this.clickOutEnabled = clickOutEnabled;
        if (clickOutEnabled) {
            mClickOutLayout.setBackground(ContextCompat.getDrawable(getContext(), AppDrawables.click_out_background_enabled));
        } else {
            mClickOutLayout.setBackground(ContextCompat.getDrawable(getContext(), AppDrawables.click_out_background_disabled));
            mTitle.setTextColor(ContextCompat.getColor(getContext(), ColorIds.click_out_title_disabled));
            mSubtitle.setTextColor(ContextCompat.getColor(getContext(), ColorIds.click_out_subtitle_disabled));
            mPriceModel.setTextColor(ContextCompat.getColor(getContext(), ColorIds.click_out_price_model_disabled));
            mArrow.setImageResource(AppDrawables.click_out_arrow_disabled);
            mClickOutLayout.setOnClickListener(view -> this.onClickOut(view));
        }
    }

    /**
     * A null price model hides the field as GONE, so it takes no space; any other value, including
     * an empty string, shows it.
     */
    private void setPriceModel(String priceModel) {
        if (priceModel == null) {
            mPriceModel.setVisibility(View.GONE);
        } else {
            mPriceModel.setVisibility(View.VISIBLE);
            mPriceModel.setText(priceModel);
        }
    }

    /**
     * Always makes the subtitle visible, whatever its text.
     */
    private void setSubtitle(String subtitle) {
        mSubtitle.setText(subtitle);
        mSubtitle.setVisibility(View.VISIBLE);
    }

    private void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * episodeProvider takes precedence when both providers were set; with neither, the click does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        if (episodeProvider != null) {
            String name = episodeProvider.getName();
            String videoUrl = episodeProvider.getStreamUrl();
            String url = episodeProvider.getUrl();
            handleClick(name, videoUrl, url);
        } else if (playProvider != null) {
            String name = playProvider.getName();
            String videoUrl = playProvider.getStreamUrl();
            String url = playProvider.getUrl();
            handleClick(name, videoUrl, url);
        }
    }

    /**
     * Used for a broadcast slot instead of a provider. The price model is hidden, and the title
     * comes from a resource string with or without the given title.
     */
    public void setBroadcastTime(long start, long end, String title) {
        this.setPriceModel(null);
        String titleString;
        if (title != null) {
            titleString = this.getContext().getString(Strings.broadcast_time_title, title);
        } else {
            titleString = this.getContext().getString(Strings.broadcast_time_title_untitled);
        }
        this.setTitle(titleString);

        // start and end are epoch milliseconds. The pattern H:mm gives a 24-hour time with no
        // leading zero on the hour, in the default time zone. A slot from 9:05 to 20:15 therefore
        // shows as 9:05 - 20:15.
        Date startDate = new Date(start);
        Date endDate = new Date(end);

        Locale locale = App.getAppContext().getResources().getConfiguration().locale;

        DateFormat dateFormat = new SimpleDateFormat("H:mm", locale);

        this.setSubtitle(dateFormat.format(startDate) + " - " + dateFormat.format(endDate));
    }

    /**
     * mButtonContainer must sit inside a RelativeLayout, or the cast throws. All three position
     * rules are removed first so rules from earlier calls do not stack. Gravity.END then adds only
     * ALIGN_PARENT_RIGHT, while a gravity missing from buttonRules leaves the container with none
     * of them.
     */
    public void setButtonGravity(int buttonGravity) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.mButtonContainer.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        if (buttonRules.containsKey(buttonGravity)) {
            layoutParams.addRule(buttonRules.get(buttonGravity));
        }
    }

    public void setGenres(List<String> genres) {
        this.genres = genres;
    }

    public void setLanguage(String language) {
        if (language == null) {
            this.setSubtitle(this.getContext().getString(Strings.default_language));
        } else {
            this.setSubtitle(language);
        }
    }

    public void setPlayMetaData(PlayMetaData playMetaData) {
        this.playMetaData = playMetaData;
    }

    /**
     * The provider's URL is filled from the metadata only when it has none and setPlayMetaData
     * already ran; this changes the provider object itself. Click-out state comes from the first
     * entry of the provider's PlayProvider list. It defaults to enabled when that list is empty or
     * its first entry is null.
     */
    public void setPlayProvider(PlayEpisodeProvider episodeProvider) {
        this.episodeProvider = episodeProvider;

        if (episodeProvider.getUrl() == null && this.playMetaData != null) {
            episodeProvider.setUrl(playMetaData.getUrl());
        }

        this.setTitle(this.getContext().getString(Strings.play_provider_title, episodeProvider.getName()));
        this.setPriceModel(episodeProvider.getPriceModel());
        List<PlayProvider> bradeVik = this
                .episodeProvider
                .getPlayProviderArray();
        if (!bradeVik.isEmpty() && bradeVik.get(0) != null) {
            this.setClickOutEnabled(bradeVik.get(0).isEnabledClickOut());
        } else {
            this.setClickOutEnabled(true);
        }
    }

    /**
     * Same setup as the episode variant, except that the click-out flag is read from this provider
     * directly.
     */
    public void setPlayProvider(PlayProvider playProvider) {
        this.playProvider = playProvider;

        if (playProvider.getUrl() == null && this.playMetaData != null) {
            playProvider.setUrl(playMetaData.getUrl());
        }

        this.setTitle(this.getContext().getString(Strings.play_provider_title, playProvider.getName()));
        this.setPriceModel(playProvider.getPriceModel());
        this.setClickOutEnabled(this.playProvider.isEnabledClickOut());
    }
}
