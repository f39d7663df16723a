/*
 * Presents a broadcast's details page. loadDetails cancels the previous load, then either fetches
 * the broadcast by id or shows the given program directly, and both paths end in a schedule
 * request for a program. Results are handled on the main thread and pushed to the view, and every
 * request lives in one CompositeDisposable that each new load and onDestroy clear. The title from
 * the loaded broadcast or program gates view tracking, which also needs the page to be
 * user-visible, so a view is tracked on start, on becoming visible or after a broadcast arrives.
 * The playing flag set by auto-play is cleared again by stop, hide or back.
 */
package presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.torlatra.app.api.v2.models.Broadcast;
import com.torlatra.app.api.v2.models.PlayMetaData;
import com.torlatra.app.api.v2.models.Program;

import java.util.Collections;
import java.util.List;

import core.UserProfileProvider;
import data.DetailsDataSource;
import details.DetailsView;
import favorites.FavoritesViewModel;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import playback.PlaybackState;
import settings.SettingsProvider;
import tracking.Analytics;
import tracking.EventTracker;
import tracking.ExperimentProvider;

/**
 * Drives the legacy details page: loads the broadcast and its program's schedule through the
 * DetailsDataSource, shows them on the DetailsView and tracks the page view.
 */
public class DetailsPresenter {

    /**
     * A non-empty string under this bundle key is what makes restoreFromBundle report a broadcast
     * to show again.
     */
    private static final String KEY_BROADCAST_ID = "com.torlatra.app.ARG_BROADCAST_ID";

    private final DetailsDataSource dataSource;
    private final DetailsView view;
    private final Analytics analytics;
    private final EventTracker tracker;
    private final Analytics openAnalytics;
    /**
     * Holds the broadcast and schedule requests; clearing it on a new load or on destroy drops
     * their pending results, so an earlier load cannot repaint the view.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * Set only in showBroadcast: a PLAY state for a live broadcast, otherwise null; it also
     * decides whether auto-play may start.
     */
    private PlaybackState playbackState;
    /**
     * A loaded broadcast's title always replaces it, while a program's title fills it only while
     * it is still null; trackView does nothing until it is set.
     */
    private String title;
    /**
     * True only between an auto-play start in showBroadcast and stopPlay, so onPlayStopped is sent
     * at most once per start.
     */
    private boolean playing;
    /**
     * Starts false, so nothing is tracked before the page first reports itself visible.
     */
    private boolean userVisible;

    /**
     * The favourites, profile, settings and experiment providers are taken as the page hands them
     * in; the page reads nothing from them yet.
     */
    public DetailsPresenter(DetailsDataSource dataSource,
                            DetailsView view,
                            FavoritesViewModel favorites,
                            UserProfileProvider userProfileProvider,
                            SettingsProvider settingsProvider,
                            Analytics analytics,
                            EventTracker tracker,
                            ExperimentProvider experiments,
                            Analytics openAnalytics) {
        this.dataSource = dataSource;
        this.view = view;
        this.analytics = analytics;
        this.tracker = tracker;
        this.openAnalytics = openAnalytics;
    }

    public void onCreate(Bundle savedInstanceState) {
        restoreFromBundle(savedInstanceState);
    }

    /** @return whether the saved state names a broadcast to show again. */
    public boolean restoreFromBundle(Bundle savedInstanceState) {
        // Example: a null bundle, or a bundle whose id is missing or empty, gives false; a bundle
        // holding a non-empty id gives true.
        return savedInstanceState != null && !TextUtils.isEmpty(savedInstanceState.getString(KEY_BROADCAST_ID));
    }

    public void onStart() {
        // Tracks only when a title is already known and the page is visible; otherwise
        // showBroadcast tracks once its data arrives.
        trackView();
    }

    public void onStop() {
        stopPlay();
    }

    public void onDestroy() {
        // clear, unlike dispose, leaves the container usable for later additions.
        subscriptions.clear();
    }

    public void setUserVisible(boolean visible) {
        userVisible = visible;
        // Each time the page becomes visible it can count as a new view; hiding it stops the
        // player instead.
        if (visible) {
            trackView();
        } else {
            stopPlay();
        }
    }

    public PlaybackState getPlaybackState() {
        return playbackState;
    }

    /**
     * A back press first stops the page's player.
     * @return true when the press stopped the player, so the page stays.
     */
    public boolean canGoBack() {
        if (playing) {
            stopPlay();
            return true;
        }
        return false;
    }

