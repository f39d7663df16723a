/*
 * Builds the Intents the app navigates with, choosing for each destination between a fragment
 * hosted by App.mainActivityClass, a SimpleFragmentActivity, or a dedicated activity, based on
 * DeviceUtils layout checks. Fragment destinations pass through createSimpleFragmentIntent, which
 * stores the fragment class name and argument Bundle under EXTRA_FRAGMENT_CLASS and
 * EXTRA_FRAGMENT_ARGS. Deep-link builders compose a URI from the protocol and scheme held in this
 * object, so setProtocol and setScheme must run before any of them. resolveDeepLink works the
 * other way, copying incoming DEEP_LINK_* extras onto the keys the detail screens read.
 */
package com.torlatra.app

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.torlatra.app.api.v2.models.PlayProgram
import com.torlatra.app.channel.integration.ChannelActivity
import com.torlatra.app.collections.programlist.integration.ProgramListActivity
import com.torlatra.app.collections.programlist.integration.ProgramListFragment
import com.torlatra.app.details.broadcast.integration.BroadcastDetailsActivity
import com.torlatra.app.details.program.integration.ProgramDetailsActivity
import com.torlatra.app.details.sport.integration.SportEventActivity
import com.torlatra.app.main.integration.SmallTabletMainActivity
import com.torlatra.app.main.integration.TabletMainActivity
import com.torlatra.app.participant.integration.ParticipantPageFragment
import com.torlatra.app.participant.integration.ParticipantPageActivity
import com.torlatra.app.play.programlists.integration.ProgramListsActivity
import com.torlatra.app.tableau.ui.userblocking.integration.UserBlockingActivity
import com.torlatra.app.ui.activities.DetailsActivity
import com.torlatra.app.ui.activities.SettingsActivity
import com.torlatra.app.ui.activities.SimpleFragmentActivity
import app.hybrid.HybridWebFragment
import com.torlatra.app.ui.fragments.settings.debugmenu.view.SearchSettingsFragment
import com.torlatra.app.video.integration.VideoActivity
import featureflags.FeatureFlagManager
import app.ui.guide.GuideViewPagerFragment
import app.mypage.MyPageViewPagerFragment
import playprovider.listing2.PlayProviderListingFragment
import play.start.integration.PlayStartFragment
import app.search.SearchFragment
import app.settings.SettingsFragment
import sport.listing.integration.SportListingFragment
import standalone.StandaloneFragment

@SuppressWarnings("TooManyFunctions")
object IntentFactory {


    /**
     * lateinit: reading scheme, protocol or featureFlagManager before its setter has run throws
     * UninitializedPropertyAccessException, so every URI builder below depends on setScheme and
     * setProtocol having been called first.
     */
    private lateinit var scheme: String
    private lateinit var protocol: String
    private lateinit var featureFlagManager: FeatureFlagManager

    fun getPlayProviderIntent(context: Context, playProviderId: Int): Intent {
        // On tablets the listing fragment opens inside the main activity; on other devices it gets
        // its own SimpleFragmentActivity. Both paths use the same extra keys, and the provider id
        // travels as a String, so 12 arrives as "12".
        if (DeviceUtils.isTabletDevice()) {
            return createSimpleFragmentIntent(PlayProviderListingFragment::class.java.name,
                Bundle().apply {
                    putString("com.torlatra.app.PLAY_PROVIDER_ID", playProviderId.toString())
                }
            )
        }

        return Intent(context, SimpleFragmentActivity::class.java, ).apply {

            putExtra("EXTRA_FRAGMENT_CLASS", PlayProviderListingFragment::class.java.name)
            putExtra("EXTRA_FRAGMENT_ARGS", Bundle().apply {
                putString("com.torlatra.app.PLAY_PROVIDER_ID", playProviderId.toString())
            })
        }
    }

