/*
 * Hosts an end-side drawer that shows a details page or a web page over the main content, and
 * keeps the user-visible hints of both sides in step with the drawer. View intents go through
 * handleUrlIntent to handleIncomingIntent, which either loads a URL into the web page or copies
 * deep-link extras into arguments for a details page. When the other kind of page is already open,
 * the drawer closes first and the new page opens after a delay. Activity starts wait for an open
 * drawer to close, through a one-shot listener that onDrawerClosed runs. Whether details are open
 * is saved across recreation.
 */
package com.torlatra.app.main.integration

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.torlatra.app.ui.fragments.detailsv2.view.DetailsFragment
import app.feed.StartFeedFragment
import app.popup.PopupBuilder
import app.ui.webview.WebViewFragment
import app.util2.Logger
import app.util2.ViewUtils
import com.torlatra.app.ColorIds
import com.torlatra.app.Constants
import com.torlatra.app.DeviceUtils
import com.torlatra.app.DrawableIds
import com.torlatra.app.IntentFactory
import com.torlatra.app.TvLogger
import com.torlatra.app.ViewIds
import com.torlatra.app.details.broadcast.integration.BroadcastDetailsFragment
import com.torlatra.app.details.program.integration.ProgramDetailsFragment
import com.torlatra.app.details.sport.integration.SportEventFragment

/**
 * The drawerLayout field is only set in onCreate, so no drawer method may run before it, and the
 * layout set up by super.onCreate must contain ViewIds.drawerLayout.
 */
abstract class DrawerActivity : MainActivity(), DrawerLayout.DrawerListener, Constants {

    private lateinit var drawerLayout: DrawerLayout
    /**
     * Set in onDestroy; both show methods check it, so delayed posts that arrive after destruction
     * commit no fragment transaction.
     */
    private var isDestroyed = false
    /**
     * One-shot listener run by onDrawerClosed; the listener installed by startIntentAfterDrawer
     * clears it after running.
     */
    private var drawerListener: DrawerListener? = null
    /**
     * Read by onDrawerClosed to decide whether the content fragment gets its visible hint back,
     * then reset to true, so a false value affects only the next close.
     */
    private var restoreVisibility = true

    override fun onDrawerStateChanged(newState: Int) {}

    /**
     * Every callback here reports DETAILS, whatever drawer view moved.
     */
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        onDrawerSlide(DrawerPage.DETAILS, slideOffset)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isDestroyed = false

        drawerLayout = findViewById<DrawerLayout>(ViewIds.drawerLayout)
        drawerLayout.addDrawerListener(this)
        drawerLayout.setDrawerShadow(DrawableIds.drawerShadow, Gravity.END)
        drawerLayout.setScrimColor(ViewUtils.getColorSafe(ColorIds.scrim))

