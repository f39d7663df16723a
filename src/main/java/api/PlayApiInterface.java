/*
 * Declares the play-episode request as a query map and adds a convenience overload that builds
 * that map from a builder.
 */
package api;

import com.torlatra.app.api.v2.requestobjects.PlayEpisodeRequestObject;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The play part of the TV API: the episodes of a play program, asked for with the query params
 * that a PlayEpisodeRequestObject.Builder collects.
 */
public interface PlayApiInterface {

    /**
     * The fixed version query is sent together with every entry of the map.
     */
    @GET("/playEpisodes?version=omega")
    Observable<PlayEpisodeRequestObject> getPlayEpisodes(@QueryMap Map<String, String> queryMap);

    /**
     * Builds the builder's request object and sends its params map.
     */
    default Observable<PlayEpisodeRequestObject> getPlayEpisodes(PlayEpisodeRequestObject.Builder builder) {
        return getPlayEpisodes(builder.build().getParams());
    }
}