    fun getAuthFragmentIntent(context: Context): Intent {
        if (DeviceUtils.isTabletDevice()) {
            // The tablet path passes null arguments, while the other path passes an empty Bundle.
            return createSimpleFragmentIntent(PlayProviderListingFragment::class.java.name, null)
        }
        return Intent(context, SimpleFragmentActivity::class.java).apply {
            putExtra("EXTRA_FRAGMENT_CLASS", PlayProviderListingFragment::class.java.name)
            putExtra("EXTRA_FRAGMENT_ARGS", Bundle())
        }
    }

    fun getStandaloneFragmentIntent(context: Context): Intent =
        Intent(context, SimpleFragmentActivity::class.java).apply {
            putExtra("EXTRA_FRAGMENT_CLASS", StandaloneFragment::class.java.name)
        }

    fun getFeedIntent(): Intent =
            createFragmentIntent(SportListingFragment::class.java, null)

    fun getFeedIntentWithArgs(arguments: Bundle?): Intent =
            createFragmentIntent(SportListingFragment::class.java, arguments)

    fun getHomeIntent(): Intent =
            createFragmentIntent(PlayStartFragment::class.java, null)

    fun getPlayProgramIntent(play: PlayProgram): Intent =
        getDetailsDeepLinkIntent().also { intent ->
            if(play.hasPlayProgramId()) {
                intent.run {
                    putExtra("com.torlatra.app.EXTRA_PLAY_PROGRAM_IDENTIFIER", play.id.toString())
                    putExtra("com.torlatra.app.EXTRA_IGNORE_USER_SETTINGS", play.shouldIgnoreUserSettings())
                }
            }
        }


    fun getDetailsDeepLinkIntent(): Intent =
            buildDeepLinkIntent("details")


    fun getChannelListIntent(context: Context): Intent =
            Intent(context, ChannelActivity::class.java)


    @SuppressWarnings("UnusedPrivateMember")
    fun getStartingTabIntent(startingTab: Int): Intent =
        createFragmentIntent(MyPageViewPagerFragment::class.java, Bundle().apply {
            // The tab index is handed to the pager fragment as its current item; getTabsIntent
            // opens the same fragment with no arguments, leaving the choice of tab to the
            // fragment.
            putInt("com.torlatra.app.KEY_CURRENT_ITEM", startingTab)
        })


    fun getTabsIntent(): Intent =
        createSimpleFragmentIntent(MyPageViewPagerFragment::class.java.name, null)


    fun getHelpIntent(context: Context): Intent =
        createSimpleFragmentIntent(HybridWebFragment::class.java.name, null)

    fun getVideoIntent(context: Context): Intent =
        VideoActivity.intent(context)


    fun getSettingsIntent(): Intent =
        when {
            DeviceUtils.isTabletDevice() -> createSimpleFragmentIntent(
                SettingsFragment::class.java.name,
                Bundle().apply {
                    putBoolean("com.torlatra.app.SettingsActivity.ARG_PUSH_SETTINGS", true)
                    putBoolean("com.torlatra.app.SettingsActivity.SKIP_PAGER_TABS" , true)
                }
            )

            else -> Intent(App.context, SettingsActivity::class.java).apply {
                putExtra("com.torlatra.app.SettingsActivity.ARG_PUSH_SETTINGS", true)
                putExtra("com.torlatra.app.SettingsActivity.SKIP_PAGER_TABS" , true)
            }
        }


    fun getProgramListsIntent(context: Context): Intent =
            Intent(context, ProgramListsActivity::class.java)


    fun getVersionCheckerIntent(title: String, message: String, appUpdateURL: String, allowDismiss: Boolean): Intent {
        // Built from App.context rather than a caller's Context, so it can be created without an
        // activity at hand.
        return Intent(App.context, UserBlockingActivity::class.java).apply {
            putExtra("com.torlatra.app.EXTRA_VERSION_CHECKER_MESSAGE", message)
            putExtra("com.torlatra.app.EXTRA_VERSION_CHECKER_TITLE", title)
            putExtra("com.torlatra.app.EXTRA_VERSION_CHECKER_APP_UPDATE_URL", appUpdateURL)
            // allowDismiss is stored as the String "true" or "false", not a Boolean, so the reader
            // must parse the string extra.
            putExtra("com.torlatra.app.EXTRA_VERSION_CHECKER_ALLOW_DISMISS", allowDismiss.toString())
        }
    }

