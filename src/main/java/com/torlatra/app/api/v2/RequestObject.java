/*
 * Holds the parsed results and the response headers for requests that return a list of T. Results
 * can be read directly, where an empty list gives null from getFirst, or wrapped in Optional
 * inside an Observable that emits once. getResponseHeaderCacheTimeMillis turns the Expires header
 * into a time in milliseconds.
 */
package com.torlatra.app.api.v2;

import app.util2.DateUtils;

import com.torlatra.app.api.v2.models.Optional;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

public abstract class RequestObject<T> extends BaseRequestObject<T> {
    protected List<T> results = new ArrayList<>();
    protected Headers responseHeaders;

    public T getFirst() {
        if (hasResult()) {
            return getResult().get(0);
        }
        return null;
    }

    public Observable<Optional<T>> getFirstObservable() {
        Optional<T> option;

        // The check runs when this method is called, not at subscription, because Observable.just
        // captures the value it is given right away.
        if (hasResult()) {
            option = Optional.of(getResult().get(0));
        } else {
            option = Optional.ofNullable(null);
        }
        return Observable.just(option);
    }

    /**
     * Returns a unix time stamp giving the recommended time when the request should be made again.
     *
     * @return a unix time stamp.
     */
    public long getResponseHeaderCacheTimeMillis() {

        // Parses the Expires header as an RFC 1123 date into epoch milliseconds. With no headers
        // set, or no Expires header, the result is 0.
        if (responseHeaders != null && responseHeaders.get(HEADER_PARAM_CACHE_TIME) != null) {
            return DateUtils.parseRfc1123(responseHeaders.get(HEADER_PARAM_CACHE_TIME));
        }

        return 0;
    }

    public List<T> getResult() {
        return results;
    }

    public Observable<Optional<List<T>>> getResultObservable() {
        Optional<List<T>> option;

        if (hasResult()) {
            option = Optional.of(getResult());
        } else {
            option = Optional.ofNullable(null);
        }
        return Observable.just(option);
    }

    /**
     * results starts as an empty list, so this is false until items are added.
     */
    public boolean hasResult() {
        return results.size() > 0;
    }

    public void setResponseHeaders(Headers responseHeaders) {
        this.responseHeaders = responseHeaders;
    }
}
