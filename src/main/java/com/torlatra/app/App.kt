/*
 * Android Application subclass that runs app-wide startup and exposes static accessors to it.
 * onCreate publishes the instance, builds the Dagger component and injects the fields, configures
 * deep-link settings, enables activities by device type, and feeds one cached consent snapshot to
 * tracking, Pulse analytics and the ad listener. It also registers shortcuts, the RxJava error
 * handler, the Coil loader, Xandr and the back-press lifecycle hook. Most companion members read
 * INSTANCE, so they work only once onCreate has assigned it. setupDeepLinks fills the
 * DeepLinkResolver and DeepLinkDispatcher tables and uses the dispatcher's debug flag to limit how
 * often registration runs.
 */
package com.torlatra.app

import app.analytics2.AdvertisingIdentifiersListener
import app.analytics2.AnalyticsTracker
import app.ads2.AdConfigurator
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.webkit.CookieSyncManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import coil.Coil
import coil.ImageLoader
import coil.disk.DiskCache
import coil.memory.MemoryCache
import com.appnexus.opensdk.ANUserId
import com.appnexus.opensdk.SDKSettings
import com.appnexus.opensdk.XandrAd
import com.google.firebase.FirebaseApp
import com.oblera.pulse.tracker.advertising.vendoridentifiers.AdvertisingIdentifiers
import com.oblera.pulse.tracker.consents.ConsentPurpose
import com.oblera.pulse.tracker.consents.ConsentPurposes
import com.oblera.pulse.tracker.consents.ConsentSource
import com.oblera.pulse.tracker.consents.ConsentStatus
import com.oblera.pulse.tracker.consents.Consents
import com.torlatra.app.account.AccountManager
import com.torlatra.app.api.v2.TvApiException
import com.torlatra.app.main.integration.MainActivity
import com.torlatra.app.main.integration.PhoneMainActivity
import com.torlatra.app.main.integration.SmallTabletMainActivity
import com.torlatra.app.main.integration.TabletMainActivity
import com.torlatra.app.tcf.TCFConsents
import com.urbanairship.Autopilot
import consent.TcfRepository
import app.deps.AppDependencies
import app.di.ActivityComponent
import app.di.AppComponent
import app.di.DaggerAppComponent
import app.di.FragmentComponent
import app.extensions.logTag
import app.extensions.toGoogleConsentMap
import app.externalconfig.ExternalConfigSettings
import featureflags.FeatureFlagManager
import app.ui.guide.GuideViewPagerFragment
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import java.io.IOException
import java.net.SocketException
import java.util.Locale
import javax.inject.Inject
import app.di2.AppModule
import app.di.modules.FragmentModule
import okhttp3.OkHttpClient
import app.prefs2.AppPrefs
import app.reminder.ReminderManager
import routing.DeepLinkResolver
import app.search.SearchFragment
import tls.TlsSocketFactories
import tracking.TrackingManager
import app.util2.BuildVersion
import app.util2.DeepLinkDispatcher
import app.util2.Logger
import app.util2.ViewUtils

/**
 * Subclasses provide config and newActivityComponentBuilder. Everything else, including all
 * startup, is shared here.
 */
abstract class App : Application() {

    @Inject
    lateinit var okHttpClient: OkHttpClient

    @Inject
    lateinit var mPulseAnalytics: AnalyticsTracker

    @Inject
    lateinit var accountRepository: AccountManager

    @Inject
    lateinit var featureFlagsManager: FeatureFlagManager

    @Inject
    lateinit var mExternalConfig: ExternalConfigSettings

    /**
     * Read once in onCreate. The consents it returns are the only consent input for tracking,
     * Pulse analytics and AdvertisingIdsListener.
     */
    @Inject
    lateinit var mTCFRepository: TcfRepository
    /**
     * Only initAppComponent assigns this. The companion's appComponent and appComponent(context)
     * read it through INSTANCE.
     */
    lateinit var appComponent: AppComponent
        private set

    /**
     * Read in onCreate for deep-link protocol and scheme, and from anywhere through the
     * companion's configValue.
     */
    abstract val config: AppDependencies

