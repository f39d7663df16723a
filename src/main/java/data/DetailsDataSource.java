/*
 * Both public methods build a BroadcastRequestObject and pass it to load, which sends it with its
 * own params and unwraps the response. A missing body or result becomes an empty list, so each
 * Observable emits a list and never null.
 */
package data;

import com.torlatra.app.api.v2.TvApiInterface;
import com.torlatra.app.api.v2.models.Broadcast;
import com.torlatra.app.api.v2.requestobjects.BroadcastRequestObject;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads what the legacy details screen shows from the broadcast endpoint: the broadcast itself
 * (with its program, episode and channel) and the program's schedule.
 */
public class DetailsDataSource {

    private final TvApiInterface api;

    @Inject
    public DetailsDataSource(TvApiInterface api) {
        this.api = api;
    }

    /** The broadcast with the given id, with its episode and channel; empty when none is found. */
    public Observable<List<Broadcast>> loadBroadcast(String broadcastId) {
        BroadcastRequestObject.Builder builder = new BroadcastRequestObject.Builder().setBroadcastId(broadcastId);
        builder.getEpisode();
        builder.getChannel();
        return load(builder.build());
    }

    /** The coming broadcasts of a program. */
    public Observable<List<Broadcast>> loadSchedule(int programId) {
        BroadcastRequestObject.Builder builder = new BroadcastRequestObject.Builder().addRequestParam("programId", programId);
        builder.getChannel();
        return load(builder.build());
    }

    /**
     * Every request the class makes goes through here, so the thread and empty-result handling are
     * the same for both loads.
     */
    private Observable<List<Broadcast>> load(BroadcastRequestObject request) {
        // subscribeOn makes the request start on the IO scheduler; nothing here moves the results
        // to another thread afterwards.
        return api.broadcastAggregate(request, request.getParams())
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    BroadcastRequestObject body = response.body();
                    // Both a null body and a null result fall through to the empty list below.
                    List<Broadcast> result = body != null ? body.getResult() : null;
                    return result != null ? result : Collections.<Broadcast>emptyList();
                });
    }
}
