/*
 * Defines the source that loads broadcasts for a result limit, offset and filters, returned as an
 * Observable.
 */
package app.broadcasts

import io.reactivex.Observable

interface BroadcastDataSource {
    fun fetchBroadcasts(resultsLimit: Int, filterName: String, programType: String, offset: Int, date: String,
                        shouldShowOldContent: Boolean, yearStart: Int, yearEnd: Int, genres: Set<String>): Observable<BroadcastsData>
}
