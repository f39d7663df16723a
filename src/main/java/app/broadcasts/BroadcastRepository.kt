/*
 * Defines the cached broadcast lookup, where skipCache forces a reload instead of reading stored
 * data.
 */
package app.broadcasts

import io.reactivex.Observable

interface BroadcastRepository {
    fun fetchBroadcasts(filterName: String, programType: String, shouldShowOldContent: Boolean, date: String,
                        offset: Int, skipCache: Boolean, yearStart: Int, yearEnd: Int, genres: Set<String>): Observable<BroadcastsData>
}
