/*
 * Base activity that injects its dependencies before super.onCreate, sets the subclass layout, and
 * holds back the enter transition until the first draw. While alive, it listens to account events
 * to show a newsletter prompt after login. Back key presses and the toolbar home button first go
 * to registered ContainerVisibility listeners; any enabled listener consumes the event before the
 * default handling or up navigation run. It also caches the toolbar so titles go to a custom title
 * view, opens URLs from "ACTION_URL" intents, and passes memory pressure on to the image cache.
 */
package com.torlatra.app.common.integration

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.WindowInsets
import androidx.activity.enableEdgeToEdge
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.annotation.Nullable
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NavUtils
import androidx.core.app.TaskStackBuilder
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.torlatra.app.App
import com.torlatra.app.ColorIds
import com.torlatra.app.DeviceUtils
import com.torlatra.app.TvCache
import com.torlatra.app.TvLogger
import com.torlatra.app.ViewIds
import com.torlatra.app.account.AccountManager
import com.torlatra.app.ui.widgets.TextViewPlus
import app.externalconfig.ExternalConfigSettings
import debug.DebugRepository
import app.di.ActivityComponent
import urlopen.UrlOpener
import app.util2.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import app.newsletter.NewsletterFragment
import app.ui.pager.ContainerVisibility
import java.util.LinkedList
import javax.inject.Inject

/**
 * The base [AppCompatActivity] for Tvnu.
 */
abstract class BaseActivity : AppCompatActivity() {
    /**
     * Set to true on first creation with an intent and on every onNewIntent. Nothing in this class
     * sets it back to false.
     */
    protected var hasNewIntent: Boolean = false

    /**
     * The toolbar. It can be null.
     */
    private var toolbar: Toolbar? = null

    /**
     * Holds the account event subscription and is disposed in onDestroy.
     */
    protected val disposables = CompositeDisposable()

    /**
     * Filled by fragments in onViewCreated and emptied in onDestroyView. dispatchBackPress checks
     * the listeners in insertion order.
     */
    private val listeners = LinkedList<ContainerVisibility>()

    /**
     * The [AccountManager] used by the activity.
     */
    @Inject
    lateinit var mAccountManager: AccountManager

    /**
     * The [DebugRepository] used by the activity.
     */
    @Inject
    lateinit var mDebugRepository: DebugRepository

    /**
     * The [ExternalConfigSettings] used by the activity.
     */
    @Inject
    lateinit var mExternalConfig: ExternalConfigSettings

    /**
     * Injects the [ActivityComponent] into the [BaseActivity].
     * @param activityComponent the [ActivityComponent] for injecting the activity.
     */
    abstract fun injectComponent(activityComponent: ActivityComponent)

    /**
     * Returns the layout resource ID to be used by the [BaseActivity].
     * @return layout resource ID.
     */
    @LayoutRes
    protected abstract fun getLayoutResId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        val appComponent = App.activityComponent(this)
        // Injection runs before super.onCreate so the injected fields are already set when
        // super.onCreate restores any fragments.
        injectComponent(appComponent)

        super.onCreate(savedInstanceState)

