/*
 * Retrofit interface that fetches one person by slug and channels from GET /person, wrapped as an
 * RxJava Single of the full Response.
 */
package app.participant2

import com.torlatra.app.core.api.models.Person
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

public interface ParticipantPageApi {
    @GET("/person")
    fun fetchPerson(
        @Query("channels") channels: String,
        @Query("slug") slug: String,
        @Query("noPrograms") noPrograms: Int
    ): Single<Response<Person>>
}
