/*
 * Declares suspending Retrofit calls for devices, tags and messages. Each returns the raw
 * Response, so callers must check the status and the body themselves.
 */
package api

import com.torlatra.app.core.api.models.Message
import com.torlatra.app.core.api.models.NotificationDevicePost
import com.torlatra.app.core.api.models.NotificationDeviceResponse
import com.torlatra.app.core.api.models.NotificationMessageDelete
import com.torlatra.app.core.api.models.NotificationMessagePost
import com.torlatra.app.core.api.models.NotificationMessageResponse
import com.torlatra.app.core.api.models.NotificationMessagesList
import com.torlatra.app.core.api.models.NotificationTagPost
import com.torlatra.app.core.api.models.NotificationTagsList
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Push device setup, notification tags and scheduled notification messages (LazyBus).
 */
interface NotificationApi {

    @POST("/notification/device")
    suspend fun registerDevice(@Body device: NotificationDevicePost): Response<NotificationDeviceResponse>

    @POST("/notification/tag")
    suspend fun addNotificationTag(@Body tag: NotificationTagPost): Response<Message>

    @POST("/notification/tag/delete")
    suspend fun deleteNotificationTag(@Body tag: NotificationTagPost): Response<Message>

    /**
     * A null debug value leaves that query parameter out of the request.
     */
    @POST("/notification/message")
    suspend fun postNotificationMessage(
        @Body message: NotificationMessagePost,
        @Query("debug") debug: Int?,
    ): Response<NotificationMessageResponse>

    @POST("/notification/message/delete")
    suspend fun deleteNotificationMessage(@Body message: NotificationMessageDelete): Response<Message>

    /**
     * accessKey and the channel id are required, while Retrofit omits type and page when they are
     * null.
     */
    @GET("/notification/tag")
    suspend fun getNotificationTags(
        @Query("accessKey") accessKey: String,
        @Query("airshipChannelId") channelId: String,
        @Query("type") type: String?,
        @Query("page") page: Int?,
    ): Response<NotificationTagsList>

    /**
     * mode and page are omitted when null, which leaves the server's defaults in effect.
     */
    @GET("/notification/message")
    suspend fun getNotificationMessages(
        @Query("accessKey") accessKey: String,
        @Query("mode") mode: String?,
        @Query("page") page: Int?,
    ): Response<NotificationMessagesList>
}
