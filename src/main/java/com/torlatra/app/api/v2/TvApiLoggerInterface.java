/*
 * Declares logging endpoints, all on /create with the event kind fixed by the type value. GET
 * calls pass details as a query map; POST calls send a logging model as the body.
 */
package com.torlatra.app.api.v2;

import com.torlatra.app.api.v2.models.PlayTopListLogging;
import com.torlatra.app.api.v2.models.RecommendationLogging;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface TvApiLoggerInterface {
    /**
     * trackSearch uses the identical URL, so only the params map distinguishes the two.
     */
    @GET("/create?type=search&device=android")
    Observable<Response<ResponseBody>> trackSearchResultClick(@QueryMap Map<String, String> params);

    @GET("/create?type=search&device=android")
    Observable<Response<ResponseBody>> trackSearch(@QueryMap Map<String, String> params);

    @GET("/create?type=welleNiaEvent&device=android")
    Observable<Response<ResponseBody>> trackSportListingEvent(@QueryMap Map<String, String> params);

    @POST("/create?type=play")
    Call<ResponseBody> postPlaydata(@Body PlayTopListLogging logging);

    @POST("/create?type=recommendation")
    Call<ResponseBody> postRecommendationData(@Body RecommendationLogging logging);
}