    public void stopPlay() {
        if (playing) {
            playing = false;
            view.onPlayStopped();
        }
    }

    /**
     * Shows what the page was opened with: the broadcast when it has an id, else the program's
     * schedule; the play data is shown as given.
     */
    public void loadDetails(Broadcast broadcast, Program program, PlayMetaData playMetaData, boolean autoPlay, boolean startFromDetails) {
        // Cancels requests from an earlier call before the view is wiped, so their late results
        // cannot fill the fresh page.
        subscriptions.clear();
        view.clearDetails();
        // startFromDetails true reports the open as push, false as details.
        openAnalytics.trackDetailOpened(startFromDetails ? "push" : "details");
        // Play data is shown whatever the branches below do, and having it is enough to keep the
        // page out of the error state at the end.
        if (playMetaData != null) {
            view.setPlayMetaData(playMetaData, playMetaData.getPlayProgramId(), playMetaData.getProgramId(),
                    PlaybackState.PlaybackAction.CLICK_OUT, Collections.<String>emptyList());
        }
        // A broadcast with a non-empty id takes precedence over the program; a program whose id is
        // Integer.MIN_VALUE counts as absent.
        if (broadcast != null && !TextUtils.isEmpty(broadcast.getId())) {
            subscriptions.add(dataSource.loadBroadcast(broadcast.getId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(list -> showBroadcast(list, autoPlay), error -> view.onDetailsError()));
        } else if (program != null && program.getId() != Integer.MIN_VALUE) {
            showProgram(program);
        } else if (playMetaData == null) {
            // Reached only with no usable broadcast, no usable program and no play data.
            view.onDetailsError();
        }
    }

    private void showBroadcast(List<Broadcast> broadcasts, boolean autoPlay) {
        // An empty result gets the empty state, not the error state; of a longer list only the
        // first broadcast is shown.
        if (broadcasts.isEmpty()) {
            view.onDetailsEmpty();
            return;
        }
        Broadcast broadcast = broadcasts.get(0);
        title = broadcast.getTitle();
        view.setBroadcast(broadcast);
        view.setImage(broadcast.getLandscapeImage());
        view.setDescription(broadcast.getTitle(), broadcast.getDescription(), null, null);
        view.setImdbRating(String.valueOf(broadcast.getProgramId()), broadcast.getImdb());
        view.setParticipations(broadcast.getParticipants());
        view.setPlayClickOut(broadcast, Collections.<String>emptyList());
        view.shareContent(broadcast, broadcast.getFirstProgram(), null, broadcast.isLive());
        // Only a live broadcast gets a playback state, and the TV ads are updated with it even
        // when it is null.
        playbackState = broadcast.isLive() ? new PlaybackState(broadcast, PlaybackState.PlaybackAction.PLAY) : null;
        view.updateTvAds(playbackState);
        // Auto-play needs both the request and a live broadcast, so a broadcast that is not live
        // never sets playing.
        if (autoPlay && playbackState != null) {
            playing = true;
            view.onPlayStarted();
        }
        // With an embedded program its details are shown and its schedule loaded; without one the
        // schedule is loaded by the broadcast's programId, so a schedule request follows either
        // way.
        Program program = broadcast.getFirstProgram();
        if (program != null) {
            showProgram(program);
        } else {
            loadSchedule(broadcast.getProgramId());
        }
        // Tracked here because the title is only now known; trackView still requires the page to
        // be visible.
        trackView();
        view.onLayoutChanged();
    }

    private void showProgram(Program program) {
        // Keeps a title already set by showBroadcast.
        if (title == null) {
            title = program.getTitle();
        }
        view.setProgram(program, false);
        view.setFavorite(program, false);
        loadSchedule(program.getId());
    }

    private void loadSchedule(int programId) {
        // Added to the same container, so a later loadDetails or onDestroy cancels it too; the
        // captured programId is handed to the view along with the list.
        subscriptions.add(dataSource.loadSchedule(programId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    view.setBroadcasts(list, programId);
                    view.onLayoutChanged();
                }, error -> view.onDetailsError()));
    }

    private void trackView() {
        // Both analytics back ends receive the same title.
        if (userVisible && title != null) {
            analytics.trackDetailView(title);
            tracker.trackContentEvent("details_viewed", title, null);
        }
    }
}
