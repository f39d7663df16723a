/*
 * Declares the backend's HTTP endpoints for Retrofit, which turns each method call into a request
 * built from its annotations. Every fixed path starts with a slash, so it resolves from the host
 * root of the base URL, and most carry version=omega, to which annotated query parameters are
 * appended. The return type decides how results arrive: Observable<Response<T>> emits the response
 * even for error status codes, plain Observable, Single and Completable fail on a non-2xx status,
 * and Call sends nothing until executed or enqueued. Bodies are either typed objects written by
 * the configured converter or RequestBody instances the caller has already encoded.
 */
package com.torlatra.app.api.v2;

import com.torlatra.app.api.v2.models.Device;
import com.torlatra.app.api.v2.requestobjects.BroadcastRequestObject;
import com.torlatra.app.api.v2.requestobjects.CreateNotificationRequestObject;
import com.torlatra.app.api.v2.requestobjects.CreateRecurringNotificationRequestObject;
import com.torlatra.app.api.v2.requestobjects.DeleteNotificationRequestObject;
import com.torlatra.app.api.v2.requestobjects.DeleteRecurringNotificationRequestObject;
import com.torlatra.app.api.v2.requestobjects.DlistRequestObject;
import com.torlatra.app.api.v2.requestobjects.FavoriteAddRequestObject;
import com.torlatra.app.api.v2.requestobjects.FavoriteCalendarRequestObject;
import com.torlatra.app.api.v2.requestobjects.FavoriteRequestObject;
import com.torlatra.app.api.v2.requestobjects.LikeRequestObject;
import com.torlatra.app.api.v2.requestobjects.LoginRequestObject;
import com.torlatra.app.api.v2.requestobjects.PlayListRequestObject;
import com.torlatra.app.api.v2.requestobjects.PlayProviderRequestObject;
import com.torlatra.app.api.v2.requestobjects.PlayTopListObject;
import com.torlatra.app.api.v2.requestobjects.PushRequestObject;
import com.torlatra.app.api.v2.requestobjects.RecurringNotificationRequestObject;
import com.torlatra.app.api.v2.requestobjects.RegisterDeviceNotLoggedInRequestObject;
import com.torlatra.app.api.v2.requestobjects.RegisterDeviceRequestObject;
import com.torlatra.app.api.v2.requestobjects.UpcomingNotificationRequestObject;
import com.torlatra.app.api.v2.requestobjects.UserInfoResponseObject;
import com.torlatra.app.api.v2.requestobjects.UserSettingsRequestObject;
import com.torlatra.app.api.v2.requestobjects.dto.OptoutTagsPayload;
import com.torlatra.app.api.v2.requestobjects.dto.UpdateChannelsPayload;
import com.torlatra.app.api.v2.requestobjects.dto.UpdatePlayProvidersPayload;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * This is the main interface with API calls
 */
public interface TvApiInterface {

    /**
     * BROADCAST
     *
     * @param aggregate RequestObject
     * @param queryMap contains many different query params, so passing them as a map object
     */
    @GET("/broadcast?version=omega")
    Observable<Response<BroadcastRequestObject>> broadcastAggregate(@Query("aggregate") RequestObject aggregate,
                                                             @QueryMap Map<String, String> queryMap);

    /**
     * USER FAVOURITES
     *
     * @param aggregate RequestObject
     * @param queryMap contains many different query params, so passing them as a map object
     */
    @GET("/user/favorites?version=omega")
    Observable<Response<FavoriteRequestObject>> getUserFavorites(@Query("aggregate") RequestObject aggregate,
                                                          @QueryMap Map<String, String> queryMap);

    /**
     * USER CALENDAR
     *
     * @param aggregate RequestObject
     * @param queryMap contains many different query params, so passing them as a map object
     */
    @GET("/user/favorites/calendar?version=omega")
    Observable<Response<FavoriteCalendarRequestObject>> getUserCalendar(@Query("aggregate") RequestObject aggregate,
                                                                 @QueryMap Map<String, String> queryMap);

    /**
     * DLIST
     *
     * @param queryMap contains many different query params, so passing them as a map object
     */
    @GET("/dlist?version=omega")
    Observable<Response<DlistRequestObject>> broadcastDlistAggregate(@QueryMap Map<String, String> queryMap);

