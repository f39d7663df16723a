package app.api.services

import app.api.RequestBodies
import com.torlatra.app.api.v2.TvApiInterface
import com.torlatra.app.api.v2.requestobjects.FavoriteCalendarRequestObject
import com.torlatra.app.api.v2.requestobjects.FavoriteRequestObject
import io.reactivex.Observable

/**
 * The user's favorites through TvApiInterface (/user/favorites), sent once startup has completed.
 */
class FavoritesApiService(
    tvApiInterface: TvApiInterface,
    startupObservable: Observable<Boolean>
) : RequestBodies(tvApiInterface, startupObservable) {

    /** One page of favorites, as the request's sorting and paging params ask for. */
    fun getFavorites(request: FavoriteRequestObject): Observable<FavoriteRequestObject> =
        executeRequest(Observable.defer { tvApiInterface.getUserFavorites(request, request.params) })

    /** One page of the favorites calendar (/user/favorites/calendar), as the builder's params ask for. */
    fun getCalendar(request: FavoriteCalendarRequestObject.Builder): Observable<FavoriteCalendarRequestObject> =
        executeRequest(Observable.defer { request.build().let { tvApiInterface.getUserCalendar(it, it.params) } })
}
