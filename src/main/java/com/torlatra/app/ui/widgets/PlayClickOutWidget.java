/*
 * Builds a vertical list of click-out rows for a program, an episode or a live broadcast, and
 * every row fades in over 300 ms through the overridden addView. showPlayOptions chooses where the
 * rows come from: the metadata's own providers for a single episode, or the program-level
 * providers when season and episode are both 0 on a PlayProgram. In every other case it runs an
 * episode query on an io thread, and the matching episodes add rows on the main thread. While a
 * row tagged "ViewTagLive" exists, new provider rows are inserted just before the last child.
 * setPlayMetaData and setBroadcast clear all rows before refilling, and the pending query is
 * disposed on detach.
 */
package com.torlatra.app.ui.widgets;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import api.PlayApiInterface;

import com.torlatra.app.R;
import com.torlatra.app.App;
import com.torlatra.app.TvApp;
import com.torlatra.app.api.v2.models.Broadcast;
import com.torlatra.app.api.v2.models.Channel;
import com.torlatra.app.api.v2.models.PlayEpisode;
import com.torlatra.app.api.v2.models.PlayEpisodeProvider;
import com.torlatra.app.api.v2.models.PlayMetaData;
import com.torlatra.app.api.v2.models.PlayProgram;
import com.torlatra.app.api.v2.models.PlayProvider;
import com.torlatra.app.api.v2.requestobjects.PlayEpisodeRequestObject;

import geo.GeoLocation;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.List;

import navigation.UrlNavigator;

import playback.PlaybackState;

import tracking.Analytics;
import tracking.EventTracker;

import app.util2.CollectionUtils;
import app.util2.Logger;
import app.util2.ViewUtils;

import util.PlayProviderUtils;
import util.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;
import javax.inject.Provider;

public class PlayClickOutWidget extends LinearLayout {

    private final static String TAG = "PlayClickOutWidget";
    /**
     * Used only by onLiveClick, for the provider-click event.
     */
    @Inject
    protected Analytics analytics;
    @Inject
    protected Provider<PlayApiInterface> apiProvider;
    /**
     * Subscription of the most recent episode query, disposed in onDetachedFromWindow.
     */
    private Disposable disposable;

    public PlayClickOutWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Adds one row per provider kept by PlayProviderUtils.filterProviders, each bound to the same
     * metadata and genres. It adds nothing when the metadata reports no providers.
     */
    private void addProviderViews(PlayMetaData playMetaData, GeoLocation.State geoState, List<String> genres) {
        if (!playMetaData.hasPlayProviders()) {
            return;
        }
        List<PlayProvider> providers = PlayProviderUtils.filterProviders(playMetaData.getPlayProviders());
        // Computed once before the loop; each insert lands before the current last child, so the
        // rows keep their order. For example, [label, live] becomes [label, p1, live] and then
        // [label, p1, p2, live].
        boolean hasLive = hasLiveView();
        for (PlayProvider provider : providers) {
            ClickoutButton providerView = new ClickoutButton(getContext());
            providerView.setPlayProvider(provider);
            providerView.setPlayMetaData(playMetaData);
            providerView.setGenres(genres);
            addView(providerView, hasLive ? getEndPositionMinusOne() : getChildCount());
        }
    }

    private void addAdvertiserView(PlayMetaData playMetaData) {
        if (!playMetaData.hasAdvertiserPlayProgram()) {
            return;
        }
        // Layout params from the XML are resolved against this widget's parent, and the view is
        // then attached to this widget by addView, so it fades in like the other rows.
        View sponsoredView = LayoutInflater.from(getContext()).inflate(R.layout.play_advertiser_label, (ViewGroup) getParent(), false);
        addView(sponsoredView);
    }

    // Insert position that keeps the live entry as the last child
    private int getEndPositionMinusOne() {
        // For [label, live] the count is 2, which gives index 1, just before live; for an empty
        // layout the count is 0 and Math.max turns -1 into 0.
        return Math.max(0, getChildCount() - 1);
    }

