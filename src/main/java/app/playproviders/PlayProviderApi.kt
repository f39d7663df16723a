/*
 * Wraps the play provider endpoint. It builds a fixed set of query options (order, inactive flag,
 * aggregate, integration and version), calls the service and turns the HTTP response into a Single
 * of the provider list. Failures reach the subscriber as errors, either from the service call
 * itself or as TvApiException for non-2xx responses.
 */
package app.playproviders

import app.playprovider.PlayProviderApi as ApiService
import com.torlatra.app.api.v2.TvApiException
import com.torlatra.app.api.v2.models.PlayProvider
import com.torlatra.app.api.v2.requestobjects.PlayProviderRequestObject
import io.reactivex.Single
import retrofit2.Response

class PlayProviderApi(
    private val api: ApiService
) {

    companion object


    /**
     * Each call builds a new options map, so no state is shared between requests.
     */
    fun fetchPlayProviders(): Single<List<PlayProvider>> {
        // LinkedHashMap keeps the query parameters in insertion order.
        val options: MutableMap<String, String> = LinkedHashMap()
        options["orderBy"] = "prio[desc]"
        options["isInactive"] = "0"
        // All whitespace is stripped from the aggregate expression
        options["aggregate"] = """
            imageRelation(
                forBackground=none
            ),
            imageRelation.image
        """.filterNot { it.isWhitespace() }
        options["integration"] = "tms"
        options["version"] = "omega"
        // A non-2xx response becomes a TvApiException error instead of a body; a successful empty
        // body yields null here.
        return api.getPlayProviders(options).flatMap { response: Response<PlayProviderRequestObject> ->
            if (response.isSuccessful) Single.just(response.body()) else Single.error(
                TvApiException(response.raw())
            )
        }.map { it.result }
    }
}