    /**
     * CONTENT PLAY LIST
     *
     * @param aggregate RequestObject
     * @param queryMap contains many different query params, so passing them as a map object
     */
    @GET("/content/playLists?version=omega")
    Observable<Response<PlayListRequestObject>> playListAggregate(@Query("aggregate") RequestObject aggregate,
                                                           @QueryMap Map<String, String> queryMap);

    /**
     * USER PLAY PROVIDERS
     *
     * @param queryMap contains many different query params, so passing them as a map object
     */
    @GET("/user/bradeVik?version=omega")
    Observable<PlayProviderRequestObject> getUserPlayProviders(@QueryMap Map<String, String> queryMap);


    /**
     * LOGIN
     *
     * @return LoginRequestObject
     */
    @GET("/user/user?version=omega")
    Call<LoginRequestObject> userInformation(@QueryMap Map<String, String> queryMap);


    /**
     * REGISTER DEVICE
     *
     * @return RegisterDeviceRequestObject
     */
    @POST("/notification/device/setup?version=omega")
    Single<RegisterDeviceRequestObject> registerDevice(@Body Device device);


    /**
     * RECURRING NOTIFICATIONS
     *
     * @return list of recurring notifications
     */
    @GET("/notification/notifications/recurring/{accessKey}?version=omega")
    Call<RecurringNotificationRequestObject> getRecurringNotifications(@Path("accessKey") String accessKey);


    /**
     * UPCOMING NOTIFICATIONS
     *
     * @return list of upcoming notifications
     */
    @GET("/notification/notifications/upcoming/{accessKey}?version=omega")
    Call<UpcomingNotificationRequestObject> getUpcomingNotifications(@Path("accessKey") String accessKey,
                                                                     @Query("aggregate") RequestObject aggregate,
                                                                     @QueryMap Map<String, String> queryMap);


    /**
     * CONFIG
     */
    @GET("/config?os=android&version=omega")
    Call<String> getExternalConfig(@Query("configv") String configVersion);


    /**
     * DELETE NOTIFICATIONS
     *
     * @return object DeleteNotificationRequestObject
     */
    @POST("/notification/notifications/delete?version=omega")
    Call<DeleteNotificationRequestObject> deleteNotification(@Body RequestBody deleteRequestObject);


    /**
     * CREATE NOTIFICATIONS
     *
     * @return object CreateNotificationRequestObject
     */
    @POST("/notification/notifications/create?version=omega")
    Call<CreateNotificationRequestObject> createNotification(@Body RequestBody createRequestObject);

    /**
     * ADD TAGS
     */
    @POST("/notification/tags/marketing/add?version=omega")
    Call<ResponseBody> addTags(@Body RequestBody body);


    /**
     * CREATE RECURRING NOTIFICATIONS
     *
     * @return object CreateRecurringNotificationRequestObject
     */
    @POST("/notification/tags/program/add?version=omega")
    Call<CreateRecurringNotificationRequestObject> createRecurringNotification(@Body RequestBody createRecurringRequestObject);


    /**
     * DELETE RECURRING NOTIFICATIONS
     *
     * @return object DeleteRecurringNotificationRequestObject
     */
    @POST("/notification/tags/program/delete?version=omega")
    Call<DeleteRecurringNotificationRequestObject> deleteRecurringNotification(@Body RequestBody deleteRecurringRequestObject);

    /**
     * Unlike registerDevice, which sends a typed Device, this takes a prebuilt RequestBody, so the
     * caller chooses the media type and encoding.
     */
    @POST("/notification/device/notloggedin/setup?version=omega")
    Call<RegisterDeviceNotLoggedInRequestObject> registerDeviceNotLoggedIn(@Body RequestBody registerDeviceRequestObject);


    /**
     * PUT CHANGE EMAIL (PUT)
     */
    @PUT("/user/change-email?version=omega")
    Observable<Response<ResponseBody>> putChangeEmail(@Body RequestBody body);


    /**
     * PUT CHANGE PASSWORD (PUT)
     */
    @PUT("/user/change-password?version=omega")
    Observable<Response<ResponseBody>> putChangePassword(@Body RequestBody body);
    
    /**
     * Shares the /vote path with postDislike; only the fixed method=add value tells the two apart,
     * and both take the same kind of prebuilt body.
     */
    @POST("/vote?version=omega&method=add")
    Observable<Response<ResponseBody>> postLike(@Body RequestBody postLikeObject);

