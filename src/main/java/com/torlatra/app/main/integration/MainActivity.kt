/*
 * Acts as the app's main shell. It shows one fragment at a time in the fragment container, and an
 * intent extra can switch it to a class from an allow-list. On each resume it asks for at most one
 * queued runtime permission, and once the queue is empty it loads the consent message through the
 * Sourcepoint library. When consent arrives, it is turned into TCF consents, saved, and passed on
 * to ad keywords, impression tracking, push and analytics settings, advertising, Glimr and Pulse.
 * After that it either launches a takeover ad or runs the simplified login prompt. It also reacts
 * to external config updates with a force-update flag, shows a logged-out dialog at most once, and
 * lets registered listeners take the back press.
 */
package com.torlatra.app.main.integration

import app.analytics2.AnalyticsTracker
import advertising.AdConsent
import ads.placement.AdKeywordsBuilder
import app.ads4.SectionPartnerImpressionTracker
import app.extensions.toGoogleConsentMap
import app.extensions.toTcfConsents
import app.prefs2.AppPrefs
import app.util2.Logger
import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import android.widget.CheckBox
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import urlopen.UrlOpener
import com.appnexus.opensdk.ResultCode
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.installations.FirebaseInstallations
import com.oblera.account.webflows.client.Client
import com.oblera.account.webflows.util.Either
import com.oblera.pulse.tracker.consents.ConsentPurpose
import com.oblera.pulse.tracker.consents.ConsentPurposes
import com.oblera.pulse.tracker.consents.ConsentSource
import com.oblera.pulse.tracker.consents.ConsentStatus
import com.oblera.pulse.tracker.consents.Consents
import com.sourcepoint.cmplibrary.NativeMessageController
import com.sourcepoint.cmplibrary.SpClient
import com.sourcepoint.cmplibrary.SpConsentLib
import com.sourcepoint.cmplibrary.core.nativemessage.MessageStructure
import com.sourcepoint.cmplibrary.creation.SpCmpBuilder
import com.sourcepoint.cmplibrary.creation.config
import com.sourcepoint.cmplibrary.creation.delegate.spConsentLibLazy
import com.sourcepoint.cmplibrary.data.network.util.CampaignsEnv
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.ConsentAction
import com.sourcepoint.cmplibrary.model.MessageLanguage
import com.sourcepoint.cmplibrary.model.PMTab
import com.sourcepoint.cmplibrary.model.exposed.ActionType
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import com.sourcepoint.cmplibrary.model.exposed.SpConfig
import com.sourcepoint.cmplibrary.util.SpUtils
import com.torlatra.app.App
import com.torlatra.app.AppVersionGuard
import com.torlatra.app.R
import com.torlatra.app.TvLogger
import com.torlatra.app.account.AuthErrorDialog
import com.torlatra.app.collections.programlist.integration.ProgramListFragment
import com.torlatra.app.common.integration.BaseAdActivity
import com.torlatra.app.featureflags.ui.FeatureFlagsActivity
import com.torlatra.app.mainmenu.MainMenuFragment
import com.torlatra.app.participant.integration.ParticipantPageFragment
import com.torlatra.app.tcf.TCFConsents
import com.torlatra.app.ui.TvMainToolbar
import com.torlatra.tvadtechimpl.TvAdBanner
import com.torlatra.tvadtechimpl.placements.PlacementTakeover
import com.urbanairship.UAirship
import app.di.ActivityComponent
import ext.ViewClicks
import sport.listing.integration.SportListingFragment as FeedFragment
import featureflags.FeatureFlag
import featureflags.FeatureFlagManager
import glimr.GlimrRepository
import identity.IdentityConfiguration
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import playprovider.listing2.PlayProviderListingFragment as ListingsFragment
import app.injection2.IntegrationModule
import io.reactivex.android.schedulers.AndroidSchedulers
import migration.AccountMigration
import org.json.JSONObject
import play.start.integration.PlayStartFragment as PageFragment
import permissions.PermissionCallback
import reminders.NotificationScheduler
import app.externalconfig.ExternalConfigSettings
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import app.ui.guide.GuideViewPagerFragment as StartFragment
import app.mypage.MyPageViewPagerFragment as TabsFragment
import app.account.AccountFragment
import app.hybrid.HybridWebFragment
import app.modules3.MyModulesFragment
import app.search.SearchFragment
import app.settings.SettingsFragment
import com.torlatra.app.ui.fragments.settings.debugmenu.view.SearchSettingsFragment
import consent.TcfRepository
import tracking.TrackingManager
import update.ForceUpdateViewModel
import util.DeviceTime
import host.BackPressHost
import host.DetailsHost
import navigation.BackPressListener

/**
 * Shell activity that implements the details-host, back-press-host and intent-handler roles for
 * the fragments it hosts.
 */
open class MainActivity : BaseAdActivity(), DetailsHost, BackPressHost, IntentHandler {
	/** Details pages shown here take the back press first, the latest added first. */
	private val backPressListeners = mutableListOf<BackPressListener>()

