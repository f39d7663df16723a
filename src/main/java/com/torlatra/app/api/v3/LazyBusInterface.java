/*
 * Declares the Retrofit search call: a GET on /search whose query string comes from the given map,
 * emitting the raw Response.
 */
package com.torlatra.app.api.v3;

import com.torlatra.app.api.v3.models.LazySearchResult;

import io.reactivex.Maybe;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface LazyBusInterface {
    @GET("/search")
    Maybe<Response<LazySearchResult>> search(@QueryMap Map<String, String> params);
}