    private void initView() {
        // In the layout preview, injection and styling are skipped, so analytics and apiProvider
        // stay null there.
        if (!isInEditMode()) {
            App.getInstance(getContext()).getComponent().inject(this);
            setOrientation(LinearLayout.VERTICAL);
            setBackgroundColor(getResources().getColor(R.color.play_click_out_background));
            setPadding(0, (int) ViewUtils.dpToPx(10), 0, 0);
        }
    }

    private boolean hasLiveView() {
        // Relies on the tag that addLiveBroadcast sets on the live row.
        return findViewWithTag("ViewTagLive") != null;
    }

       /**
        * Declared with throws Exception so it can be called from the RxJava filter lambda.
        */
       private static boolean matchesEpisodeNumber(int episodeNumber, PlayEpisode episode) throws Exception {
              return episode.getEpisodeNumber() == episodeNumber;
          }

          @Override
          public void addView(View child) {
              // Routes through the indexed overload so that appended children also fade in.
              this.addView(child, getChildCount());
          }

          @Override
          public void addView(View child, int index) {
              // The child is made transparent before it is attached, so it is never drawn opaque
              // before the animation starts.
              child.setAlpha(0);
              super.addView(child, index);
              child.animate()
                      .setDuration(300l)
                      .alpha(1)
                      .start();
          }

          /**
           * Unlike addProviderViews, this uses the episode's providers as they are, with no
           * filterProviders pass and no emptiness check.
           */
          private void addEpisodeProviders(List genres, PlayEpisode episode) throws Exception {
              boolean hasLive = hasLiveView();
              for (PlayProvider provider : episode.getPlayProviders()) {
                  ClickoutButton providerView = new ClickoutButton(this.getContext());
                  providerView.setPlayProvider(provider);
                  providerView.setPlayMetaData(episode);
                  providerView.setGenres(genres);
                  this.addView(providerView,
                          hasLive ? getEndPositionMinusOne() : getChildCount());
              }
          }

          /**
           * Only logs and records the failure, so the widget keeps whatever rows it already had.
           */
          private static void onSeasonsError(PlayMetaData parent, Throwable e) throws Exception {
              Logger.logError(TAG, "Failed to retrieve seasons for id: " + parent.getId());
              Logger.recordException(e);
          }

          /**
           * Appends to the existing children without clearing them; callers that want a fresh list
           * go through setPlayMetaData.
           */
          public void showPlayOptions(PlayMetaData playMetaData,
                                      int seasonNumber,
                                      int episodeNumber,
                                      GeoLocation.State geoState,
                                      List<String> genres) {
              addAdvertiserView(playMetaData);

              if (playMetaData.isSingleEpisode()) {
                  addProviderViews(playMetaData, geoState, genres);
              } else if (seasonNumber == 0 && episodeNumber == 0 && !playMetaData.isSingleEpisode() && playMetaData instanceof PlayProgram) {
                  boolean hasLive = hasLiveView();
                  // Providers whose URL is null or empty are skipped, so a program with only
                  // URL-less providers gets no rows here.
                  for (PlayEpisodeProvider provider : ((PlayProgram) playMetaData).getPlayProgramProviderArray()) {
                      if (!TextUtils.isEmpty(provider.getUrl())) {
                          ClickoutButton providerView = new ClickoutButton(this.getContext());
                          providerView.setPlayProvider(provider);
                          providerView.setPlayMetaData(playMetaData);
                          providerView.setGenres(genres);
                          this.addView(providerView,
                                  hasLive ? getEndPositionMinusOne() : getChildCount());
                      }
                  }
              } else {
                  // This branch runs whenever season or episode is non-zero, or when the metadata
                  // is not a PlayProgram. For season 2, episode 3, it asks for season 2's episodes
                  // and keeps episode 3.
                  PlayEpisodeRequestObject.Builder builder = new PlayEpisodeRequestObject.Builder()
                          .setSeasonNumber(seasonNumber)
                          .setPlayProgramId(playMetaData.getPlayProgramId())
                          .getPlayEpisodeProviders()
                          .getPlayProviders()
                          .getImageRelation()
                          .getImages()
                          .end()
                          .getPlayProgram()
                          .end();

                    // The response is flattened into single episodes and filtered by number. The
                    // request runs on the io scheduler, and the rows are added on the main thread,
                    // because views may only be changed there.
                    disposable = apiProvider.get()
                              .getPlayEpisodes(builder)
                              .flatMap(new Function<PlayEpisodeRequestObject, ObservableSource<PlayEpisode>>() {
                                  @Override
                                  public ObservableSource<PlayEpisode> apply(PlayEpisodeRequestObject playEpisodeRequestObject) throws Exception {
                                      return Observable.fromIterable(playEpisodeRequestObject.getEpisodes());
                                  }
                              })
                              .filter(episode -> PlayClickOutWidget.matchesEpisodeNumber(episodeNumber, episode))
                              .subscribeOn(Schedulers.io())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(episode -> PlayClickOutWidget.this.addEpisodeProviders(genres, episode), (e) -> PlayClickOutWidget.onSeasonsError(playMetaData, e));
              }
          }