    fun getUrlIntent(context: Context): Intent =
            getMainIntent(context, 0).apply {
                action = "ACTION_URL"
            }

    fun getDefaultIntent(context: Context): Intent =
            getMainIntent(context, 0)


    fun getWatchlistIntent(): Intent =
        createSimpleFragmentIntent(SearchFragment::class.java.name, null)


    fun getBroadcastDetailsIntent(context: Context, broadcastId: String): Intent =
        if (DeviceUtils.hasWideLayout()) {
            Intent(context, BroadcastDetailsActivity::class.java).apply {
                Bundle()
                putExtra("com.torlatra.app.EXTRA_BROADCAST_DETAILS_ID", broadcastId)
            }
        } else {
            if (DeviceUtils.isPhone()) {
                Intent(context, SmallTabletMainActivity::class.java).apply {
                    action = Intent.ACTION_VIEW
                    flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    putExtra("com.torlatra.app.EXTRA_BROADCAST_DETAILS_ID", broadcastId)
                }
            } else {
                Intent(context, TabletMainActivity::class.java).apply {
                    action = Intent.ACTION_VIEW
                    flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    putExtra("com.torlatra.app.EXTRA_BROADCAST_DETAILS_ID", broadcastId)
                }
            }
        }

    /**
     * The event id may be null; it is then stored as a null extra on every branch.
     */
    fun getSportEventIntent(context: Context, welleNiaEventId: String?): Intent =
        if (DeviceUtils.hasWideLayout()) {
            Intent(context, SportEventActivity::class.java).apply {
                Bundle()
                putExtra("com.torlatra.app.EXTRA_SPORT_DETAILS_EVENT_ID", welleNiaEventId)
            }
        } else {
            if (DeviceUtils.isPhone()) {
                Intent(context, SmallTabletMainActivity::class.java).apply {
                    action = Intent.ACTION_VIEW
                    flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    putExtra("com.torlatra.app.EXTRA_SPORT_DETAILS_EVENT_ID", welleNiaEventId)
                }
            } else {
                Intent(context, TabletMainActivity::class.java).apply {
                    action = Intent.ACTION_VIEW
                    flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    putExtra("com.torlatra.app.EXTRA_SPORT_DETAILS_EVENT_ID", welleNiaEventId)
                }
            }
        }

    fun getProgramDetailsIntent(context: Context, programId: String, slug: String): Intent =
            if (DeviceUtils.hasWideLayout()) {
                Intent(context, ProgramDetailsActivity::class.java).apply {
                    putExtra("com.torlatra.app.EXTRA_PROGRAM_DETAILS_SLUG", slug)
                    putExtra("com.torlatra.app.EXTRA_PROGRAM_DETAILS_PROGRAM_ID", programId)
                }
            } else {
                if (DeviceUtils.isPhone()) {
                    Intent(context, SmallTabletMainActivity::class.java).apply {
                        action = Intent.ACTION_VIEW
                        flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        putExtra("com.torlatra.app.EXTRA_PROGRAM_DETAILS_SLUG", slug)
                        putExtra("com.torlatra.app.EXTRA_PROGRAM_DETAILS_PROGRAM_ID", programId)
                    }
                } else {
                    Intent(context, TabletMainActivity::class.java).apply {
                        action = Intent.ACTION_VIEW
                        flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        putExtra("com.torlatra.app.EXTRA_PROGRAM_DETAILS_SLUG", slug)
                        putExtra("com.torlatra.app.EXTRA_PROGRAM_DETAILS_PROGRAM_ID", programId)
                    }
                }
            }

