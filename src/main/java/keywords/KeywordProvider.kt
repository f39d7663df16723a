/*
 * Supplies ad keyword lists as an RxJava Observable, backed by a ProgramDetailsModule that start()
 * creates and loads and stop() detaches and discards. keywords() returns a single empty list when
 * the location config is disabled or no manager exists, so start() must come first. Otherwise each
 * subscription emits the cached keywords if present, then registers a KeywordsFetchCallback and
 * triggers a fetch. The callback either emits the fetched list and completes, or fails the stream.
 */
package keywords

import glimr.GlimrRepository
import app.ads5.AdConfig
import android.content.Context
import com.torlatra.app.TvLogger
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import tags.GlimrKeywordsListener
import tags.ProgramDetailsModule

class KeywordProvider(
    private val appContext: Context,
    private val adsConfig: AdConfig
) : GlimrRepository {
    private var keywordManager: ProgramDetailsModule? = null

    override fun start() {
        keywordManager = ProgramDetailsModule.create().apply {
            load(
                appContext,
                adsConfig.location.glimrApiToken,
                false,
                90,
                null,
                false,
                false,
                false
            )
        }
    }

    /**
     * Clears the listener before dropping the manager so it no longer holds an emitter.
     */
    override fun stop() {
        keywordManager?.setListener(null)
        keywordManager = null
    }

    override fun keywords(): Observable<List<String>> {
        // The disabled check wins even after start(), so no fetch happens.
        if (!adsConfig.location.enabled) return Observable.just(emptyList())
        // Observable.create defers the work: each new subscription sets a listener and calls
        // fetch() again.
        return keywordManager
            ?.let { manager -> Observable.create<List<String>> { emitKeywords(manager, it) } }
            ?: Observable.just(emptyList())
    }

    private fun emitKeywords(manager: ProgramDetailsModule, emitter: ObservableEmitter<List<String>>) {
        // A subscriber can see two emissions: the cached list first, then the fetched one.
        manager.cachedKeywords()?.let {
            val cachedKeywords = ProgramDetailsModule.toKeywordLists(it)
            TvLogger.logInfo("location:behaviour", "Using cached keywords: $cachedKeywords")
            emitter.onNext(cachedKeywords)
        } ?: TvLogger.logInfo("location:behaviour", "Lack of cached keywords")
        manager.setListener(KeywordsFetchCallback(emitter))
        manager.fetch()
        TvLogger.logInfo("location:behaviour", "Glimr keywords fetch started")
        // Disposing the subscription removes the listener, so later callbacks don't reach a
        // disposed emitter.
        emitter.setCancellable { clearListener(manager) }
    }

    private fun clearListener(manager: ProgramDetailsModule) = manager.setListener(null)

    class KeywordsFetchCallback(
        private val emitter: ObservableEmitter<List<String>>
    ) : GlimrKeywordsListener {
        override fun onKeywordsUpdated(glimrTags: HashMap<String, ArrayList<String>>) {
            val keywords = ProgramDetailsModule.toKeywordLists(glimrTags)
            TvLogger.logInfo("location:behaviour", "Using updated keywords: $keywords")
            emitter.onNext(keywords)
            // Completing after one fetched list makes each subscription end after its fetch.
            emitter.onComplete()
        }

        override fun onKeywordsError(responseCode: Int, errorMessage: String) {
            val e = "Failed to fetch keywords: $errorMessage"
            TvLogger.logWarning("location:behaviour", e)
            // The error terminates the stream; responseCode appears only in the callback
            // signature.
            emitter.onError(RuntimeException(e))
        }
    }

    companion object {
        private val TAG = KeywordProvider::class.java.simpleName
    }
}