    /**
     * The order of steps matters. The injected fields are usable only after initAppComponent, and
     * companion helpers such as context and configValue work only after INSTANCE is set.
     */
    override fun onCreate() {
        super.onCreate()
        // Set before anything else because the companion's context, configValue and
        // externalConfig read INSTANCE. Any of them touched earlier would throw
        // UninitializedPropertyAccessException.
        INSTANCE = this

        FirebaseApp.initializeApp(this)
        Logger.init(this)
        // Must come before the next lines and before the consent read, because featureFlagsManager
        // and mTCFRepository are injected here.
        initAppComponent()
        IntentFactory.setProtocol(config.navigation.deepLinks.protocol)
        IntentFactory.setScheme(config.navigation.deepLinks.scheme)
        IntentFactory.setFeatureFlagManager(featureFlagsManager)
        // The dispatcher gets the configured protocol as its scheme and the configured scheme as
        // its host. This matches the "<protocol>://<scheme>" prefix that setupShortcuts builds.
        DeepLinkDispatcher.setScheme(config.navigation.deepLinks.protocol)
        DeepLinkDispatcher.setHost(config.navigation.deepLinks.scheme)
        Autopilot.c(this)
        ViewUtils.setAppContext(this)

        // Application.onCreate runs before any activity of the process is created, so the enabled
        // or disabled state is settled before the first screen launches.
        enableActivities(this)

        CookieSyncManager.createInstance(this)

        // A single snapshot taken at startup. Consent changes made later are not pushed again by
        // this method.
        val consents = mTCFRepository.getConsents()

        // Initialize tracking with TCF consent
        TrackingManager.initialize(this, consents.toGoogleConsentMap())

        // Initialize Pulse Analytics consent
        fun Boolean?.toConsentPurpose(): ConsentPurpose {
            // A null value means no recorded choice and maps to UNKNOWN. For example, analytics =
            // true gives ACCEPTED and marketing = null gives UNKNOWN.
            val status = when (this) {
                true -> ConsentStatus.ACCEPTED
                false -> ConsentStatus.REJECTED
                null -> ConsentStatus.UNKNOWN
            }
            return ConsentPurpose(status)
        }

        // Marked ConsentSource.CACHE because the values come from the repository's stored consents
        // read above. Note that the repository's personalisation feeds Pulse's personalization.
        mPulseAnalytics.consents =
            Consents(
                purposes = ConsentPurposes(
                    analytics = consents.analytics.toConsentPurpose(),
                    marketing = consents.marketing.toConsentPurpose(),
                    advertising = consents.advertising.toConsentPurpose(),
                    personalization = consents.personalisation.toConsentPurpose(),
                ),
                source = ConsentSource.CACHE,
            )

        ReminderManager.getInstance().inject(this)

        AdConfigurator.setup()
        // ShortcutManager exists only from API 25 (N_MR1). setupShortcuts is annotated to require
        // it, so this guard must stay.
        if (BuildVersion.isNougatMr1OrLater()) {
            setupShortcuts(this)
        }
        setupRxErrorHandler()
        initImageLoader()

        // The member ID comes from config. context resolves through INSTANCE, which is already
        // set. The callback only logs whether initialization succeeded.
        XandrAd.init(
            configValue.ads.appNexus.memberId,
            context,
            true,
            false,
        ) { success -> DebugLog.log("XANDR", "xandr initialization success: $success") }

        // The listener keeps the startup consent snapshot and uses it to decide whether user IDs
        // reach the ad SDK.
        mPulseAnalytics.registerAdvertisingListener(
            AdvertisingIdsListener(consents)
        )

        // Runs on every process start, not on every activity launch.
        AppPrefs.incrementRunCount(this)

        // Registered last. From here on, each created AppCompatActivity outside the excluded list
        // gets a BackPressCallback.
        registerActivityLifecycleCallbacks(ActivityLifecycleHandler())
    }

    /**
     * Each call builds a new activity component through the subclass hook and derives a fragment
     * component from it with a new FragmentModule. Nothing is cached.
     */
    fun createActivityComponent(activity: FragmentActivity): FragmentComponent {
        return newActivityComponentBuilder(activity)
            .fragmentComponent(FragmentModule())
    }

    abstract fun newActivityComponentBuilder(activity: FragmentActivity): ActivityComponent