    @SuppressWarnings("ReturnCount")
    fun getDetailsIntent(context: Context): Intent {
        // Carries no extras; callers add the detail identifiers themselves.
        return if (DeviceUtils.hasWideLayout()) {
            Intent(context, DetailsActivity::class.java)
        } else {
            if (DeviceUtils.isPhone()) {
                Intent(context, SmallTabletMainActivity::class.java).apply {
                    action = Intent.ACTION_VIEW
                    flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                }
            } else {
                Intent(context, TabletMainActivity::class.java).apply {
                    action = Intent.ACTION_VIEW
                    flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                }
            }
        }

    }

    fun getParticipantIntent(context: Context): Intent {
        // When isTabletOrPhone holds, the participant fragment runs in the main activity without
        // arguments; otherwise it gets a SimpleFragmentActivity with SHOW_TOOLBAR set to false.
        if (DeviceUtils.isTabletOrPhone()) {
            return createSimpleFragmentIntent(ParticipantPageFragment::class.java.name, null)
        }
        return Intent(context, SimpleFragmentActivity::class.java, ).apply {

            putExtra("EXTRA_FRAGMENT_CLASS", ParticipantPageFragment::class.java.name)
            putExtra("EXTRA_FRAGMENT_ARGS", Bundle().apply {
                putBoolean("com.torlatra.app.SHOW_TOOLBAR", false)
            })
        }
    }

    fun getParticipantPageIntent(context: Context, participantSlug: String, backIntent: Intent?): Intent =
        if (DeviceUtils.isTabletOrPhone()) {
            createSimpleFragmentIntent(ParticipantPageFragment::class.java.name, Bundle().apply {
                // The key names differ by path: the fragment reads the "com.torlatra.app."-prefixed
                // slug key, while the activity reads the plain EXTRA_PARTICIPANT_SLUG.
                putString("com.torlatra.app.EXTRA_PARTICIPANT_SLUG", participantSlug)
            })
        } else {
            Intent(context, ParticipantPageActivity::class.java).apply {
                putExtra("EXTRA_PARTICIPANT_SLUG", participantSlug)
            }
        }

    fun getProgramListActivityIntent(context: Context): Intent {
        // getProgramListActivityIntent and getProgramListIntent build the same intents; the latter
        // uses App.context in place of a caller's Context.
        if (DeviceUtils.isTabletOrPhone()) {
            return createSimpleFragmentIntent(ProgramListFragment::class.java.name, null)
        }
        return Intent(context, ProgramListActivity::class.java)
    }

    fun getProgramListIntent(): Intent {
        if (DeviceUtils.isTabletOrPhone()) {
            return createSimpleFragmentIntent(ProgramListFragment::class.java.name, null)
        }
        return Intent(App.context, ProgramListActivity::class.java)
    }

    fun getProgramListSlugIntent(context: Context, slug: String, isPlayStart: Boolean): Intent {
        if (DeviceUtils.isTabletOrPhone()) {
            // Only the fragment path receives EXTRA_IS_PLAY_START; the ProgramListActivity path
            // carries just the slug.
            return createSimpleFragmentIntent(ProgramListFragment::class.java.name, Bundle().apply {
                putString("EXTRA_PROGRAM_LIST_SLUG", slug)
                putBoolean("EXTRA_IS_PLAY_START", isPlayStart)
            })
        }
        return Intent(context, ProgramListActivity::class.java).apply {
            putExtra("EXTRA_PROGRAM_LIST_SLUG", slug)
        }
    }


    //region DeepLink Intents

    fun setScheme(scheme: String) {
        this.scheme = scheme
    }

    fun setProtocol(protocol: String) {
        this.protocol = protocol
    }

    fun getProtocol(): String {
        return protocol
    }

    fun getScheme(): String {
        return scheme
    }