        // On a fresh start on a tablet, the end drawer is locked closed; onDrawerOpened and
        // closeRightDrawer unlock it.
        if (savedInstanceState == null && DeviceUtils.isTabletDevice()) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END)
        }

        // The saved flag is true only when a details page was open in the drawer, so a web page or
        // an empty drawer is closed on restore; for example, a rotation with the web page showing
        // saves false and closes the drawer.
        if (savedInstanceState != null) {
            val isRightDrawerOpen = savedInstanceState.getBoolean("IS_RIGHT_DRAWER_OPEN", false)
            if (!isRightDrawerOpen) {
                closeDrawer()
            }
        }
    }

    override fun onDestroy() {
        // Removing the listener first means no drawer callback reaches the activity after
        // teardown.
        drawerLayout.removeDrawerListener(this)
        isDestroyed = true
        super.onDestroy()
    }

    // Hooks for subclasses, called from the drawer callbacks
    open fun onDrawerSlide(drawer: DrawerPage, slideOffset: Float) {}
    fun onDetailsOpened(drawer: DrawerPage) {}
    fun onDetailsClosed(drawer: DrawerPage) {}

    /**
     * The one-shot listener runs before the visibility check, so the restoreVisibility value it
     * sets applies to this close before the reset at the end.
     */
    override fun onDrawerClosed(drawerView: View) {
        TvLogger.logDebug(TAG, "Closed: %s", drawerView)
        val drawerPage = DrawerPage.DETAILS

        onDetailsClosed(drawerPage)
        drawerListener?.onClosed(drawerPage)

        // The content fragment regains its visible hint and the fragment in the drawer, found by
        // the drawer view's id, loses it.
        val contentFragment = getContentFragment()
        if (contentFragment != null && restoreVisibility) {
            contentFragment.setUserVisibleHint(true)
        }

        val fragment = supportFragmentManager.findFragmentById(drawerView.id)
        if (fragment != null) {
            fragment.setUserVisibleHint(false)
        }

        restoreVisibility = true
    }

    override fun onDrawerOpened(drawerView: View) {
        TvLogger.logDebug(TAG, "Opened: %s", drawerView)

        onDetailsOpened(DrawerPage.DETAILS)

        // The reverse of onDrawerClosed: the content loses its visible hint and the drawer's
        // fragment gains it.
        val contentFragment = getContentFragment()
        if (contentFragment != null) {
            contentFragment.setUserVisibleHint(false)
        }

        val fragment = supportFragmentManager.findFragmentById(drawerView.id)
        if (fragment != null) {
            fragment.setUserVisibleHint(true)
        }

        // Opening clears any lock, such as the tablet lock from onCreate.
        if (drawerLayout.getDrawerLockMode(Gravity.END) != DrawerLayout.LOCK_MODE_UNLOCKED) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.END)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back closes an open drawer and consumes the key; with the drawer closed, the key goes to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isDrawerOpen) {
                drawerLayout.closeDrawers()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // True only when the details tag is attached and the drawer is open; a web page in the
        // drawer saves false.
        outState.putBoolean("IS_RIGHT_DRAWER_OPEN", isDetailsOpenInDrawer)
    }

    /**
     * Opens the end drawer if it is not already open and unlocks it.
     */
    private fun closeRightDrawer() {
        if (!isDrawerOpen) {
            drawerLayout.openDrawer(Gravity.END)
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.END)
            // Before its first layout (a launch intent) the drawer opens at once and tells no
            // listener, so the page in it is shown here as onDrawerOpened shows it after a slide.
            if (isDrawerOpen) onDrawerOpened(findViewById(ViewIds.detailsContainer))
        }
    }

    /**
     * Callers that just replaced the drawer's page rely on the drawer being closed beforehand, so
     * that this opens it.
     */
    private fun toggleRightDrawer() {
        if (isDrawerOpen) {
            closeDrawer()
        } else {
            closeRightDrawer()
        }
    }

    /**
     * With the drawer open, the start waits for onDrawerClosed, where the listener applies
     * restoreVisibility, starts the activity, logs a missing target and removes itself. With the
     * drawer closed, the activity starts at once and restoreVisibility is untouched.
     */
    private fun startIntentAfterDrawer(intent: Intent, restoreVisibility: Boolean) {
        if (isDrawerOpen) {
            // Start the activity once the drawer has finished closing
            setCloseListener(object : DrawerListener {
                override fun onClosed(drawer: DrawerPage) {
                    DrawerActivity.setRestoreVisibility(this@DrawerActivity, restoreVisibility)
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        Logger.log("Unable to start activity: $intent")
                        Logger.logException(e)
                    }

                    DrawerActivity.setDrawerListener(this@DrawerActivity, null)
                }
            })
        } else {
            startActivity(intent)
        }
    }

    /**
     * Runs after the delay in openDetails, when the drawer has closed, so the toggle opens it on
     * the new page.
     */
    private fun showDetailsFromArgs(args: Bundle) {
        showDetailsFragment(args)
        toggleRightDrawer()
    }

    /**
     * Picks the page by the first id set, in this order: sport event, broadcast, program (which
     * needs both id and slug), else DetailsFragment with the whole bundle. For example, a program
     * id with a null slug and no other ids falls to DetailsFragment.
     */
    private fun showDetailsFragment(fragmentArgs: Bundle) {
        if (isDestroyed)
            return

        val sportEventId = fragmentArgs.getString("com.torlatra.app.ARG_SPORT_DETAILS_ID")
        val broadcastDetailsBroadcastId = fragmentArgs.getString("com.torlatra.app.ARG_BROADCAST_DETAILS_BROADCAST_ID")
        val programDetailsProgramId = fragmentArgs.getString("com.torlatra.app.ARG_PROGRAM_DETAILS_PROGRAM_ID")
        val programDetailsProgramSlug = fragmentArgs.getString("com.torlatra.app.ARG_PROGRAM_DETAILS_PROGRAM_SLUG")

        val detailsFragment: androidx.fragment.app.Fragment
        if (sportEventId != null) {
            detailsFragment = SportEventFragment.newInstance(sportEventId)
        } else if (broadcastDetailsBroadcastId != null) {
            detailsFragment = BroadcastDetailsFragment.newInstance(broadcastDetailsBroadcastId)
        } else if (programDetailsProgramId != null && programDetailsProgramSlug != null) {
            detailsFragment = ProgramDetailsFragment.newInstance(programDetailsProgramSlug, programDetailsProgramId)
        } else {
            detailsFragment = DetailsFragment.newInstance(fragmentArgs)
        }

        // Pending transactions run at once, so the tag lookups in isDetailsShown and
        // isWebviewShown see the swap before the drawer is toggled; the replace also removes a web
        // page from the container.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(ViewIds.detailsContainer, detailsFragment, "details")
        transaction.commit()
        supportFragmentManager.executePendingTransactions()
    }

    /**
     * closeDrawer only starts an animated close, so this listener is in place when onDrawerClosed
     * fires.
     */
    private fun setCloseListener(listener: DrawerListener) {
        closeDrawer()
        drawerListener = listener
    }

    private fun showWebviewFromUrl(intentUrl: String) {
        showWebviewDetails(intentUrl)
        toggleRightDrawer()
    }

    /**
     * An existing web page found by its tag is reused and given the new URL, otherwise a new one
     * is made; either way it goes into the container under that tag and is committed at once.
     */
    private fun showWebviewDetails(url: String) {
        if (isDestroyed)
            return

        var detailsWebview: WebViewFragment? = supportFragmentManager.findFragmentByTag("details_webview") as? WebViewFragment

        if (detailsWebview != null) {
            detailsWebview.loadUrl(url)
        } else {
            detailsWebview = WebViewFragment.newInstance(url)
        }

        val trans = supportFragmentManager.beginTransaction()
        trans.replace(ViewIds.detailsContainer, detailsWebview, "details_webview")
        trans.commit()
        supportFragmentManager.executePendingTransactions()
    }

    private fun handleIncomingIntent(incomingIntent: Intent) {
        val bundle = incomingIntent.getExtras()
        // A details URL extra takes priority over every deep-link extra and routes to the web
        // page.
        if (bundle != null && bundle.containsKey("com.torlatra.app.EXTRA_DETAILS_URL")) {
            openUrlDetails(bundle.getString("com.torlatra.app.EXTRA_DETAILS_URL")!!)
        } else {
            // Extras are read from the resolved intent; a missing int becomes Int.MIN_VALUE and is
            // passed on as it is, and a missing string is stored as null.
            val intent = IntentFactory.resolveDeepLink(incomingIntent)

            val ignoreUserSettings = intent.getBooleanExtra("com.torlatra.app.EXTRA_IGNORE_USER_SETTINGS", false)
            val openedFromPush = intent.getBooleanExtra("com.torlatra.app.EXTRA_OPENED_FROM_PUSH", false)
            val broadcastId = intent.getStringExtra("com.torlatra.app.EXTRA_BROADCAST_ID")
            val programId = intent.getIntExtra("com.torlatra.app.EXTRA_PROGRAM_ID", Int.MIN_VALUE)
            val programSlug = intent.getStringExtra("com.torlatra.app.EXTRA_PROGRAM_SLUG")
            val playProgramIdentifier = intent.getStringExtra("com.torlatra.app.EXTRA_PLAY_PROGRAM_IDENTIFIER")
            val playEpisodeId = intent.getIntExtra("com.torlatra.app.EXTRA_PLAY_EPISODE_ID", Int.MIN_VALUE)
            val sportEventId = intent.getStringExtra("com.torlatra.app.EXTRA_SPORT_DETAILS_EVENT_ID")
            val broadcastDetailsBroadcastId = intent.getStringExtra("com.torlatra.app.EXTRA_BROADCAST_DETAILS_ID")
            val programDetailsProgramId = intent.getStringExtra("com.torlatra.app.EXTRA_PROGRAM_DETAILS_PROGRAM_ID")
            val programDetailsProgramSlug = intent.getStringExtra("com.torlatra.app.EXTRA_PROGRAM_DETAILS_SLUG")

            val detailsFragmentArgs = Bundle()
            detailsFragmentArgs.putString("com.torlatra.app.ARG_BROADCAST_ID", broadcastId)
            detailsFragmentArgs.putInt("com.torlatra.app.ARG_PROGRAM_ID", programId)
            detailsFragmentArgs.putString("com.torlatra.app.ARG_PROGRAM_SLUG", programSlug)
            detailsFragmentArgs.putString("com.torlatra.app.ARG_PLAY_PROGRAM_IDENTIFIER", playProgramIdentifier)
            detailsFragmentArgs.putInt("com.torlatra.app.ARG_PLAY_EPISODE_ID", playEpisodeId)
            detailsFragmentArgs.putBoolean("com.torlatra.app.ARG_IGNORE_USER_SETTINGS", ignoreUserSettings)
            detailsFragmentArgs.putBoolean("com.torlatra.app.ARG_OPENED_FROM_PUSH", openedFromPush)
            detailsFragmentArgs.putString("com.torlatra.app.ARG_SPORT_DETAILS_ID", sportEventId)
            detailsFragmentArgs.putString("com.torlatra.app.ARG_BROADCAST_DETAILS_BROADCAST_ID", broadcastDetailsBroadcastId)
            detailsFragmentArgs.putString("com.torlatra.app.ARG_PROGRAM_DETAILS_PROGRAM_ID", programDetailsProgramId)
            detailsFragmentArgs.putString("com.torlatra.app.ARG_PROGRAM_DETAILS_PROGRAM_SLUG", programDetailsProgramSlug)

            // With details already open in the drawer, the page is replaced in place and marked
            // visible, because a toggle would close the drawer.
            if (isDetailsOpenInDrawer) {
                showDetailsFragment(detailsFragmentArgs)
                setDetailsUserVisible(true)
            } else {
                openDetails(detailsFragmentArgs)
            }

            // A start feed in the content is told it was reselected after every deep link handled
            // here.
            val fragment = getContentFragment()
            if (fragment is StartFeedFragment) {
                fragment.onReselected()
            }
        }
    }

    /**
     * With the web page open, the toggle closes the drawer and, 500 ms later, showDetailsFromArgs
     * shows details and toggles the drawer open again.
     */
    private fun openDetails(fragmentArgs: Bundle) {
        if (isWebviewOpenInDrawer) {
            // Let the open drawer close before swapping its content
            toggleRightDrawer()
            val handler = Handler()
            handler.postDelayed({ showDetailsFromArgs(fragmentArgs) }, 500)
        } else {
            showDetailsFragment(fragmentArgs)
            toggleRightDrawer()
        }
    }

    /**
     * Mirrors openDetails: an open details page is closed first and the web page follows after 500
     * ms, otherwise the web page is shown and the drawer toggled.
     */
    private fun openUrlDetails(url: String) {
        if (isDetailsOpenInDrawer) {
            // Let the open drawer close before swapping its content
            toggleRightDrawer()
            val handler = Handler()
            handler.postDelayed({ showWebviewFromUrl(url) }, 500)
        } else {
            showWebviewDetails(url)
            toggleRightDrawer()
        }
    }

    /** Closes the details drawer, so the main content shows. */
    fun showMain() = closeDrawer()

    /**
     * Acts only on the end drawer and only when it is open; the close is animated, so
     * onDrawerClosed runs later.
     */
    private fun closeDrawer() {
        if (isDrawerOpen) {
            drawerLayout.closeDrawer(Gravity.END)
        }
    }

    /**
     * Every start routed here waits for the drawer and passes true, so the content regains its
     * visible hint after the close.
     */
    override fun startActivityIntent(intent: Intent) {
        startIntentAfterDrawer(intent, true)
    }

    private val isDetailsOpenInDrawer: Boolean
        get() = isDetailsShown && isDrawerOpen

    /**
     * A fragment counts as shown while it exists under its tag and is not detached.
     */
    private val isDetailsShown: Boolean
        get() {
            val fragment = supportFragmentManager.findFragmentByTag("details")
            return fragment != null && !fragment.isDetached
        }

    private val isWebviewOpenInDrawer: Boolean
        get() = isWebviewShown && isDrawerOpen

    private val isWebviewShown: Boolean
        get() {
            val fragment = supportFragmentManager.findFragmentByTag("details_webview")
            return fragment != null && !fragment.isDetached
        }

    /**
     * Only ACTION_VIEW intents reach the drawer; after handling, hasNewIntent is cleared and any
     * showing popup is dismissed.
     */
    override fun handleUrlIntent(intent: Intent) {
        super.handleUrlIntent(intent)
        if (Intent.ACTION_VIEW == intent.action) {
            handleIncomingIntent(intent)
            hasNewIntent = false
            if (PopupBuilder.isShowing(this)) {
                PopupBuilder.dismiss(this)
            }
        }
    }

    /**
     * Only a DetailsFragment under the details tag has its hint changed; any other fragment there
     * is left as it is.
     */
    protected fun setDetailsUserVisible(isVisibleToUser: Boolean) {
        val fragment = supportFragmentManager.findFragmentByTag("details")
        if (fragment is DetailsFragment) {
            fragment.setUserVisibleHint(isVisibleToUser)
        }
    }

    /**
     * Counts only the end-side drawer.
     */
    val isDrawerOpen: Boolean
        get() = drawerLayout.isDrawerOpen(Gravity.END)

    enum class DrawerPage {
        FAVORITES,
        DETAILS
    }

    /**
     * Called from onDrawerClosed once the drawer has finished closing.
     */
    interface DrawerListener {
        fun onClosed(drawer: DrawerPage)
    }

    companion object {
        private val TAG = DrawerActivity::class.java.getSimpleName()

        /**
         * Write private fields of the given activity; the close listener uses them to set
         * restoreVisibility and to remove itself.
         */
        private fun setDrawerListener(activity: DrawerActivity, listener: DrawerListener?) {
            activity.drawerListener = listener
        }

        private fun setRestoreVisibility(activity: DrawerActivity, restoreVisibility: Boolean) {
            activity.restoreVisibility = restoreVisibility
        }
    }

}
