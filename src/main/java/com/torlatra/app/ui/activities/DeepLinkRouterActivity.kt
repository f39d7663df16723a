/*
 * Routes an incoming deep link once external config has loaded, then closes itself with no
 * transition animation. onCreate injects ExternalConfigService and starts the config fetch on the
 * io scheduler. The result is delivered on the main thread to routeCurrentIntent, or an error goes
 * to onConfigFetchError, and both paths end in finish. Routing tries DeepLinkDispatcher first and
 * falls back to DeepLinkResolver, which builds an intent from the data URI. The subscription is
 * held in disposables, so onDestroy cancels a fetch that is still running.
 */
package com.torlatra.app.ui.activities

import android.app.ComponentCaller
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.torlatra.app.App
import com.torlatra.app.ColorIds
import app.startup.ExternalConfigService
import routing.DeepLinkResolver
import app.extensions.logTag
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import app.util2.DeepLinkDispatcher
import app.util2.Logger

abstract class DeepLinkRouterActivity : AppCompatActivity() {

    @Inject
    lateinit var mExternalConfigService: ExternalConfigService

    private val disposables = CompositeDisposable()

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)
        // Injection must come before the fetch below, because mExternalConfigService is lateinit
        // and reading it earlier throws.
        App.activityComponent(this).inject(this)
        configureStatusBar()
        // Results are observed on the main thread, so startActivity and finish run there.
        val disposable = mExternalConfigService.fetchConfig { Observable.just(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::routeCurrentIntent, ::onConfigFetchError)
        disposable.addTo(disposables)
    }

    override fun onDestroy() {
        // Disposing before super drops any pending fetch result, so its callbacks are not
        // delivered after destruction.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent, caller: ComponentCaller) {
        super.onNewIntent(intent, caller)
    }

    private fun routeCurrentIntent(connected: Boolean) {
        handleDeepLink(intent)
        finish()
    }

    private fun onConfigFetchError(e: Throwable) {
        Logger.e(logTag(), "Failed to fetch ExternalConfig")
        Logger.d(e)
        // Go back to the previous activity
        finish()
    }

    private fun configureStatusBar() {
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            statusBarColor = ContextCompat.getColor(this@DeepLinkRouterActivity, ColorIds.statusBar)
        }
    }

    private fun handleDeepLink(intent: Intent): Unit = with(intent) {
        // The fallback runs only when the dispatcher reports that it did not handle the intent. A
        // missing data URI makes requireNotNull throw, and the catch logs that the same way as any
        // resolve or launch failure.
        if (!DeepLinkDispatcher.handleIntent(this@DeepLinkRouterActivity, this)) {
            try {
                val uri = requireNotNull(data)
                startActivity(DeepLinkResolver.resolve(uri))
            } catch (e: Exception) {
                Logger.e(this@DeepLinkRouterActivity.logTag(), "Could not handle deep link for URI: ${dataString ?: ""}")
            }
        }
    }
}