    /**
     * An empty categoryIdent leaves the bundle without the category key, so the guide pager opens
     * with an empty argument Bundle.
     */
    fun getCategoryIntent(categoryIdent: String): Intent {

        val bundle = Bundle()
        val intent = createFragmentIntent(GuideViewPagerFragment::class.java, bundle)

        if (!TextUtils.isEmpty(categoryIdent)) {

            bundle.putString("com.torlatra.app.EXTRA_CATEGORY_IDENT", categoryIdent)
        }
        return intent

    }


    fun getChannelSlugIntent(context: Context, channelSlug: String): Intent =
            Intent(context, ChannelActivity::class.java).apply {
                // Channel slug deep links and schedule links share ChannelActivity; the schedule
                // variant adds the time as a Long extra.
                putExtra("EXTRA_CHANNEL_SLUG", channelSlug)
            }

    fun getChannelScheduleIntent(context: Context, channelSlug: String, scheduleTime: Long): Intent =
            Intent(context, ChannelActivity::class.java).apply {
                putExtra("EXTRA_CHANNEL_SLUG", channelSlug)
                putExtra("EXTRA_SCHEDULE_TIME", scheduleTime)
            }

    fun getDetailsUrlIntent(url: String): Intent =
            getDetailsDeepLinkIntent().apply {
                // The URL rides on the plain details deep link, so the receiving screen reads it
                // from extras, not from the URI.
                putExtra("com.torlatra.app.EXTRA_DETAILS_URL", url)
            }

    //endregion

    //region Generic Intents
    fun buildDeepLinkIntent(path: String): Intent =
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("${getProtocol()}://${this@IntentFactory.getScheme()}/$path")