	@Inject
	lateinit var mPulseAnalytics: AnalyticsTracker
	
	/**
	 * Receives the location permission result from permissionLauncher and is disposed in
	 * onDestroy.
	 */
	@Inject
	lateinit var mPresenter: PermissionCallback

	@Inject
	lateinit var featureFlagsManager: FeatureFlagManager

	/**
	 * Started when all purposes are consented and stopped otherwise, including when consent is
	 * unknown.
	 */
	@Inject
	lateinit var glimrRepository: GlimrRepository

	/**
	 * Gets a consent flag twice: once in onCreate from stored consent, before the consent message
	 * loads, and again on every consent update.
	 */
	@Inject
	lateinit var keywordsProvider: AdKeywordsBuilder

	/**
	 * Supplies the return URL and client id for the privacy-settings web session opened from a
	 * custom consent action.
	 */
	@Inject
	lateinit var identityConfiguration: IdentityConfiguration

	@Inject
	lateinit var obleraAccountClient: Client

	/**
	 * Stores the converted TCF consents before any of them are applied.
	 */
	@Inject
	lateinit var tcfRepository: TcfRepository

	/**
	 * Enabled only when consentedAll is true; a null value counts as false.
	 */
	@Inject
	lateinit var impressionTracker: SectionPartnerImpressionTracker

	@Inject
	lateinit var accountClient: Client

	/**
	 * While a migration is pending, consent handling skips both the takeover ad and the login
	 * prompt, and onResume shows the logged-out dialog instead; the dialog's result marks the
	 * migration handled.
	 */
	@Inject
	lateinit var accountMigration: AccountMigration
	
