/*
 * Declares suspending posts that send the map as the JSON request body. Because Message is
 * returned directly, Retrofit throws on a non-2xx status.
 */
package api

import com.torlatra.app.core.api.models.Message
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Newsletter subscription for an access key (ServiceBus); the body is {"accessKey": …}.
 */
interface NewsletterApi {

    @POST("/user/newsletter/subscribe")
    suspend fun subscribeNewsletter(@Body body: Map<String, String>): Message

    @POST("/user/newsletter/unsubscribe")
    suspend fun unsubscribeNewsletter(@Body body: Map<String, String>): Message
}
