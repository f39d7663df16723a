/*
 * Declares a Retrofit endpoint that fetches a Program with a GET request as an RxJava Observable.
 */
package app.program.api

import com.torlatra.app.core.api.models.Program
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface ProgramApi {
    /**
     * Wrapping in Response keeps status and headers, so non-2xx replies arrive as items, not
     * errors.
     */
    @GET("/program")
    fun fetchProgram(@QueryMap params: Map<String, String?>): Observable<Response<Program>>
}