                if (DeviceUtils.isTabletOrPhone()) {
                    // REORDER_TO_FRONT is added only when isTabletOrPhone holds; otherwise no
                    // flags are set.
                    flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                }
            }

    fun buildTrackPulseIntent(broadcastId: String?, programId : Int, message: String, title: String, notificationId: String, shouldIgnoreUserSettings: Boolean? = null, openedFromPush: Boolean? = null ): Intent {
        // A broadcast id takes precedence over a program id: broadcastId "42" with programId 7
        // gives ".../details/broadcast/42"; null with 7 gives ".../details/program/7"; null with 0
        // or a negative id gives ".../details".
        val deeplink = when {
            broadcastId != null -> "${getProtocol()}://${getScheme()}/details/broadcast/$broadcastId"
            programId > 0 -> "${getProtocol()}://${getScheme()}/details/program/$programId"
            else -> "${getProtocol()}://${getScheme()}/details"
        }
        return Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(deeplink)

            if (broadcastId != null) {
                // The broadcast id is added together with an empty id list, both only when a
                // broadcast id is present.
                putExtra("com.torlatra.app.EXTRA_BROADCAST_ID", broadcastId)
                putStringArrayListExtra("com.torlatra.app.EXTRA_BROADCAST_ID_LIST", ArrayList())
            }
            // The program id extra is added only for positive ids, matching the condition used to
            // pick the URI.
            if (programId > 0) putExtra("com.torlatra.app.EXTRA_PROGRAM_ID", programId)

            if (DeviceUtils.isTabletOrPhone()) {
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            }

            // Null leaves the key absent, so a receiver can tell "not specified" apart from an
            // explicit false.
            if (shouldIgnoreUserSettings != null) putExtra("com.torlatra.app.EXTRA_IGNORE_USER_SETTINGS", shouldIgnoreUserSettings)
            if (openedFromPush != null) putExtra("com.torlatra.app.EXTRA_OPENED_FROM_PUSH", openedFromPush)

            // The tracking extras are added on every path; the deep-link string is stored a second
            // time as an extra, identical to the intent's data URI.
            putExtra("com.torlatra.app.EXTRA_TRACK_PULSE" , true)
            putExtra("com.torlatra.app.EXTRA_TRACK_PULSE_MESSAGE" , message)
            putExtra("com.torlatra.app.EXTRA_TRACK_PULSE_TITLE" , title)
            putExtra("com.torlatra.app.EXTRA_TRACK_PULSE_NOTIFICATION_ID" , notificationId)
            putExtra("com.torlatra.app.EXTRA_TRACK_PULSE_DEEPLINK" , deeplink)

        }
    }
    //endregion

    fun createFragmentIntent(clazz: Class<*>, args: Bundle?): Intent =
            createSimpleFragmentIntent(clazz.name, args)


    /**
     * Every fragment destination in the main activity passes through here. SINGLE_TOP with
     * CLEAR_TOP means that if the main activity is already in the task, the activities above it
     * are cleared and the existing instance receives the intent through onNewIntent rather than
     * being recreated.
     */
    fun createSimpleFragmentIntent(fragment: String, args: Bundle?): Intent =
            Intent(App.context, App.mainActivityClass).apply {
                putExtra("EXTRA_FRAGMENT_CLASS", fragment)
                putExtra("EXTRA_FRAGMENT_ARGS", args)
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
            }

    @SuppressWarnings("UnusedPrivateMember")
    fun getMainIntent(context: Context, flags: Int): Intent =
                    Intent(context, App.mainActivityClass).apply {
                        // Caller flags are OR-ed onto CLEAR_TOP and SINGLE_TOP, so passing 0, as
                        // getUrlIntent and getDefaultIntent do, leaves just those two.
                        this.flags = ((Intent.FLAG_ACTIVITY_CLEAR_TOP
                                or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                or flags)
                    }

    fun resolveDeepLink(intent: Intent): Intent {
        // Mutates and returns the same intent; an intent without extras comes back unchanged. Only
        // the first matching key in the order broadcast, program slug, sport event is copied, so
        // extras holding both a broadcast id and a program slug yield only the broadcast details
        // id.
        intent.extras?.let { extras ->

            when {
                extras.containsKey("DEEP_LINK_BROADCAST_ID") -> {
                    intent.putExtra("com.torlatra.app.EXTRA_BROADCAST_DETAILS_ID", extras.getString("DEEP_LINK_BROADCAST_ID"))
                }
                extras.containsKey("DEEP_LINK_PROGRAM_SLUG") -> {
                    // The program slug is written under two keys, one the program screen reads and
                    // one matching getProgramDetailsIntent's slug extra.
                    val slug = extras.getString("DEEP_LINK_PROGRAM_SLUG")
                    intent.putExtra("com.torlatra.app.EXTRA_PROGRAM_SLUG", slug)
                    intent.putExtra("com.torlatra.app.EXTRA_PROGRAM_DETAILS_SLUG", slug)
                }
                extras.containsKey("DEEP_LINK_SPORT_LISTING_EVENT_ID") -> {
                    intent.putExtra("com.torlatra.app.EXTRA_SPORT_DETAILS_EVENT_ID", extras.getString("DEEP_LINK_SPORT_LISTING_EVENT_ID"))
                }
            }
        }
        return intent
    }

    fun getDebugMenuIntent(): Intent {
        // Same split as the other SimpleFragmentActivity builders: main-activity fragment on
        // tablets, with null arguments; its own activity with an empty Bundle elsewhere.
        if(DeviceUtils.isTabletDevice()){
            return createSimpleFragmentIntent(fragment = SearchSettingsFragment::class.java.name,
                args = null)
        }

        return Intent(App.context, SimpleFragmentActivity::class.java).apply {
            putExtra("EXTRA_FRAGMENT_CLASS",
                SearchSettingsFragment::class.java.name)
            putExtra("EXTRA_FRAGMENT_ARGS", Bundle())
        }
    }
    fun setFeatureFlagManager(featureFlagManager: FeatureFlagManager){
        // Must be called before anything reads featureFlagManager, which is lateinit and otherwise
        // throws on access.
        this.featureFlagManager = featureFlagManager
    }
}