	/**
	 * Kept so the dismiss button can check that this dialog is still showing before storing the
	 * checkbox choice.
	 */
	private var settingsDialog: AlertDialog? = null
	/**
	 * Null until onCreate finds the toolbar view; most toolbar methods below then do nothing, but
	 * setToolbarItemSpacing requires it to be set.
	 */
	private var toolbar2: TvMainToolbar? = null
	/**
	 * Shared by onResume and preferencesListener so the logged-out dialog appears at most once per
	 * activity instance.
	 */
	private var accountRecoveryDialogShown = false
	/**
	 * Queue of permissions with their rationale text. onStart drops the granted ones, and each
	 * onResume asks for the head entry; the consent message loads only once the queue is empty.
	 */
	private var pendingPermissions: MutableList<Pair<String, Int>> =
		listOfNotNull(
			Pair(
				Manifest.permission.ACCESS_COARSE_LOCATION,
				R.string.location_permission_rationale
			),
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				// POST_NOTIFICATIONS exists only from API 33; below that this entry is null, and
				// listOfNotNull leaves a one-entry queue.
				Pair(
					Manifest.permission.POST_NOTIFICATIONS,
					R.string.notification_permission_rationale
				)
			} else {
				null
			}
		).toMutableList()
	
	/**
	 * Registered as a field initializer because the launcher must be registered before the
	 * activity is started. Each request holds a single permission, so the result map has one
	 * entry.
	 */
	private val permissionLauncher =
		registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions: Map<String, Boolean> ->
			for ((key, value) in permissions) {
				Log.d("####PM", "$key = $value")
				when (key) {
					Manifest.permission.ACCESS_COARSE_LOCATION -> {
						Log.d("####PM", "$key = $value")

						// The location is refreshed whatever the result, and the grant is
						// forwarded only afterwards.
						mPresenter.refreshLocation()
						mPresenter.setLocationPermissionGranted(value)
					}
					Manifest.permission.POST_NOTIFICATIONS -> {
						Log.d("####PM", "$key = $value")
					}
				}
			}
		}

	override fun getLayoutResId(): Int = R.layout.activity_main

	/**
	 * Called from ConsentClient.onConsentReady; all consent handling runs through
	 * applyTcfConsents.
	 */
	private fun onConsentReady2(consent: SPConsents) {
		applyTcfConsents(consent)
	}

	/**
	 * Does nothing when the external config has no TCF section or the conversion yields null.
	 * Otherwise it saves the consents first, then applies them to each consumer in turn.
	 */
	private fun applyTcfConsents(consent: SPConsents) {
		val tcf = mExternalConfig.tcf
		val spTcf = tcf ?: run {

			Log.d("####TCF", "tcf: null")
			return
		}

		val tcfConsents = consent.toTcfConsents(spTcf)
		val currentTcfConsents = tcfConsents
			?: run { Log.d("####TCF", "tcfConsents: null"); return }

		tcfRepository.saveConsents(currentTcfConsents)

		applyConsentedAllState(currentTcfConsents)
		syncConsentsToTracking(currentTcfConsents)

		applyAnalyticsConsent(currentTcfConsents)
		applyAdvertisingConsent(currentTcfConsents)
		applyConsentedAllToGlimr(currentTcfConsents)
		sendPulseConsents(currentTcfConsents)

		// The else belongs to the inner if. With no pending migration, consentedAll true launches
		// the takeover ad, while false or null runs the login prompt. With a pending migration
		// neither happens here; the logged-out dialog result launches the takeover later.
		if (!accountMigration.isPending())
			if (currentTcfConsents.consentedAll == true) launchTakeoverAd()
			else showLoginPromptIfDue()
	}

	/**
	 * keywordsProvider receives the nullable flag as is, while the impression tracker treats
	 * unknown as off.
	 */
	private fun applyConsentedAllState(consents: TCFConsents) {
		keywordsProvider.setConsent(consents.consentedAll)
		impressionTracker.setEnabled(consents.consentedAll ?: false)
	}

	/**
	 * Hands the consents, converted to a Google consent map, to TrackingManager, which is
	 * initialized again on every consent update.
	 */
	private fun syncConsentsToTracking(consents: TCFConsents) {
		TrackingManager.initialize(this, consents.toGoogleConsentMap())
	}

	/**
	 * Unknown analytics consent is handled the same way as refused consent.
	 */
	private fun applyAnalyticsConsent(consents: TCFConsents) {
		when (consents.analytics) {
			null, false -> {
				UAirship.L().y().d(0, 4)
			}
			true -> {
				UAirship.L().y().d(119)
			}
		}
	}

	/**
	 * Built on first read of spConfig, which happens while the consent library is being
	 * configured.
	 */
	private val spConfigLazy = lazy { buildSpConfig() }

	private val spConfig: SpConfig
		get() = spConfigLazy.value

	private fun applyConsentedAllToGlimr(consents: TCFConsents) {
		when (consents.consentedAll) {
			null, false -> glimrRepository.stop()
			true -> glimrRepository.start()
		}
	}

	/**
	 * Replaces the whole Pulse consents object each time. Each purpose keeps its three states, and
	 * the source is marked as the CMP.
	 */
	private fun sendPulseConsents(consents: TCFConsents) {
		mPulseAnalytics.consents =
			Consents(
				ConsentPurposes(
					consents.analytics.toConsentPurpose(),
					consents.marketing.toConsentPurpose(),
					consents.advertising.toConsentPurpose(),
					consents.personalisation.toConsentPurpose()
				), ConsentSource.CMP
			)
	}

	private fun applyAdvertisingConsent(consents: TCFConsents) {
		when (consents.advertising) {
			null, false -> {
				AdConsent.disable()
			}
			true -> {
				AdConsent.enable(this)
			}
		}
	}

	/**
	 * Maps null to UNKNOWN, true to ACCEPTED and false to REJECTED. Unlike the other apply
	 * functions here, it does not fold null into false.
	 */
	private fun Boolean?.toConsentPurpose() = ConsentPurpose(
		when (this) {
			null -> ConsentStatus.UNKNOWN
			true -> ConsentStatus.ACCEPTED
			false -> ConsentStatus.REJECTED
		}
	)

	/**
	 * The consent library is created on first use, for example by loadMessage in onResume,
	 * reloadPrivacyManager or the ConsentClient callbacks, and configureSpConsentLib fills its
	 * builder.
	 */
	private val spConsentLibLazy = spConsentLibLazy { configureSpConsentLib(this) }

	private val spConsentLib: SpConsentLib
		get() = spConsentLibLazy.value

	override fun injectComponent(
		component: ActivityComponent
	) {
		component
			.mainComponent(
				IntegrationModule(
					this
				)
			)
			.inject(this)
	}

	/**
	 * Shows the date-time dialog only when device time is not synchronized and the stored
	 * preference still allows it. The message shows both device time and server time.
	 */
	private fun showSettingsDialog() {
		if (DeviceTime.isTimeSynchronized().not() && AppPrefs.shouldShowTimeZoneDialog(this)) {
			val view = LayoutInflater.from(this).inflate(R.layout.dialog_date_time, null)
			val checkBox: CheckBox = view.findViewById(R.id.date_time_dialog_checkbox)
			settingsDialog = AlertDialog.Builder(this)
				.setView(view)
				.setTitle(R.string.date_time_dialog_title)
				.setMessage(
					resources.getString(R.string.date_time_dialog_message,
						DeviceTime.deviceTime(),
						DeviceTime.serverTime()))
				.setNegativeButton(
					R.string.date_time_dialog_dismiss) { dialog, _ ->
					if (settingsDialog?.isShowing == true) {
						dialog.dismiss()
						// A checked box stores false, so the dialog stays hidden on later starts.
						// The settings button only opens the system date settings and stores
						// nothing.
						AppPrefs.setShowTimeZoneDialog(this, !checkBox.isChecked)
					}
				}
				.setPositiveButton(R.string.date_time_dialog_settings) { _, _ -> startActivity(Intent(Settings.ACTION_DATE_SETTINGS)) }
				.show()
		}
	}
	
	override fun handleIntent(intent: Intent) = handleUrlIntent(intent)

	/**
	 * After the base handling, an extra that names an allowed fragment class switches the shell to
	 * it with the extra arguments; any other name is ignored.
	 */
	override fun handleUrlIntent(intent: Intent) {
		super.handleUrlIntent(intent)
		
		intent.getStringExtra(EXTRA_FRAGMENT_CLASS)?.takeIf { it in FRAGMENT_CLASSES }?.let {
			commitFragment(it, intent.getBundleExtra(EXTRA_FRAGMENT_ARGS))
		}
	}
	
	/**
	 * The tag of each committed fragment is its class name, which is how an earlier instance is
	 * found again. If the resolved fragment is already the one shown, only its arguments are
	 * updated and no transaction runs. The main menu tab is selected in both cases.
	 */
	private fun commitFragment(name: String, args: Bundle? = null) {
		val fm = supportFragmentManager
		val oldFragment = fm.findFragmentById(R.id.fragment_container)
		val newFragment = when {
			// A fragment found by tag is reused, except a ParticipantPageFragment. That one is always
			// created anew, so it never carries over an older participant.
			fm.findFragmentByTag(name) != null -> fm.findFragmentByTag(name)!!.let {
				it.takeIf { it !is ParticipantPageFragment } ?: null
			}
					?: fm.fragmentFactory.instantiate(classLoader, name)
			else -> fm.fragmentFactory.instantiate(classLoader, name)
		}
		
		// Fragment equality is identity, so this detects the shown instance being reused.
		if (oldFragment != newFragment) {
			fm.beginTransaction().run {
				// Allows the fragment manager to reorder and merge the operations of this
				// transaction.
				setReorderingAllowed(true)
				
				// A participant page is removed, discarding it, while other fragments are only
				// detached so they can be reattached later with their state.
				when (oldFragment) {
					is ParticipantPageFragment -> remove(oldFragment)
					null -> {}
					else -> detach(oldFragment)
				}
				
				when {
					// A detached fragment keeps its instance, so it is given the new arguments
					// through its own updateArguments and reattached.
					newFragment.isDetached -> {
						prepareFragmentArguments(newFragment, args)
						attach(newFragment)
					}
					newFragment.isAdded -> {
						add(R.id.fragment_container, newFragment.apply { arguments = args }, name)
					}
					else -> add(R.id.fragment_container, newFragment.apply { arguments = args }, name)
				}
			}.commit()
		}
		else applyFragmentArguments(newFragment, args)

		// The menu may be absent, in which case the tab selection is skipped.
		mainMenuFragment()?.selectTabFor(newFragment)
	}

	private fun mainMenuFragment() =
		supportFragmentManager.findFragmentById(R.id.main_menu) as MainMenuFragment?

	private fun prepareFragmentArguments(fragment: Fragment, args: Bundle?) = when (fragment) {
		is StartFragment -> fragment.updateArguments(args)
		is TabsFragment -> fragment.updateArguments(args)
		is ListingsFragment -> fragment.updateArguments(args)
		is PageFragment -> args?.let(fragment::updateArguments)
		is FeedFragment -> args?.let(fragment::updateArguments)
		is ProgramListFragment -> fragment.updateArguments(args)
		else -> {}
	}

	/**
	 * Used when the fragment is already shown. PageFragment and FeedFragment ignore null
	 * arguments, while the other listed types receive null as well.
	 */
	private fun applyFragmentArguments(fragment: Fragment, args: Bundle?) = when (fragment) {
		is StartFragment -> fragment.updateArguments(args)
		is TabsFragment -> fragment.updateArguments(args)
		is ListingsFragment -> fragment.updateArguments(args)
		is PageFragment -> args?.let(fragment::updateArguments)
		is FeedFragment -> args?.let(fragment::updateArguments)
		is ProgramListFragment -> fragment.updateArguments(args)
		else -> {}
	}

	/**
	 * Open so that subclasses can change how activities are started.
	 */
	open fun startActivityIntent(intent: Intent) {
		startActivity(intent)
	}

	override fun addBackPressListener(listener: BackPressListener) {
		backPressListeners.add(listener)
	}

	override fun removeBackPressListener(listener: BackPressListener) {
		backPressListeners.remove(listener)
	}

	/**
	 * A null name with POP_BACK_STACK_INCLUSIVE pops every back stack entry.
	 */
	override fun clearBackStack() {
		supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
	}

	/**
	 * The newest listener is asked first, and the first one returning true consumes the press.
	 * With no listeners, or none consuming it, the default handling runs.
	 */
	override fun onBackPressed() {
		if (backPressListeners.asReversed().any { it.onBackPressed() }) return
		super.onBackPressed()
	}

	fun setToolbarQueryListener(listener: TvMainToolbar.OnQueryChangedListener) {
		toolbar2?.setOnQueryChangedListener(listener)
	}
	
	fun expandToolbar() {
		toolbar2?.showTitleMode()
	}
	
	fun collapseToolbar() {
		toolbar2?.showSearchMode()
	}

	/**
	 * Precondition: onCreate has set toolbar2, because the non-null assertion throws otherwise.
	 */
	fun setToolbarItemSpacing(fragmentWidth: Int, recyclerItemMargin: Int) {
		toolbar2!!.setSearchContainerWidth(fragmentWidth, recyclerItemMargin)
	}

	/**
	 * When a takeover placement fails, the login prompt runs instead, so the app-open prompt path
	 * still happens without the takeover.
	 */
	override fun onAdFailed(tvAdBanner: TvAdBanner, resultCode: ResultCode) {
		super.onAdFailed(tvAdBanner, resultCode)
		if (tvAdBanner.placement is PlacementTakeover) {
			showLoginPromptIfDue()
		}
	}

	/**
	 * The splash screen is installed before super.onCreate, as the splash screen library requires.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		Log.d("####LC", "onCreate")
		
		installSplashScreen()

		TvLogger.logInfo("remote blocking", "MainActivity.onCreate")

		// Read before the config listener is set. A config update can then raise the force-update
		// flag only if it was not already stored as required at creation.
		val updateRequiredOnResume = AppPrefs.isUpdateRequired(this)

		super.onCreate(savedInstanceState)

		AppVersionGuard.applyConfig(mExternalConfig, this)

		if (Build.VERSION.SDK_INT >= 35) {
			enableEdgeToEdge()
		}

		// Passed on as an unresolved Lazy, so the view model is created only when an update
		// actually becomes required.
		val configVm = viewModels<ForceUpdateViewModel>()

		// Cleared again in onDestroy so that later config updates do not reach this instance.
		mExternalConfig.setListener { updatedConfig ->
			onConfigUpdated(updateRequiredOnResume, configVm, updatedConfig)
		}

		toolbar2 = findViewById(R.id.toolbar)
		
		// Five taps within two seconds open the feature flags screen
		ViewClicks.clicks(findViewById<View>(R.id.feature_flags_trigger))
			.buffer(2, TimeUnit.SECONDS, 5)
			.filter { it.hasEnoughBufferedItems() }
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe { openFeatureFlagsIfEnabled() }
			.addTo(disposables)

		// The block's receiver is the analytics instance, so setUserProperty below sets Firebase
		// user properties.
		with(FirebaseAnalytics.getInstance(this)) {
			val color = resources.getColor(R.color.status_bar_background, null)

			// From API 35 the content is edge-to-edge, so the status bar colour becomes the decor
			// view background behind the inset padding. Earlier versions set the window's status
			// bar colour directly.
			if (Build.VERSION.SDK_INT >= 35) {
				window.decorView.setOnApplyWindowInsetsListener { v, insets ->
					applyWindowInsets(color, v, insets)
				}
			} else {
				window.statusBarColor = color
			}

			initTakeoverConfig()
			showSettingsDialog()

			if (savedInstanceState == null) {
				// Scheduled only on a fresh start, not on recreation.
				NotificationScheduler.schedule(this@MainActivity, 21, 20, 14, 20)
			}

			// A resolved account records the login method from resources and passes the account to
			// Pulse; with no account, the property becomes "none".
			mAccountManager.resolveActiveAccount()?.let {
				val provider = getString(R.string.login_method)
				setUserProperty("login_method", provider)
				Logger.setCustomKey("login_method", provider)
				mPulseAnalytics.setUserAccount(it)
			} ?: setUserProperty("login_method", "none")

			// The installation ID is only logged, and a failure is logged too.
			FirebaseInstallations.getInstance().id.addOnCompleteListener { task ->
				if (task.isSuccessful) {
					val token = task.result
					Log.d("Firebase InstallationID", "Installation ID: $token")
				} else {
					Log.e("Firebase InstallationID", "Unable to get Installation ID")
				}
			}

			// The initial fragment is committed only on a fresh start. After recreation, the
			// fragment manager restores the previous one. An intent extra naming one of the shell's
			// fragments takes priority over the start screen.
			if (savedInstanceState == null) {
				if (intent.getStringExtra(EXTRA_FRAGMENT_CLASS) in FRAGMENT_CLASSES) {
					intent.getStringExtra(EXTRA_FRAGMENT_CLASS)?.let {
						commitFragment(it, intent.getBundleExtra(EXTRA_FRAGMENT_ARGS))
					}
				} else {
					commitFragment(StartFragment::class.java.name)
				}
			}
		}

		// Applies stored GDPR consent to ad keywords before the consent message loads. A null
		// consent status counts as false, and with no stored consent the keywords are left
		// untouched.
		SpUtils.userConsents(this).gdpr?.consent?.let {
			keywordsProvider.setConsent(it.consentStatus?.consentedAll ?: false)
		} ?: run { Log.d("####TCF", "gdprConsent: null") }
	}

	/**
	 * Registered in onResume and unregistered in onPause, so it reacts only while resumed. It
	 * shows the logged-out dialog when the recovery key becomes true, unless the dialog was
	 * already shown.
	 */
	private val preferencesListener:
		SharedPreferences.OnSharedPreferenceChangeListener =
		SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
			if (key == ACCOUNT_RECOVERY_DIALOG_SHOWN_KEY &&
				!accountRecoveryDialogShown &&
				AppPrefs.getPrefs(this).getBoolean(ACCOUNT_RECOVERY_DIALOG_SHOWN_KEY, false)
			) {
				accountRecoveryDialogShown = true
				showLoggedOutDialog()
			}
		}

	/**
	 * The config listener is cleared here so that no later update calls into a destroyed activity.
	 */
	override fun onDestroy() {
		Log.d("####LC", "onDestroy")

		mPresenter.dispose()
		AppPrefs.onActivityDestroyed(this)
		mExternalConfig.setListener(null)
		spConsentLib.dispose()
		super.onDestroy()
	}

	/**
	 * setIntent makes later reads of intent see the new one. The intent is handled right away, and
	 * clearing hasNewIntent keeps onResume from handling it a second time.
	 */
	override fun onNewIntent(intent: Intent) {
		Log.d("####LC", "onNewIntent")

		super.onNewIntent(intent)
		setIntent(intent)
		handleUrlIntent(intent)
		hasNewIntent = false
	}

	override fun onPause() {
		Log.d("####LC", "onPause")

		super.onPause()
		AppPrefs.getPrefs(this).unregisterOnSharedPreferenceChangeListener(preferencesListener)
	}

	override fun onResume() {
		Log.d("####LC", "onResume")

		super.onResume()
		AppPrefs.getPrefs(this).registerOnSharedPreferenceChangeListener(preferencesListener)
		// The launch intent (a deep link, a details page) is handled once the shell is up; onCreate
		// has committed a fragment intent's fragment, whose consumed arguments would reset it.
		if (hasNewIntent && intent.getStringExtra(EXTRA_FRAGMENT_CLASS) == null) handleUrlIntent(intent).also { hasNewIntent = false }
		
		// The debug setting counts as false when it is unset.
		val needsLogin = mDebugRepository.showAccountRecovery ?: false
		if (!accountRecoveryDialogShown && (needsLogin || accountMigration.isPending())) {
			accountRecoveryDialogShown = true
			showLoggedOutDialog()
		}

		// Trace on API 33 with nothing granted: the first resume asks for location, a later resume
		// asks for notifications, and only a resume with an empty queue loads the consent message.
		if (pendingPermissions.isEmpty()) spConsentLib.loadMessage()
		else {
			val permission = pendingPermissions.removeAt(0)
			requestPermissionWithRationale(
				permission.first, permission.second
			) { requestPermissions(permission.first) }
		}
	}

	/**
	 * Removes permissions that were granted while the activity was stopped, for example in system
	 * settings, so they are not asked for again.
	 */
	override fun onStart() {
		super.onStart()
		pendingPermissions.removeAll { isPermissionGranted(it) }
	}

	private fun isPermissionGranted(it: Pair<String, Int>): Boolean {
		return ContextCompat.checkSelfPermission(this, it.first)
			.let { permission -> permission == PackageManager.PERMISSION_GRANTED }
	}

	/**
	 * A rationale is shown only when the permission is not granted and the system says a rationale
	 * should be shown. The dialog cannot be cancelled, so its one button always goes on to the
	 * request.
	 */
	private fun requestPermissionWithRationale(
		permission: String,
		rationale: Int,
		requestPermission: () -> Unit,
	) {
		val granted = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
		val rationaleNeed = when {
			!granted && ActivityCompat.shouldShowRequestPermissionRationale(this, permission) -> true
			else -> false
		}

		Log.d("####SP", "Permission: $permission | granted = $granted | rationale = $rationaleNeed")

		if (rationaleNeed) {
			AlertDialog.Builder(this).apply {
				setCancelable(false)
				setMessage(rationale)
				setPositiveButton(R.string.permission_rationale_continue) { _, _ -> requestPermission() }
			}.show()
		}
		else {
			requestPermission()
		}
	}

	override fun onStop() {
		Log.d("####LC", "onStop")
		super.onStop()
	}

	/**
	 * Wraps the single permission in an array for the multiple-permissions launcher.
	 */
	private fun requestPermissions(permission: String) {
		permissionLauncher.launch(listOf(permission).toTypedArray())
	}

	/**
	 * Reopens the privacy manager on the purposes tab for the GDPR campaign, using the privacy
	 * manager id from the external config; it does nothing when the config has no TCF section.
	 */
	fun reloadPrivacyManager() {
		val tcf = mExternalConfig.tcf
		val spTcf = tcf ?: run { Log.d("####TCF", "tcf: null"); return }
		spConsentLib.loadPrivacyManager(spTcf.pm.toString(),
			PMTab.PURPOSES,
			CampaignType.GDPR,
			true
		)
	}

	/**
	 * Passed to the lazy library delegate. Reading spConfig here builds the configuration the
	 * first time.
	 */
	private fun configureSpConsentLib(builder: SpCmpBuilder) {
		builder.activity = this
		builder.spClient = ConsentClient()
		builder.spConfig = spConfig
	}

	/**
	 * Registers only the GDPR campaign, with Swedish message language and the public campaigns
	 * environment.
	 */
	private fun buildSpConfig(): SpConfig {
		return config {
			accountId = 1047
			propertyId = 32982
			propertyName = "YOUR_PROPERTY_NAME"
			messLanguage = MessageLanguage.SWEDISH
			campaignsEnv = CampaignsEnv.PUBLIC
			messageTimeout = 15_000
			+CampaignType.GDPR
		}
	}

	/**
	 * Inner class so the callbacks can reach the activity. Most callbacks only log; consent, UI
	 * and custom actions are forwarded to the activity or the library.
	 */
	inner class ConsentClient : SpClient {
		override fun onNativeMessageReady(
			message: MessageStructure,
			messageController: NativeMessageController,
		) {
			Log.d("####TCF#SP", "onNativeMessageReady")
		}

		override fun onConsentReady(consent: SPConsents) {
			Log.d("####TCF#SP", "onConsentReady")
			this@MainActivity.onConsentReady2(consent)
		}

		override fun onError(error: Throwable) {
			Log.d("####TCF#SP", "onError: ${error.message}")
		}

		override fun onAction(view: View, consentAction: ConsentAction): ConsentAction {
			Log.d("####TCF#SP", "onAction: ${consentAction.actionType}")
			when (consentAction.actionType) {
				ActionType.CUSTOM -> {
					// Quotes are stripped from the custom action id, and an action without an id
					// is returned unchanged.
					val actionId = consentAction.customActionId?.replace("'", "") ?: return consentAction
					// Any id starting with this prefix opens the account's web session.
					if (actionId.startsWith("privacysettings")) {
						val returnUrl =
							Uri.parse(this@MainActivity.identityConfiguration.getUrl()).toString()

						// Resumes the last logged-in user and asks for a web session URL with the
						// client id and return URL. Only a Right result opens the URL; a null
						// user, a failed resume or a Left result does nothing.
						this@MainActivity.obleraAccountClient.resumeLastLoggedInUser { result ->
							result.onSuccess { user ->
								user?.webSessionUrl(this@MainActivity.identityConfiguration.clientId(),
									returnUrl) { result ->
									if (result is Either.Right) {
										// OK - Valid Web Session URL
										UrlOpener.openUrl(this@MainActivity,
											result.value.toURI().toString(),
											true)
									}
								}
							}
						}
					}
				}
				else -> {

				}
			}
			// The action is always returned unchanged, so the library continues with its own
			// handling.
			return consentAction
		}

		override fun onSpFinished(sPConsents: SPConsents) {
			Log.d("####TCF#SP", "onSpFinished")
		}

		override fun onUIReady(view: View) {
			Log.d("####TCF#SP", "onUIReady")
			// The library's UI is attached to the activity here and removed again in onUIFinished.
			this@MainActivity.spConsentLib.showView(view)
		}

		override fun onMessageReady(message: JSONObject) {
			Log.d("####TCF#SP", "onMessageReady")
		}

		override fun onUIFinished(view: View) {
			Log.d("####TCF#SP", "onUIFinished")
			this@MainActivity.spConsentLib.removeView(view)
		}

		override fun onNoIntentActivitiesFound(url: String) {
			Log.d("####TCF#SP", "onNoIntentActivitiesFound: $url")
		}
	}

	/**
	 * The enabled flag comes from the debug override, then the external config, and defaults to
	 * false. The interval comes from a debug override in seconds, then config hours converted to
	 * seconds, and defaults to 72 hours. The prompt needs all three: enabled, interval elapsed and
	 * not logged in.
	 */
	private fun showLoginPromptIfDue() {
		val loginTakeoverEnabled = mDebugRepository.simplifiedLoginEnabled ?: mExternalConfig.loginSimplifiedConfig?.enabled ?: false
		val intervalInSeconds =
			mDebugRepository.simplifiedLoginIntervalSeconds ?: mExternalConfig.loginSimplifiedConfig?.interval?.toLong()?.let { TimeUnit.HOURS.toSeconds(it) } ?: TimeUnit.HOURS.toSeconds(72)

		// Example: a config interval of 24 gives 86,400 seconds, which is 86,400,000 ms.
		val timeIntervalInMs = TimeUnit.SECONDS.toMillis(intervalInSeconds)

		val lastPopUpTime = AppPrefs.getSimplifiedLoginLastShown(App.getAppContext())
		// The comparison is inclusive, so the prompt is due exactly when the interval has passed.
		val isTimeIntervalElapsed = lastPopUpTime + timeIntervalInMs <= System.currentTimeMillis()

		if (loginTakeoverEnabled && isTimeIntervalElapsed && !mAccountManager.isLoggedIn) {
			mIterateAnalytics.showSurvey("app_open_with_prompts")
			mInAppMessageAnalytics.logEvent("app_open_with_prompts")

			mAccountManager.startSimplifiedLogin(
				this,
				resources.getString(R.string.login_prompt_source)
			)

			// The time is stored only when the prompt is shown, so the other branch never restarts
			// the interval.
			AppPrefs.setSimplifiedLoginLastShown(App.getAppContext(), System.currentTimeMillis())
		} else {
			mIterateAnalytics.showSurvey("app_open_no_prompts")
			mInAppMessageAnalytics.logEvent("app_open_no_prompts")
		}
	}

	// Pads the content below the status bar and above the bottom system inset
	private fun applyWindowInsets(
		color: Int,
		v: View,
		insets: WindowInsets,
	): WindowInsets {
		// The top padding clears the status bar and the bottom padding clears the navigation bar.
		// The insets are returned unconsumed so children still receive them.
		val statusBarInsets = insets.getInsets(WindowInsets.Type.statusBars())
		val paddingInset = insets.getInsets(WindowInsets.Type.navigationBars())
		v.setBackgroundColor(color)
		v.setPadding(0, statusBarInsets.top, 0, paddingInset.bottom)
		return insets
	}

	/**
	 * The result listener is registered before the dialog is shown and is tied to this activity's
	 * lifecycle. Any result marks the migration handled and launches the takeover ad; only
	 * "confirm" starts authentication.
	 */
	private fun showLoggedOutDialog() {
		val requestKey = "logged_out_dialog_result"

		supportFragmentManager.setFragmentResultListener(requestKey, this) { _, bundle ->
			accountMigration.markHandled()

			bundle.getString("result")?.let { result ->
				when (result) {
					"confirm" -> mAccountManager.startAuthentication(this, getString(R.string.logged_out_dialog_login_source))
					else -> { /* user dismissed without action */ }
				}
			}

			mIterateAnalytics.showSurvey("app_open_no_takeover")
			mInAppMessageAnalytics.logEvent("app_open_no_takeover")

			mIterateAnalytics.showSurvey("app_open_post_takeover")
			mInAppMessageAnalytics.logEvent("app_open_post_takeover")

			launchTakeoverAd()
		}

		AuthErrorDialog.show(supportFragmentManager)
	}
	
	companion object {
		/**
		 * Intent extra keys for the fragment class name and its argument bundle.
		 */
		private const val EXTRA_FRAGMENT_CLASS = "EXTRA_FRAGMENT_CLASS"
		private const val EXTRA_FRAGMENT_ARGS = "EXTRA_FRAGMENT_ARGS"
		/**
		 * Shared preferences key that preferencesListener watches.
		 */
		private const val ACCOUNT_RECOVERY_DIALOG_SHOWN_KEY = "account_recovery_dialog_shown"

		/** The fragments the app opens in the shell through EXTRA_FRAGMENT_CLASS; any other name is ignored. */
		private val FRAGMENT_CLASSES = listOf(
			StartFragment::class.java, PageFragment::class.java, SearchFragment::class.java, FeedFragment::class.java,
			TabsFragment::class.java, ListingsFragment::class.java, HybridWebFragment::class.java, SettingsFragment::class.java,
			ParticipantPageFragment::class.java, ProgramListFragment::class.java, SearchSettingsFragment::class.java,
			AccountFragment::class.java, MyModulesFragment::class.java,
		).map { it.name }

		/**
		 * A force update counts only if the user has not dismissed it.
		 */
		private fun MainActivity.isConfigUpdateRequired(config: ExternalConfigSettings): Boolean {
			return config.forceUpdate && !AppPrefs.isUpdateDismissed(this)
		}

		/**
		 * The threshold matches the buffer count of five taps in onCreate.
		 */
		private fun List<*>.hasEnoughBufferedItems(): Boolean {
			return size >= 5
		}

		/**
		 * The feature flags screen opens only when its own flag is enabled.
		 */
		private fun MainActivity.openFeatureFlagsIfEnabled() {
			if (featureFlagsManager.isEnabled(
					FeatureFlag.FEATURE_FLAGS_V1
				)) FeatureFlagsActivity.start(
				this)
		}

		/**
		 * Re-applies the version guard for each update. If the update was not already required at
		 * creation and the new config demands it, the view model is told and the flag is stored,
		 * so the next onCreate reads it as required.
		 */
		private fun MainActivity.onConfigUpdated(
			updateRequiredOnResume: Boolean,
			configVm: Lazy<ForceUpdateViewModel>,
			updatedConfig: ExternalConfigSettings,
        ) {
			AppVersionGuard.applyConfig(updatedConfig, this)

			if (updateRequiredOnResume.not() && isConfigUpdateRequired(updatedConfig)) {
				configVm.value.setUpdateRequired(true)

				AppPrefs.setUpdateRequired(this, true)
			}
		}
	}
}