          public void addLiveBroadcast(Broadcast broadcast, List<String> genres) {
              ClickoutButton liveView = new ClickoutButton(getContext());
              // The channel name is null when the broadcast has no channel.
              liveView.setBroadcastTime(broadcast.getStartTimeInMillis(), broadcast.getEndTimeInMillis(), (broadcast.getChannel() != null ? broadcast.getChannel().getName() : null));
              // This tag is what hasLiveView looks for, so provider rows added later are placed
              // above this row.
              liveView.setTag("ViewTagLive");
              liveView.setOnClickListener((view) -> onLiveClick(broadcast, genres, view));
              addView(liveView);
          }

          /**
           * addLiveBroadcast allows a null channel; without one, no stream is tracked or opened.
           */
          private void onLiveClick(Broadcast broadcast, List<String> genres, View view) {
              Channel channel = broadcast.getChannel();
              analytics.trackPlayProviderClicked(broadcast.getTitle(),
                      CollectionUtils.join(genres),
                      CollectionUtils.join(broadcast.getAvailablePlayProvidersNames()),
                      false);

              EventTracker tracker = EventTracker.INSTANCE;
              // This content event fires before the channel check, so it is recorded even when no
              // stream can be opened.
              tracker.trackContentEvent(getResources().getString(R.string.analytics_live_broadcast_click), broadcast.getTitle(), broadcast.getId());
              if (channel == null) {
                  return;
              }
              tracker.trackEvent(getContext().getString(R.string.analytics_live_stream_category), getContext().getString(R.string.analytics_live_stream_action), channel.getName());

              // The stream URL is resolved from the channel's slug.
              String streamUrl = TvApp.getStreamUrlResolver().getStreamUrl(channel.getSlug());
              try {
                  UrlNavigator.openStreamUrl(getContext(), streamUrl);
              } catch (NullPointerException | ActivityNotFoundException e) {
                  Logger.logDebug(TAG, String.format("Unable to open stream url: %s", streamUrl));
              }
          }

          /**
           * Replaces the rows with the play options of playMetaData; the list is passed on as the
           * rows' genres.
           */
          public void setPlayMetaData(PlayMetaData playMetaData, int playProgramId, int programId,
                                      PlaybackState.PlaybackAction action, List<String> genres) {
              clearViews();
              // Passing 0 and 0 sends a PlayProgram that is not a single episode to the
              // program-provider branch. Other non-single-episode metadata still queries season 0
              // and keeps only episodes numbered 0.
              showPlayOptions(playMetaData, 0, 0, null, genres);
          }

          /** Replaces the rows with the live row of broadcast. */
          public void setBroadcast(Broadcast broadcast, List<String> genres) {
              clearViews();
              addLiveBroadcast(broadcast, genres);
          }

          public void clearViews() {
              // This also removes the live and advertiser rows.
              this.removeAllViews();
          }

          @Override
          protected void onDetachedFromWindow() {
              // Stops a pending episode query from adding rows after the widget leaves the window.
              RxUtils.dispose(disposable);
              super.onDetachedFromWindow();
          }
      }