        val layoutResId = this.getLayoutResId()
        this.setContentView(layoutResId)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            enableEdgeToEdge()
        }

        val actionBar = this.supportActionBar
        // At this point the action bar is usually still null, because the toolbar is attached
        // later by getToolbar or setSupportActionBar; the safe call handles that.
        actionBar?.setDisplayShowTitleEnabled(false)

        // The transition stays postponed until PreDrawTransitionStarter sees the first pre-draw of
        // the decor view. The listener then removes itself and starts the transition.
        this.postponeEnterTransition()
        val view = this.window.decorView
        val preDrawStarter = PreDrawTransitionStarter(view, this)
        view.viewTreeObserver.addOnPreDrawListener(preDrawStarter)

        if (savedInstanceState == null && intent != null) {
            hasNewIntent = true
        }

        // Events are received on an I/O scheduler and handled on the main thread, where the prompt
        // can show UI. Errors are only logged.
        val accountEvents = mAccountManager.getAccountEvents()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val startShowingNewsletterPrompt = accountEvents.subscribe(
            { event -> showNewsletterPromptIfNeeded(this, event) },
            { throwable -> logError(throwable) })
        startShowingNewsletterPrompt.addTo(disposables)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            window.decorView.setOnApplyWindowInsetsListener { v, insets ->
                applyWindowInsets(v, insets)
            }
        }
    }

    /**
     * Pads the decor view by the status bar height at the top and the navigation bar height at the
     * bottom, and paints the system bar color behind them.
     */
    private fun  applyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        val topInsets = insets.getInsets(WindowInsets.Type.statusBars())
        val bottomInsets = insets.getInsets(WindowInsets.Type.navigationBars())
        v.setBackgroundColor(resources.getColor(ColorIds.systemBarBackground, null))
        v.setPadding(0, topInsets.top, 0, bottomInsets.bottom)
        return insets
    }

    private fun logError(error: Throwable) {
        error.printStackTrace()
        Log.d("####AM", "Error: " + error.message)
    }

    /**
     * Only LoggedIn events are handled. A debug override wins over the remote newsletter config,
     * and a missing config counts as disabled. Example: no override, config enabled, account not
     * needing a newsletter, forced flag unset, so nothing is shown. Setting the forced flag to
     * true would show the prompt.
     */
    private fun showNewsletterPromptIfNeeded(activity: BaseActivity, event: AccountManager.AccountManagerEvent) {
        if (event is AccountManager.AccountManagerEvent.LoggedIn) {
            val override = mDebugRepository.getNewsletterPromptOverride()
            val enabled = override ?: mExternalConfig.getNewsletterConfig()?.enabled ?: false

            val shouldNotificationBeForced = mDebugRepository.getNewsletterPromptForced() ?: false

            if (enabled && (event.account.needsNewsletter() || shouldNotificationBeForced)) {
                NewsletterFragment.showNewsletter(activity)
            }
        }
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    @CallSuper
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        hasNewIntent = true
        // Replacing the stored intent lets later getIntent calls, including handleUrlIntent
        // callers, see the newest intent.
        this.intent = intent
    }

    @CallSuper
    override fun setTitle(title: CharSequence) {
        // getToolbar may also set the action bar as a side effect. The title goes to the custom
        // title view when the toolbar has one, and otherwise to the framework title.
        val toolbar = this.getToolbar()
        if (toolbar == null) {
            super.setTitle(title)
            return
        }
        val titleView = toolbar.findViewById<TextViewPlus>(ViewIds.toolbarTitle)
        if (titleView == null) {
            super.setTitle(title)
        } else {
            titleView.text = title
        }
    }

    override fun setTitle(titleId: Int) {
        // Same routing as the CharSequence overload, using the resource ID.
        val toolbar = this.getToolbar()
        if (toolbar == null) {
            super.setTitle(titleId)
            return
        }
        val titleView = toolbar.findViewById<TextViewPlus>(ViewIds.toolbarTitle)
        if (titleView == null) {
            super.setTitle(titleId)
        } else {
            titleView.setText(titleId)
        }
    }

    /**
     * Creates a Snackbar, or returns null if no view to host it is found.
     * @param messageId the resource ID of the message to display.
     * @param duration the duration of the message to display.
     */
    fun showSnackbar(@StringRes messageId: Int, duration: Int): Snackbar? {
        // Uses the dedicated snackbar host if the layout has one, and otherwise the content
        // container. The caller still has to call show() on the result.
        var rootView = findViewById<View>(ViewIds.snackbarHost)
        if (rootView == null) {
            rootView = findViewById(ViewIds.contentContainer)
        }

        return if (rootView != null) {
            Snackbar.make(rootView, messageId, duration)
        } else {
            null
        }
    }

    @CallSuper
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button always reports the item as handled, because handleUpNavigation returns
        // true.
        return if (item.itemId == android.R.id.home) {
            handleUpNavigation()
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun handleUpNavigation(): Boolean {
        // An enabled listener consumes the event before any activity is started or finished.
        if (dispatchBackPress()) return true

        val upIntent = NavUtils.getParentActivityIntent(this)
        // When there is a parent intent and the task must be recreated or this is the root, a new
        // back stack to the parent is built. Without a parent intent, or with a parent while not
        // being the root, the activity finishes.
        if (upIntent != null && (NavUtils.shouldUpRecreateTask(this, upIntent)
                    || isTaskRoot)
        ) {
            TaskStackBuilder.create(this)
                .addNextIntentWithParentStack(upIntent)
                .startActivities()
        } else if (upIntent != null && isTaskRoot) {
            NavUtils.navigateUpTo(this, upIntent)
        } else {
            finish()
        }
        return true
    }

    /**
     * Gets the tool bar, or null if it could not be found.
     * @return the tool bar.
     */
    @Nullable
    fun getToolbar(): Toolbar? {
        // The lookup happens only while no toolbar is cached. A found toolbar is also set as the
        // action bar.
        if (this.toolbar == null) {
            this.toolbar = this.findViewById(ViewIds.toolbar)
            if (this.toolbar != null) {
                val toolbar = this.toolbar
                this.setSupportActionBar(toolbar)
            }
        }

        return this.toolbar
    }

    override fun setSupportActionBar(@Nullable toolbar: Toolbar?) {
        // Only the first non-null toolbar is cached, so setTitle keeps using it even if a later
        // toolbar becomes the action bar.
        if (this.toolbar == null) {
            this.toolbar = toolbar
        }

        super.setSupportActionBar(toolbar)
    }

    /**
     * Returns null unless a subclass overrides it.
     */
    open fun getContentFragment(): Fragment? {
        return null
    }

    /**
     * Locks the orientation to portrait.
     */
    fun lockOrientationToPortrait() {
        TvLogger.logInfo("Rotation-test", "lockOrientationToPortrait")
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Unlocks the user-defined orientation of the screen.
     */
    fun unlockOrientation() {
        TvLogger.logInfo("Rotation-test", "unlockOrientation")
        // Devices that are neither tablet-or-phone nor wide-layout stay in portrait. All others
        // follow the sensor and user settings again.
        if (!DeviceUtils.isTabletOrPhone() && !DeviceUtils.hasWideLayout()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            val requestedOrientation = requestedOrientation
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // A back key press consumed by a listener stops here, so neither the default handling nor
        // onBackPressed runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dispatchBackPress()) {
                return true
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    @Suppress("UNCHECKED_CAST")
    protected open fun handleUrlIntent(intent: Intent) {
        when (intent.action) {
            "ACTION_URL" -> {

                // If these are present, then the intent was deep linked.

                val queryParams: HashMap<String, String>? =
                    intent.extras?.get("DeepLinkDispatch.EXTRA_QUERY_PARAMS") as? HashMap<String, String>

                val url: String = (if (queryParams == null) {
                    intent.extras?.getString("EXTRA_URL")
                } else if (queryParams.containsKey("url")) {
                    queryParams["url"]
                } else if (queryParams.containsKey("EXTRA_URL")) {
                    queryParams["EXTRA_URL"]
                } else {
                    throw IllegalArgumentException("Missing URL Extra for EXTRA_OPEN_URL Action")
                }) ?: return


                // Open it
                UrlOpener.openUrl(this, url)
                return
            }
            else -> {
                return
            }
        }
    }

    override fun onLowMemory() {
        // Empties the app cache and the image loader's memory cache.
        TvCache.getInstance().clear()
        com.bumptech.glide.Glide.get(this).onLowMemory()
        val logMsg = "onLowMemory(): Cleared cache."
        TvLogger.logWarning("X", logMsg)
        Logger.logMessage(logMsg)
    }

    override fun onTrimMemory(level: Int) {
        // Passes the trim level to the image loader so it frees memory in proportion to the level.
        com.bumptech.glide.Glide.get(this).onTrimMemory(level)
        super.onTrimMemory(level)
    }

    fun addListener(listener: ContainerVisibility) {
        // Duplicates are allowed, and each remove takes away one occurrence.
        listeners.add(listener)
    }

    fun removeListener(listener: ContainerVisibility) {
        listeners.remove(listener)
    }

    private fun dispatchBackPress(): Boolean {
        // Iterates over a copy so a listener that adds or removes listeners inside isEnabled
        // cannot break the loop. It stops at the first enabled listener, so the getters of later
        // listeners are not called.
        for (listener in listeners.toList()) {
            if (listener.isEnabled) {
                return true
            }
        }
        return false
    }

    companion object {
        init {
            // Runs once when BaseActivity is first loaded, before any instance exists, so vector
            // drawables from resources are enabled for every subclass.
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }
}