    /**
     * Every rating filter comes from queryMap; Retrofit rejects a null map, key or value with
     * IllegalArgumentException before anything is sent.
     */
    @GET("/rating?version=omega")
    Observable<Response<LikeRequestObject>> getLikes(@QueryMap Map<String,String> queryMap);

    /**
     * Same endpoint and body as postLike but with method=remove; an error status still reaches the
     * subscriber inside the Response rather than as an error.
     */
    @POST("/vote?version=omega&method=remove")
    Observable<Response<ResponseBody>> postDislike(@Body RequestBody postLikeObject);

    /**
     * The request shape follows the settings class's fields as the configured converter writes
     * them.
     */
    @POST("/user/settings?version=omega")
    Observable<Response<ResponseBody>> postSettings(@Body UserSettingsRequestObject postSettingsObject);

    /**
     * Has no fixed query string, so any version or other parameter must come through queryMap
     * alongside the body.
     */
    @POST("/sportBettingVote")
    Observable<Response<ResponseBody>> postSportBettingVote(@Body RequestBody postBettingVoteObject,
                                                     @QueryMap Map<String,String> queryMap);

    /**
     * Each list element is sent as its own tags parameter, so [a, b] becomes tags=a&tags=b; any
     * argument passed as null is left out of the URL.
     */
    @GET("/notification/tags?version=omega")
    Observable<Response<PushRequestObject>> getTags(@Query("tags") List<String> tags,
                                             @Query("accessKey") String accessKey,
                                             @Query("urbanAirshipChannelId") String urbanAirshipChannelId,
                                             @Query("tagType") String tagType);

    /**
     * All user lookup parameters come through queryMap; the Response wrapper lets the caller check
     * the status before using the body.
     */
    @GET("/user/info?version=omega")
    Observable<Response<UserInfoResponseObject>> getUserInfo(@QueryMap Map<String,String> queryMap);

    @GET
    Observable<Response<PlayTopListObject>> playTopList(@Url String url);

    /**
     * Same response type as getUserPlayProviders, but from a caller-supplied URL and wrapped in
     * Response, so error statuses do not end the stream.
     */
    @GET
    Observable<Response<PlayProviderRequestObject>> bradeVik(@Url String url);

    /**
     * Without the Response wrapper, a non-2xx reply reaches subscribers as an HttpException error
     * instead of a value.
     */
    @POST("/user/logout?version=omega")
    Observable<ResponseBody> logout(@Body RequestBody logoutObject);

    /**
     * type=play and groupBy=playProgramId are fixed; orderBy and aggregate are appended after
     * them, and either is omitted when null.
     */
    @GET("/dlist?type=play&version=omega&groupBy=playProgramId")
    Observable<Response<PlayTopListObject>> playProviderPageDList(@Query("orderBy") String orderBy,
                                                           @Query("aggregate") RequestObject aggregate,
                                                           @QueryMap Map<String,String> queryMap);

    /**
     * The typed opt-out payload goes to the replace path; status handling is left to the caller
     * through the Response wrapper.
     */
    @POST("/notification/tags/optout/replace?version=omega")
    Observable<Response<ResponseBody>> postOptoutTags(@Body OptoutTagsPayload postOptoutTagsObject);

    /**
     * The int id is written into the path, so 42 gives /user/favorites/42?version=omega followed
     * by the queryMap entries; an error status ends the Observable with an error.
     */
    @DELETE("/user/favorites/{programID}?version=omega")
    Observable<ResponseBody> deleteFavorite(@Path("programID") int programID,
                                     @QueryMap Map<String,String> queryMap);

    /**
     * Same path as getUserFavorites but POST with a typed body; like deleteFavorite it yields the
     * raw body and fails on error statuses.
     */
    @POST("/user/favorites?version=omega")
    Observable<ResponseBody> addFavorite(@Body FavoriteAddRequestObject addFavoriteObject);

    /**
     * Completable discards any response body, completing on a 2xx status and erroring otherwise.
     */
    @PUT("/notification/tags/channel/replace?version=omega")
    Completable updateChannelsTags(@Body UpdateChannelsPayload updateChannelsPayload);

    /**
     * Same pattern as updateChannelsTags, against the lormeVik replace path with its own payload
     * type.
     */
    @PUT("/notification/tags/lormeVik/replace?version=omega")
    Completable updatePlayProvidersTags(@Body UpdatePlayProvidersPayload updatePlayProvidersPayload);
}
