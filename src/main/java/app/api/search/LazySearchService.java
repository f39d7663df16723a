/*
 * Runs a search through the logger's trackSearch call and hands the resulting stream to the
 * inherited wrapRequest, which also received the enabled flag stream at construction.
 */
package app.api.search;

import app.api.RequestBodies;

import com.torlatra.app.api.v2.TvApiInterface;
import com.torlatra.app.api.v2.TvApiLoggerInterface;
import com.torlatra.app.api.v3.models.TvResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Response;

public class LazySearchService extends RequestBodies {

    private final TvApiLoggerInterface logger;

    public LazySearchService(TvApiInterface tai,
                             TvApiLoggerInterface logger,
                             Observable<Boolean> enabled) {
        super(tai, enabled);
        this.logger = logger;
    }

    private ObservableSource<Response<ResponseBody>> runTrackedSearch(Map<String, String> map) throws Exception {
        return logger.trackSearch(map);
    }

    public Observable<TvResponse<ResponseBody>> searchTv(Map<String, String> map) {
        // defer postpones trackSearch until subscription, so each subscriber starts its own
        // search, and an exception thrown by it reaches the subscriber as an error instead of
        // escaping searchTv.
        return wrapRequest(
                Observable.defer(() -> runTrackedSearch(map))
        );
    }
}
