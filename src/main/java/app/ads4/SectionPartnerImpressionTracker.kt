/*
 * Sends HTTP GET requests to impression links on the RxJava IO scheduler, but only after
 * `setEnabled(true)`; tracking is off by default. Each link gets its own `Observable.generate`
 * stream whose state is a single OkHttp `Call`. The generator executes that call, emits the link
 * on a successful response and completes. The subscriber then logs the success, or logs any error
 * that reaches the stream.
 */
package app.ads4

import app.util2.Logger
import com.torlatra.app.TvLogger
import io.reactivex.Emitter
import io.reactivex.functions.BiConsumer
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.Callable
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

class SectionPartnerImpressionTracker(private val mOkHttpClient: OkHttpClient) {

    companion object

    private var enabled = false

    private fun buildCall(impressionLink: String): Call {
        return mOkHttpClient.newCall(
            Request.Builder()
                .url(impressionLink)
                .build()
        )
    }

    private fun emitImpression(
        impressionLink: String,
        call: Call,
        stringEmitter: Emitter<String>
    ) {
        if (call.isCanceled() || call.isExecuted())
            stringEmitter.onComplete()

        try {
            // `use` closes the response. An unsuccessful status emits nothing, so the stream just
            // completes and nothing is logged.
            call.execute().use { response ->
                if (response.isSuccessful)
                    stringEmitter.onNext(impressionLink)
            }
        } catch (ignored: IOException) {
            ignored.printStackTrace() // ignore errors
        }
        // Completing after the single attempt stops `generate` from calling the generator again,
        // so each link is requested at most once.
        stringEmitter.onComplete()
    }

    private fun logSuccess(successLink: String){
        TvLogger.logDebug("SectionPartnerImpressionTracker","Impression tracking called with success for: $successLink")
    }

    private fun logTrackingError(throwable: Throwable){
        Logger.e("SectionPartnerImpressionTracker", "Custom impression tracking failed.")
        Logger.d(throwable)
    }

    /**
     * When disabled, this returns without building a request. An unparsable link makes
     * `Request.Builder.url` throw inside the initial-state callable, which ends in
     * `logTrackingError`.
     */
    fun trackImpression(link: String) {
        if (enabled) {
            Observable.generate(
                Callable { buildCall(link) },
                BiConsumer<Call, Emitter<String>> { call, stringEmitter ->
                    emitImpression(
                        link,
                        call,
                        stringEmitter
                    )
                }
            ).subscribeOn(Schedulers.io())
                .subscribe(
                    { successLink -> logSuccess(successLink) },
                    { throwable -> logTrackingError(throwable) }
                )
        }
    }

    fun trackImpressions(links: List<String>?) {
        // A null list is ignored. Each link starts an independent background request, with no
        // ordering between them.
        if (enabled && links != null) {
            for (impressionLink in links){
                trackImpression(impressionLink)
            }
        }
    }

    @JvmName("enable") // the private property's setter takes setEnabled on the JVM
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
