/*
 * Serves broadcast lists from a cache keyed by date, filters, reminder label, year range and
 * genres, and falls back to the data source. fetchBroadcasts either reloads every row from offset
 * 0 and replaces the entry, or reads the entry and returns it unless the requested offset lies
 * past its end. In that case it fetches one page and saves it. The companion helpers reach the
 * private source and cache through the instance passed to them.
 */
package app.broadcasts

import app.reminder.ReminderManager

import cache.BroadcastCache

import com.torlatra.app.Constants

import io.reactivex.Observable
import io.reactivex.ObservableSource

class BroadcastRepositoryImpl(private val mDataSource: BroadcastDataSource,
                              private val mDataCache: BroadcastCache) : BroadcastRepository {

    override fun fetchBroadcasts(filterName: String, programType: String, shouldShowOldContent: Boolean, date: String,
                                 offset: Int, skipCache: Boolean, yearStart: Int, yearEnd: Int, genres: Set<String>): Observable<BroadcastsData> {
        // Channel filter and program type are part of the key; the old-content flag is not and
        // shares one entry.
        val cacheKey = buildCacheKey("${date}|${filterName}|${programType}", ReminderManager.getInstance().remindTimeLabel, yearStart, yearEnd, genres)
        // The fetch runs when no entry is cached yet or skipCache is set; only otherwise is
        // the cache read and extended page by page.
        return if (!mDataCache.isCached(cacheKey) || skipCache) {
            // Reload everything up to the requested offset and replace the cached entry
            mDataSource.fetchBroadcasts(offset + Constants.PAGE_SIZE, filterName, programType, 0, date,
                    shouldShowOldContent, yearStart, yearEnd, genres)
                    .flatMap { clearAndSave(this, cacheKey, it) }
        } else {
            mDataCache.getCached(cacheKey)
                    .flatMap { fetchAndCache(offset, this, filterName, programType, date,
                            shouldShowOldContent, yearStart, yearEnd, genres, cacheKey, it) }
        }
    }

    companion object {
        private fun fetchAndCache(offset: Int, broadcastRepo: BroadcastRepositoryImpl,
                                  channels: String, programType: String, startTime: String, oldContent: Boolean,
                                  yearStart: Int, yearEnd: Int, labels: Set<String>, cacheKey: String,
                                  dataFromCache: BroadcastsData): ObservableSource<BroadcastsData> {
            // Cached data is reused when it is complete or when the offset falls inside it. With
            // 30 cached items, offset 20 returns the cache and offset 30 triggers a fetch.
            return if (dataFromCache.isComplete || offset < dataFromCache.items.count()) {
                Observable.just(dataFromCache)
            } else {
                // Only PAGE_SIZE items are fetched, starting at offset, and the value emitted is
                // whatever the cache's save returns.
                broadcastRepo.mDataSource.fetchBroadcasts(Constants.PAGE_SIZE, channels, programType, offset, startTime,
                        oldContent, yearStart, yearEnd, labels)
                        .flatMap { saveToCache(broadcastRepo, cacheKey, it) }
            }
        }

        private fun saveToCache(broadcastRepo: BroadcastRepositoryImpl, cacheKey: String,
                                broadcastsData: BroadcastsData): ObservableSource<BroadcastsData> {
            return broadcastRepo.mDataCache.save(cacheKey, broadcastsData)
        }

        private fun clearAndSave(broadcastRepo: BroadcastRepositoryImpl, cacheKey: String,
                                 broadcastsData: BroadcastsData): ObservableSource<BroadcastsData> {
            // clear runs before save, so the old entry is dropped before the reloaded data is
            // stored.
            broadcastRepo.mDataCache.clear(cacheKey)
            return broadcastRepo.mDataCache.save(cacheKey, broadcastsData)
        }
    }

    fun buildCacheKey(date: String, userChannels: String, yearStart: Int, yearEnd: Int, genres: Set<String>): String {
        // Genres appear through the set's toString, so iteration order affects the key, and the
        // caller passes remindTimeLabel as userChannels.
        return "${date}|${userChannels}|${yearStart}|${yearEnd}|${genres}"
    }
}