    /**
     * Publishes four dynamic shortcuts, each an ACTION_VIEW intent on "<protocol>://<scheme>" plus
     * a path such as "/explore". setDynamicShortcuts replaces the whole previous dynamic list, so
     * repeated launches do not pile up duplicates. If the system returns no ShortcutManager, the
     * safe call skips publishing.
     */
    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun setupShortcuts(context: Context) {
        val protocol = config.navigation.deepLinks.protocol + "://" + config.navigation.deepLinks.scheme
        val shortcutManager = context.getSystemService(ShortcutManager::class.java)
        val exploreShortcut: ShortcutInfo = ShortcutInfo.Builder(this, "explore2")
            .setShortLabel(context.getString(StringIds.shortcutExploreShortLabel))
            .setLongLabel(context.getString(StringIds.shortcutExploreLongLabel))
            .setIcon(Icon.createWithResource(context, DrawableIds.shortcutExploreIcon))
            .setIntent(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse("$protocol/explore")
                )
            )
            .build()
        // The guide path ends with the defaultGuideSlug string resource. If that resource is
        // empty, the URI ends in "/guide/".
        val guideShortcut: ShortcutInfo = ShortcutInfo.Builder(this, "guide")
            .setShortLabel(context.getString(StringIds.shortcutGuideShortLabel))
            .setLongLabel(context.getString(StringIds.shortcutGuideLongLabel))
            .setIcon(Icon.createWithResource(context, DrawableIds.shortcutGuideIcon))
            .setIntent(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("$protocol/guide/${getString(StringIds.defaultGuideSlug)}")
                )
            )
            .build()
        val playShortcut: ShortcutInfo = ShortcutInfo.Builder(this, "play")
            .setShortLabel(context.getString(StringIds.shortcutPlayShortLabel))
            .setLongLabel(context.getString(StringIds.shortcutPlayLongLabel))
            .setIcon(Icon.createWithResource(context, DrawableIds.shortcutPlayIcon))
            .setIntent(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse("$protocol/play/Start")
                )
            )
            .build()
        // The shortcut ID is "favorites" and the path is /mypage/favorites. The ID, not the
        // variable name, identifies the shortcut to the system.
        val recentlyMatchesShortcut: ShortcutInfo = ShortcutInfo.Builder(this, "favorites")
            .setShortLabel(context.getString(StringIds.shortcutFavoritesShortLabel))
            .setLongLabel(context.getString(StringIds.shortcutFavoritesLongLabel))
            .setIcon(Icon.createWithResource(context, DrawableIds.shortcutFavoritesIcon))
            .setIntent(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse("$protocol/mypage/favorites")
                )
            )
            .build()
        shortcutManager?.setDynamicShortcuts(
            listOf(
                exploreShortcut,
                guideShortcut,
                playShortcut,
                recentlyMatchesShortcut
            )
        )
    }

    /**
     * Builds the app-wide Coil ImageLoader. It passes crossfade and lazily invoked cache
     * factories, and below API 25 it also passes a custom OkHttp client.
     */
    private fun initImageLoader() {
        val builder = ImageLoader.Builder(this)

        // Only older devices get an OkHttpClient whose SSL socket factory and trust manager come
        // from the pair that TlsSocketFactories.create returns. Newer devices use Coil's default
        // client.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            val factory = TlsSocketFactories.create(applicationContext)

            builder.okHttpClient(
                OkHttpClient.Builder()
                    .sslSocketFactory(factory.first, factory.second)
                    .build()
            )
        }

        // The caches are passed as lambdas. They run only when Coil first needs them, and by then
        // INSTANCE, which they read through context, is set.
        val imageLoader = builder
            .crossfade(true)
            .memoryCache { createMemoryCache() }
            .diskCache { createDiskCache() }
            .build()

        // Makes this loader the default for every Coil request in the process.
        Coil.setImageLoader(imageLoader)
    }

    /**
     * Installs RxJava's global error handler. It receives errors that RxJava could not deliver to
     * a subscriber, and the handler replaces RxJava's default crash.
     */
    private fun setupRxErrorHandler() {
        RxJavaPlugins.setErrorHandler { error ->
            fun handleRxError(throwable: Throwable) {

                // RxJava wraps such errors in UndeliverableException. The real cause is classified
                // when present; otherwise the wrapper itself is.
                fun Throwable.unwrapped(): Throwable = when (this) {
                    is UndeliverableException -> this.cause ?: this
                    else -> this
                }

                val e = throwable.unwrapped()
                when {
                    // TvApiException is excluded first. Even if it is an IOException, it falls
                    // through to the later branches and gets logged or rethrown instead of being
                    // ignored.
                    e !is TvApiException && (e is IOException || e is SocketException) -> {
                        // fine, irrelevant network problem
                    }

                    e is InterruptedException -> {
                        // fine, some blocking code can't be interrupted
                    }

                    // These exception types point to programming errors. They go to the thread's
                    // uncaught handler, which under Android's default handler ends the process, as
                    // if no Rx handler were installed.
                    e is NullPointerException ||
                        e is IllegalArgumentException ||
                        e is IllegalStateException -> {
                        Thread.currentThread().uncaughtExceptionHandler
                            .uncaughtException(Thread.currentThread(), e)
                    }

                    else -> {
                        // Any other error, for example a RuntimeException subclass not listed
                        // above, is only logged and the app keeps running.
                        Logger.logMessage("Error caught in general rxJava error handler")
                        Logger.logException(e)
                    }
                }
            }
            handleRxError(error)
        }
    }

    /**
     * Builds the application-scoped Dagger component. AppModule receives this App instance.
     */
    private fun buildAppComponent(app: App): AppComponent {
        return DaggerAppComponent
            .builder()
            .appModule(AppModule(app))
            .build()
    }

    private fun initAppComponent() {
        appComponent = buildAppComponent(this)
        appComponent.inject(this)
    }

    /**
     * An instance-side alias of appComponent, for callers that already hold the App.
     */
    val component: AppComponent
        get() = appComponent

    /**
     * Receives advertising identifiers and, for the xandr entry only, builds ANUserId values from
     * ppid1 and ppid2, skipping null or empty ones. For example, ppid1 "a" with an empty ppid2
     * gives one ID of type SCHSE-UserHash. The IDs are sent only when consentedAll is exactly
     * true; false or null leaves SDKSettings unchanged.
     */
    class AdvertisingIdsListener(private val consents: TCFConsents) :
        AdvertisingIdentifiersListener {
        override fun onAdvertisingIdentifiers(identifiers: AdvertisingIdentifiers) {
            identifiers.xandr?.let {
                val users = mutableListOf<ANUserId>()

                if (!it.ppid1.isNullOrEmpty()) {
                    users.add(ANUserId("SCHSE-UserHash", it.ppid1))
                }

                if (!it.ppid2.isNullOrEmpty()) {
                    users.add(ANUserId("SCHSE-EnvHash", it.ppid2))
                }

                if (consents.consentedAll == true) {
                    SDKSettings.setUserIds(users)
                }
            }
        }
    }

    /**
     * Adds BackPressCallback to AppCompatActivity instances whose simple class name is not in the
     * excluded set. Matching is by simple name, so renaming one of those classes, or a class
     * elsewhere sharing a name, changes which activities are hooked.
     */
    class ActivityLifecycleHandler : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (activity !is AppCompatActivity ||
                activity::class.java.simpleName in setOf(
                    "SwedenActivity",
                    "HomeRouterActivity",
                    "PhoneMainActivity",
                    "TabletMainActivity",
                    "SmallTabletMainActivity",
                    "DeepLinkRouterActivity",
                    "TvNuDeepLinkRouterActivity"
                )
            ) {
                return
            }

            // The activity is also the LifecycleOwner, so the dispatcher drops the callback when
            // that activity is destroyed.
            activity.onBackPressedDispatcher.addCallback(
                activity,
                BackPressCallback(activity)
            )
        }

        /**
         * The remaining lifecycle events need no handling.
         */
        override fun onActivityDestroyed(activity: Activity) = Unit

        override fun onActivityPaused(activity: Activity) = Unit

        override fun onActivityResumed(activity: Activity) = Unit

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

        override fun onActivityStarted(activity: Activity) = Unit

        override fun onActivityStopped(activity: Activity) = Unit

        /**
         * On back press in the task's root activity, it starts mainActivityClass in a new, cleared
         * task and finishes the current activity, so the user lands on the main screen instead of
         * leaving the app. Otherwise it disables itself and re-dispatches, so the next callback or
         * the default behaviour handles the press. Once disabled, it stays off for that activity.
         */
        class BackPressCallback(private val activity: Activity) :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The cast holds because ActivityLifecycleHandler registers this callback only for
                // AppCompatActivity instances.
                if ((activity as AppCompatActivity).isTaskRoot) {
                    val mainIntent = Intent(activity, mainActivityClass).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                    activity.startActivity(mainIntent)
                    activity.finish()
                } else {
                    isEnabled = false
                    // Disabling first is required. Otherwise this re-dispatch would call
                    // handleOnBackPressed again and loop.
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }

    /**
     * Static access to the single App instance. Almost every member goes through INSTANCE,
     * directly or through context.
     */
    companion object {
        /**
         * Coil invokes this from initImageLoader's memory-cache lambda. context must already
         * resolve, which holds once onCreate has set INSTANCE.
         */
        private fun createMemoryCache(): MemoryCache {
            return MemoryCache.Builder(context)
                .maxSizePercent(0.25) // 25% of app's available memory
                .build()
        }

        /**
         * Images go to an "image_cache" folder under the app cache directory, where the system may
         * clear them when storage runs low.
         */
        private fun createDiskCache(): DiskCache? {
            return DiskCache.Builder()
                .directory(context.cacheDir.resolve("image_cache"))
                .maxSizePercent(0.02) // 2% of storage space
                .build()
        }

        /**
         * Assigned at the start of onCreate. All accessors below depend on it, either directly or
         * through context.
         */
        lateinit var INSTANCE: App

        /** The application's component, for callers that hold no context. */
        val appComponent: AppComponent
            get() = INSTANCE.appComponent

        @JvmStatic
        fun appComponent(context: Context?): AppComponent = requireApp(context).appComponent

        /**
         * A null activity fails in requireApp with IllegalArgumentException before requireNotNull
         * is reached.
         */
        @JvmStatic
        fun activityComponent(activity: FragmentActivity?): ActivityComponent =
            requireApp(activity).newActivityComponentBuilder(requireNotNull(activity))

        @JvmStatic
        val configValue: AppDependencies
            get() = INSTANCE.config

        @JvmStatic
        val context: Context
            get() = INSTANCE.applicationContext

        /**
         * The given context is checked only for null and is not used otherwise. Any non-null
         * context returns INSTANCE, and null throws IllegalArgumentException("Context must NOT be
         * null!").
         */
        @JvmStatic
        fun requireApp(context: Context?): App {
            return context?.let { INSTANCE } ?: throw IllegalArgumentException(
                "Context must NOT be null!"
            )
        }

        /**
         * Reads from the application context's resources, not from any activity's configuration.
         */
        @JvmStatic
        fun getBoolean3(resId: Int): Boolean = context.resources.getBoolean(resId)

        // The forms most callers use for context, requireApp and getBoolean3.
        @JvmStatic
        fun getAppContext(): Context = context

        @JvmStatic
        fun appContext(): Context = context

        @JvmStatic
        fun getInstance(context: Context?): App = requireApp(context)

        @JvmStatic
        fun getBooleanRes(resId: Int): Boolean = getBoolean3(resId)

        fun getString3(strResId: Int): String {
            return context.resources.getString(strResId)
        }

        @JvmStatic
        fun getFormattedString(strResId: Int, vararg strings: Any?): String {
            return String.format(context.resources.getString(strResId), *strings)
        }

        /**
         * Returns 0 when the package lookup throws NameNotFoundException, so callers cannot tell 0
         * apart from a failed lookup.
         */
        fun getVersionCode(): Int {
            return try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                0
            }
        }

        /**
         * Registers routes only while DeepLinkDispatcher.isDebug() is false, then sets the flag to
         * didFetchExternalConfig and returns it. Trace: a call with false registers base routes
         * and leaves the flag false; a later call with true registers again, adds the
         * external-config routes and sets it true; any call after that skips registration.
         */
        fun setupDeepLinks(didFetchExternalConfig: Boolean): Boolean {
            if (!DeepLinkDispatcher.isDebug()) {
                Logger.logMessage("Running the Deep link setup. Fetched external config: $didFetchExternalConfig")

                registerRoutes(didFetchExternalConfig)

                registerDeepLinkShortcuts()
            }

            DeepLinkDispatcher.setDebug(didFetchExternalConfig)
            return DeepLinkDispatcher.isDebug()
        }

        @JvmStatic
        fun showShortToastRes(res: Int) {
            showShortToast(getString3(res))
        }

        /**
         * Toast creation can throw, for example on a thread without a Looper. The exception is
         * logged instead of propagating.
         */
        @JvmStatic
        fun showShortToast(s: String) {
            try {
                Toast.makeText(context, s, Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                Log.e(this@Companion.logTag(), "Could not show toast", e)
            }
        }

        @JvmStatic
        fun showLongToastRes(res: Int) {
            showLongToast(getString3(res))
        }

        fun showLongToast(s: String) {
            try {
                Toast.makeText(context, s, Toast.LENGTH_LONG).show()
            } catch (e: Exception) {
                Log.e(this@Companion.logTag(), "Could not show toast", e)
            }
        }

        /**
         * Enables or disables each manifest activity that declares "targetDevice" meta-data,
         * depending on the device kind. Activities without that meta-data are left as they are.
         * GET_DISABLED_COMPONENTS makes sure activities disabled on an earlier launch are still
         * listed and can be re-enabled.
         */
        private fun enableActivities(context: Context) {
            // mainActivityClass tests the first two DeviceUtils calls in the same order, so the
            // main activity kept enabled here matches the class the back-press handler relaunches.
            val areResourcesForTablet = DeviceUtils.isTabletOrPhone()
            val areResourcesForSmallTablet = DeviceUtils.isPhone()
            val areResourcesForPhone = DeviceUtils.hasWideLayout()
            try {
                val pm = context.packageManager
                val activities = pm.getPackageInfo(
                    context.packageName,
                    PackageManager.GET_ACTIVITIES or
                        PackageManager.GET_META_DATA or
                        PackageManager.GET_DISABLED_COMPONENTS,
                ).activities

                if (activities != null) {
                    activities.forEach { activity ->
                        activity.metaData?.let { bundle ->
                            bundle.getString("targetDevice")?.let { target ->
                                val targetDevice = target.lowercase(Locale.US)
                                // The comparison uses the lowercased value, so "Tablet" in the
                                // manifest matches "tablet".
                                val isActivityForTablet = targetDevice == "tablet"
                                val isActivityForSmallTablet = targetDevice == "small_tablet"
                                val isActivityForPhone = targetDevice == "phone"
                                // The checks run in priority order: small tablet, then tablet,
                                // then phone. For example, if the small-tablet flag is false and
                                // the tablet flag is true, only "tablet" activities are enabled
                                // and "phone" or "small_tablet" ones are disabled.
                                val shouldEnable: Boolean = if (areResourcesForSmallTablet) {
                                    isActivityForSmallTablet
                                } else if (areResourcesForTablet) {
                                    isActivityForTablet
                                } else if (areResourcesForPhone) {
                                    isActivityForPhone
                                } else {
                                    Logger.logWarning(
                                        this@Companion.logTag(),
                                        "No device type is detected in App#onCreate()",
                                    )
                                    // Unknown device type: enable every activity
                                    true
                                }

                                Logger.logDebug(
                                    this@Companion.logTag(),
                                    "${activity.name} enabled: $shouldEnable, targetDevice=$targetDevice" +
                                            ", isActivityForTablet=$isActivityForTablet | " +
                                            "areResourcesForTablet=$areResourcesForTablet" +
                                            ", isActivityForSmallTablet=$isActivityForSmallTablet | " +
                                            "areResourcesForSmallTablet=$areResourcesForSmallTablet" +
                                            ", isActivityForPhone=$isActivityForPhone | " +
                                            "areResourcesForPhone=$areResourcesForPhone" +
                                            ", activityCount=${activities.size}",
                                )

                                // Class.forName throws if an activity name cannot be loaded.
                                // Because the try surrounds the whole loop, that stops processing
                                // of the remaining activities, and the exception is only logged.
                                // DONT_KILL_APP keeps the running process alive while the state
                                // changes.
                                pm
                                    .setComponentEnabledSetting(
                                        ComponentName(
                                            context,
                                            Class.forName(activity.name),
                                        ),
                                        if (shouldEnable) {
                                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                                        } else {
                                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                                        },
                                        PackageManager.DONT_KILL_APP,
                                    )
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.logException(e)
            }
        }

        /**
         * The injected ExternalConfigSettings, reached through INSTANCE for static callers such as
         * registerRoutes.
         */
        @JvmStatic
        val externalConfig: ExternalConfigSettings
            get() = INSTANCE.mExternalConfig

        /**
         * Evaluated on first access and then fixed for the lifetime of the process.
         */
        val mainActivityClass: Class<out MainActivity> by lazy {
            when {
                DeviceUtils.isPhone() -> SmallTabletMainActivity::class.java
                DeviceUtils.isTabletOrPhone() -> TabletMainActivity::class.java
                else -> PhoneMainActivity::class.java
            }
        }

        /**
         * Registers four app-link patterns on the configured scheme and host. Each path is a
         * configured prefix followed by a braced name, paired with an intent built once now with
         * empty or null ID arguments.
         */
        private fun registerDeepLinkShortcuts() {

            val config = configValue.navigation.appLinks
            val scheme = config.scheme
            val host = config.host

            DeepLinkDispatcher.dispatch(
                scheme,
                host,
                config.channelPath + "{EXTRA_CHANNEL_SLUG}",
                IntentFactory.getChannelListIntent(context)
            )

            DeepLinkDispatcher.dispatch(
                scheme,
                host,
                config.broadcastPath + "{DEEP_LINK_BROADCAST_ID}",
                IntentFactory.getBroadcastDetailsIntent(context, "")
            )

            DeepLinkDispatcher.dispatch(
                scheme,
                host,
                config.sportPath + "{DEEP_LINK_SPORT_LISTING_EVENT_ID}",
                IntentFactory.getSportEventIntent(context, null)
            )

            DeepLinkDispatcher.dispatch(
                scheme,
                host,
                config.programPath + "{DEEP_LINK_PROGRAM_SLUG}",
                IntentFactory.getProgramDetailsIntent(context, "", "")
            )
        }

        /**
         * Rebuilds DeepLinkResolver from scratch. clearRoutes runs first, so repeated
         * setupDeepLinks calls do not stack resolver routes. Resolver routes take lambdas, while
         * the DeepLinkDispatcher paths below take intents built at registration time.
         */
        private fun registerRoutes(didFetchExternalConfig: Boolean) {
            val router = DeepLinkResolver

            router.clearRoutes()

            // Every resolver route, including the fallback, gets a lambda rather than a prebuilt
            // intent.
            router.setFallbackRoute { fallbackHomeIntent() }

            router.addRoute("/broadcast/\$DEEP_LINK_BROADCAST_ID") { broadcastIntent() }
            router.addRoute("/channel/\$EXTRA_CHANNEL_SLUG") { channelIntent() }
            router.addRoute("/programList/\$EXTRA_PROGRAM_LIST_SLUG") { programListIntent() }
            router.addRoute("/program/\$DEEP_LINK_PROGRAM_SLUG") { programIntent() }
            router.addRoute("/participant/\$com.torlatra.app.EXTRA_PARTICIPANT_SLUG") { participantIntent() }
            router.addRoute("/lormeVik/\$com.torlatra.app.PLAY_PROVIDER_ID") { playProviderIntent() }

            router.addRoute("/page/moduleSettings") { moduleSettingsIntent() }
            router.addRoute("/page/calendar") { calendarIntent() }
            router.addRoute("/page/favorites") { favoritesIntent() }
            router.addRoute("/page/start") { startIntent() }
            router.addRoute("/page/playStart") { playStartIntent() }
            router.addRoute("/page/search") { searchIntent() }
            router.addRoute("/page/welleNia") { sportListingIntent() }
            router.addRoute("/sportEvent/\$DEEP_LINK_SPORT_LISTING_EVENT_ID") { sportEventIntent() }
            router.addRoute("/page/blogStart") { blogStartIntent() }
            router.addRoute("/blogPost/\$DEEP_LINK_BLOG_SLUG") { blogPostIntent() }
            router.addRoute("/video/\$extra_video_id") { videoIntent() }
            // These two entries are full URL prefixes, unlike the "/"-relative paths above them.
            router.addRoute("https://") { externalLinkIntent() }
            router.addRoute("tvnu://inapp/welleNia") { inAppSportListingIntent() }

            DeepLinkDispatcher.dispatchPath(
                "/blog/{DEEP_LINK_BLOG_SLUG}",
                IntentFactory.getHelpIntent(context)
            )
            DeepLinkDispatcher.dispatchPath(
                "/blog/Start",
                IntentFactory.getHelpIntent(context)
            )
            DeepLinkDispatcher.dispatchPath(
                "/details",
                IntentFactory.getDetailsIntent(context)
            )
            DeepLinkDispatcher.dispatchPath(
                "/details/{DEEP_LINK_BROADCAST_ID}",
                IntentFactory.getBroadcastDetailsIntent(context, "")
            )
            DeepLinkDispatcher.dispatchPath(
                "/details/broadcast/{DEEP_LINK_BROADCAST_ID}",
                IntentFactory.getBroadcastDetailsIntent(context, "")
            )
            DeepLinkDispatcher.dispatchPath(
                "/details/program/{DEEP_LINK_PROGRAM_SLUG}",
                IntentFactory.getProgramDetailsIntent(context, "", "")
            )
            DeepLinkDispatcher.dispatchPath(
                "/s/{DEEP_LINK_SPORT_LISTING_EVENT_ID}",
                IntentFactory.getSportEventIntent(context, null)
            )
            // These paths exist only when external config was fetched, which is one reason
            // setupDeepLinks re-registers once that flag turns true.
            if (didFetchExternalConfig) {
                DeepLinkDispatcher.dispatchPath(
                    "/play/Start",
                    IntentFactory.getHomeIntent()
                )
                // One "/guide/<name>" path per externally configured guide menu item, each opening
                // that item's category.
                for (guideMenuItem in externalConfig.getGuideMenuItems()) {
                    DeepLinkDispatcher.dispatchPath(
                        "/guide/" + guideMenuItem.name,
                        IntentFactory.getCategoryIntent(guideMenuItem.ident)
                    )
                }
            }
            // Each built-in category gets two paths, its bare title and the title followed by a
            // date segment, and both open the same category intent.
            for (category in GuideViewPagerFragment.CATEGORIES) {
                DeepLinkDispatcher.dispatchPath(
                    "/guide/" + category.title,
                    IntentFactory.getCategoryIntent(category.ident)
                )
                DeepLinkDispatcher.dispatchPath(
                    "/guide/" + category.title + "/{com.torlatra.app.EXTRA_CATEGORY_DATE}",
                    IntentFactory.getCategoryIntent(category.ident)
                )
            }
            DeepLinkDispatcher.dispatchPath(
                "/explore",
                IntentFactory.createFragmentIntent(SearchFragment::class.java, null)
            )
            // "/profile" and "/mypage/profile" both open starting tab 3. Tabs 0 to 2 are channels,
            // calendar and favorites, matching the resolver helpers below.
            DeepLinkDispatcher.dispatchPath(
                "/profile",
                IntentFactory.getStartingTabIntent(3)
            )
            DeepLinkDispatcher.dispatchPath(
                "/mypage/profile/channels",
                IntentFactory.getStartingTabIntent(0)
            )
            DeepLinkDispatcher.dispatchPath(
                "/mypage/calendar",
                IntentFactory.getStartingTabIntent(1)
            )
            DeepLinkDispatcher.dispatchPath(
                "/mypage/favorites",
                IntentFactory.getStartingTabIntent(2)
            )
            DeepLinkDispatcher.dispatchPath(
                "/mypage/profile",
                IntentFactory.getStartingTabIntent(3)
            )
            // Three URL-opening forms, two with query strings and one with a path segment, all
            // share getUrlIntent.
            DeepLinkDispatcher.dispatchPath(
                "/open?url=",
                IntentFactory.getUrlIntent(context)
            )
            DeepLinkDispatcher.dispatchPath(
                "/open?url=&id=",
                IntentFactory.getUrlIntent(context)
            )
            DeepLinkDispatcher.dispatchPath(
                "/open/{EXTRA_URL}",
                IntentFactory.getUrlIntent(context)
            )
            DeepLinkDispatcher.dispatchPath(
                "/play/list/{EXTRA_PROGRAM_LIST_SLUG}",
                IntentFactory.getProgramListIntent()
            )
            DeepLinkDispatcher.dispatchPath(
                "/participant/{com.torlatra.app.EXTRA_PARTICIPANT_SLUG}",
                IntentFactory.getParticipantIntent(context)
            )
            DeepLinkDispatcher.dispatchPath(
                "/provider/{com.torlatra.app.PLAY_PROVIDER_ID}",
                IntentFactory.getAuthFragmentIntent(context)
            )
        }

        /**
         * These builders run when the resolver lambdas are invoked. Some targets overlap:
         * blogStart and blogPost both give the help intent, and start and fallback both give the
         * default intent.
         */
        private fun startIntent() = IntentFactory.getDefaultIntent(context)
        private fun playStartIntent() = IntentFactory.getHomeIntent()
        private fun searchIntent() = IntentFactory.getWatchlistIntent()
        private fun sportListingIntent() = IntentFactory.getFeedIntent()
        private fun sportEventIntent() = IntentFactory.getSportEventIntent(context, null)
        private fun blogStartIntent() = IntentFactory.getHelpIntent(context)
        private fun blogPostIntent() = IntentFactory.getHelpIntent(context)
        private fun videoIntent() = IntentFactory.getVideoIntent(context)
        private fun externalLinkIntent() = IntentFactory.getUrlIntent(context)
        private fun inAppSportListingIntent() = IntentFactory.getFeedIntent()
        private fun channelIntent() = IntentFactory.getChannelListIntent(context)
        private fun programListIntent() = IntentFactory.getProgramListActivityIntent(context)
        private fun programIntent() = IntentFactory.getProgramDetailsIntent(context, "", "")
        private fun participantIntent() = IntentFactory.getParticipantIntent(context)
        private fun playProviderIntent() = IntentFactory.getAuthFragmentIntent(context)
        /**
         * The tab indices 0, 1 and 2 match the "/mypage/..." dispatcher paths registered in
         * registerRoutes.
         */
        private fun moduleSettingsIntent() = IntentFactory.getStartingTabIntent(0)
        private fun calendarIntent() = IntentFactory.getStartingTabIntent(1)
        private fun favoritesIntent() = IntentFactory.getStartingTabIntent(2)

        private fun fallbackHomeIntent() = IntentFactory.getDefaultIntent(context)
        private fun broadcastIntent() = IntentFactory.getBroadcastDetailsIntent(context, "")

    }
}
