/*
 * Hands out one Repository per category key and lets each load its category's broadcasts page by
 * page. getRepository creates a repository on first request and returns the same one afterwards,
 * so its cached first page outlives individual screens. Repository.load builds the request
 * parameters and checks them against the cached first page. Otherwise it calls the broadcast
 * aggregate endpoint on the io scheduler and turns the response into a Page.
 */
package repository;

import com.torlatra.app.api.v2.TvApiInterface;
import com.torlatra.app.api.v2.models.Broadcast;
import com.torlatra.app.api.v2.requestobjects.BroadcastRequestObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * The broadcast lists of the guide's category pages (movies, series, documentaries, children),
 * one repository per category, keyed by the category's lowercased title.
 */
public class BroadcastRepositories {

    private final TvApiInterface api;
    private final Map<String, Repository> repositories = new HashMap<>();

    @Inject
    public BroadcastRepositories(TvApiInterface api) {
        this.api = api;
    }

    /**
     * Synchronized so two callers asking for the same new key at once still share one repository.
     */
    public synchronized Repository getRepository(String categoryKey) {
        Repository repository = repositories.get(categoryKey);
        if (repository == null) {
            repository = new Repository(api, categoryKey);
            repositories.put(categoryKey, repository);
        }
        return repository;
    }

    /** One page of a category's broadcasts and how many the whole list holds. */
    public static final class Page {
        public final List<Broadcast> broadcasts;
        public final int totalResults;

        Page(List<Broadcast> broadcasts, int totalResults) {
            this.broadcasts = broadcasts;
            this.totalResults = totalResults;
        }
    }

    /**
     * Loads one category's broadcasts of a day, a page at a time, from the broadcast endpoint.
     * The category goes in under the filter key ("programType" or "genre"). The last first page
     * is kept, so a load that is not forced gets it again without a request.
     */
    public static final class Repository {
        /**
         * Also sent as the request's limit, so skip moves in steps of it: skip 40 asks for the
         * third page.
         */
        public static final int PAGE_SIZE = 20;

        private final TvApiInterface api;
        private final String categoryKey;
        private String cachedQuery;
        private Page cachedFirstPage;

        Repository(TvApiInterface api, String categoryKey) {
            this.api = api;
            this.categoryKey = categoryKey;
        }

        /**
         * skip is the offset into the whole list, and forceReload matters only when skip is 0;
         * genres, minYear and maxYear are left out of the request when empty or not above zero.
         */
        public Observable<Page> load(String filterKey, String date, Set<String> genres, int minYear, int maxYear,
                                     int skip, boolean forceReload) {
            BroadcastRequestObject.Builder builder = new BroadcastRequestObject.Builder()
                    .addRequestParam(filterKey, categoryKey)
                    .addRequestParam("date", date)
                    .addRequestParam("skip", skip)
                    .addRequestParam("limit", PAGE_SIZE);
            if (genres != null && !genres.isEmpty()) {
                builder.addRequestParam("genres", String.join(",", genres));
            }
            if (minYear > 0) {
                builder.addRequestParam("minYear", minYear);
            }
            if (maxYear > 0) {
                builder.addRequestParam("maxYear", maxYear);
            }
            builder.getChannel();
            BroadcastRequestObject request = builder.build();
            // The whole parameter set as text is the cache key, so a change of date, filter key,
            // genres or years misses the cache.
            final String query = request.getParams().toString();
            synchronized (this) {
                // Only a non-forced first-page load can be answered from the cache, and only if
                // its parameters are textually identical to those of the last cached load.
                if (skip == 0 && !forceReload && query.equals(cachedQuery) && cachedFirstPage != null) {
                    return Observable.just(cachedFirstPage);
                }
            }
            return api.broadcastAggregate(request, request.getParams())
                    .subscribeOn(Schedulers.io())
                    .map(response -> {
                        BroadcastRequestObject body = response.body();
                        // A missing body or result list gives an empty page with total 0 instead
                        // of an error.
                        List<Broadcast> result = body != null ? body.getResult() : null;
                        Page page = new Page(result != null ? new ArrayList<>(result) : Collections.<Broadcast>emptyList(),
                                body != null ? body.getTotalResults() : 0);
                        // Only first pages with a body are cached; inside the lambda, this is the
                        // Repository, so the same lock guards the cache as in the check above.
                        if (skip == 0 && body != null) {
                            synchronized (this) {
                                cachedQuery = query;
                                cachedFirstPage = page;
                            }
                        }
                        return page;
                    });
        }
    }
}
