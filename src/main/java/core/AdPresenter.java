/*
 * Loads ads into containers through the host's TvAdManager and remembers every section and
 * callback it registered. stopAds then destroys those sections' ads and unregisters the callbacks
 * in one step. Both methods do nothing when the host has no ad manager at that moment.
 */
package core;

import android.view.ViewGroup;

import com.torlatra.app.api.v2.models.Broadcast;
import com.torlatra.tvadtechimpl.TvAdBanner;
import com.torlatra.tvadtechimpl.TvAdCallback;
import com.torlatra.tvadtechimpl.TvAdManager;
import com.torlatra.tvadtechimpl.adparams.AppNexusAdParams;
import com.torlatra.tvadtechimpl.placements.Placement;

import java.util.ArrayList;
import java.util.List;

import host.DetailsHost;
import playback.PlaybackState;

/**
 * Places a details page's ads through its host's ad manager, tagged with the genres of what the
 * page plays, and takes them down again.
 */
public class AdPresenter {

    private final DetailsHost host;
    private final List<String> sections = new ArrayList<>();
    private final List<TvAdCallback> callbacks = new ArrayList<>();

    public AdPresenter(DetailsHost host) {
        this.host = host;
    }

    public void loadAd(PlaybackState playbackState, ViewGroup container, String section, Placement placement, TvAdCallback callback) {
        TvAdManager adManager = host.getAdManager();
        if (adManager == null) {
            return;
        }
        // A callback is registered with the manager only once, however many ads use it, so stopAds
        // removes it only once.
        if (!callbacks.contains(callback)) {
            adManager.addTvAdtechAdCallback(callback);
            callbacks.add(callback);
        }
        if (!sections.contains(section)) {
            sections.add(section);
        }
        TvAdBanner banner = adManager.createNewAd(container, section, placement, 0);
        AppNexusAdParams params = new AppNexusAdParams();
        params.setBaseAdParams(container.getContext(), section, placement);
        Broadcast broadcast = playbackState != null ? playbackState.getBroadcast() : null;
        // Genres become generic tags only when there is a playback state whose broadcast has a
        // genre list; otherwise the ad loads with the base params alone.
        if (broadcast != null && broadcast.getGenres() != null) {
            for (String genre : broadcast.getGenres()) {
                params.addGenericTag(genre);
            }
        }
        adManager.loadAd(banner, section, params);
    }

    public void stopAds() {
        TvAdManager adManager = host.getAdManager();
        if (adManager == null) {
            return;
        }
        for (String section : sections) {
            adManager.destroyAds(section);
        }
        for (TvAdCallback callback : callbacks) {
            adManager.removeTvAdtechAdCallback(callback);
        }
        // Clearing lets the same presenter load and stop again; if the ad manager is missing at
        // stop time, both lists stay as they were.
        sections.clear();
        callbacks.clear();
    }
}
