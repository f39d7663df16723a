/*
 * Exposes typed fields of the cached external config and runs the startup fetch that fills the
 * cache. Each getter reads the cache synchronously, so it never starts a fetch. Until a config is
 * cached, a getter logs a warning and returns null, an empty value or false. observeStartup
 * fetches or reuses the config, then calls the single listener. By default that listener hands
 * this object to AppVersionGuard.applyConfig. On success the stream emits true once, and a failed
 * fetch propagates as an error.
 */
package app.externalconfig

import android.util.Log
import app.extensions.logTag
import app.util2.Logger
import com.torlatra.app.App
import com.torlatra.app.AppVersionGuard
import com.torlatra.app.TvLogger
import com.torlatra.app.api.v2.models.ExternalMenuItem
import com.torlatra.app.api.v2.models.PushSetting
import com.torlatra.app.externalconfig.dto.AdConfig
import com.torlatra.app.externalconfig.dto.ExternalConfig
import com.torlatra.app.externalconfig.dto.NewsletterPromptConfig
import com.torlatra.app.externalconfig.dto.SimplifiedLoginConfig
import com.torlatra.app.externalconfig.dto.TCF
import io.reactivex.Observable

class ExternalConfigSettings(private val externalConfigRepository: ExternalConfigRepository) {
    /**
     * Used by the default listener that notifyListener installs. It passes these settings with the
     * application context to AppVersionGuard.
     */
    private fun notifyConfigUpdated(updatedConfig: ExternalConfigSettings) {
        AppVersionGuard.applyConfig(updatedConfig, App.context)
    }

    /**
     * Runs after each successful fetchConfig, including one served from the cache. It logs the
     * deprecated-version setting and then fires the listener.
     */
    private fun onConfigLoaded(settings: ExternalConfigSettings, config: ExternalConfig) {
        TvLogger.logInfo("remote blocking", "get external config onsuccess, ${config.settings.deprecated}")
        settings.notifyListener()
    }

    /**
     * Maps every loaded config to true, so observeStartup signals only that loading finished.
     */
    private fun alwaysTrue(config: ExternalConfig): Boolean = true

    // Writes the message both to logcat and to the app logger
    private fun logWarningMessage(message: String) {
        Log.d(message.logTag(), message)
        Logger.log(message)
    }

    /**
     * Single listener slot. It stays null until setListener or notifyListener fills it.
     */
    private var listener: ((ExternalConfigSettings) -> Unit)? = null

    fun getGuideMenuItems(): List<ExternalMenuItem> {
        // The Maybe from the cache is already resolved, so blockingGet returns the stored config
        // at once, or null if none is stored yet. It does not wait for a fetch in progress.
        val externalConfig = externalConfigRepository.observeCachedConfig().blockingGet()
        return if (externalConfig == null) {
            logWarningMessage("ExternalConfig was null when calling guideExternalMenuItems")
            emptyList()
        } else {
            // Wraps each guide entry in an ExternalMenuItem, keeping the config's order.
            externalConfig.menuItems.guide.map { ExternalMenuItem(it) }
        }
    }

    val loginSimplifiedConfig: SimplifiedLoginConfig?
        get() {
            val externalConfig = externalConfigRepository.observeCachedConfig().blockingGet()
            return if (externalConfig == null) {
                logWarningMessage("ExternalConfig was null when calling loginSimplifiedConfig")
                null
            } else {
                // Also null when the config has no login section.
                externalConfig.settings.login?.simplified
            }
        }

    fun getNewsletterConfig(): NewsletterPromptConfig? {
        val externalConfig = externalConfigRepository.observeCachedConfig().blockingGet()
        return if (externalConfig == null) {
            logWarningMessage("ExternalConfig was null when calling newsletterConfig")
            null
        } else {
            externalConfig.settings.newsletterPrompt
        }
    }

    val tcf: TCF?
        get() {
            val externalConfig = externalConfigRepository.observeCachedConfig().blockingGet()
            return if (externalConfig == null) {
                logWarningMessage("ExternalConfig was null when calling tcf")
                null
            } else {
                externalConfig.tcf
            }
        }

    /**
     * An update is forced while the running version is at or below the configured disabled
     * version, as AppVersionGuard last evaluated it.
     */
    val forceUpdate: Boolean
        get() = AppVersionGuard.getCurrentStatus() == AppVersionGuard.VersionStatus.DISABLED

    val appUpdateURL: String?
        get() {
            val externalConfig = externalConfigRepository.observeCachedConfig().blockingGet()
            return if (externalConfig == null) {
                logWarningMessage("ExternalConfig was null when calling settings.appUpdateURL")
                null
            } else {
                externalConfig.settings.appUpdateURL
            }
        }

    /**
     * Like the other deprecated and disabled getters, this returns null both when no config is
     * cached and when that section is absent, so callers cannot tell the two cases apart.
     */
    val deprecatedVersion: String?
        get() {
            val externalConfig = externalConfigRepository.observeCachedConfig().blockingGet()
            return if (externalConfig == null) {
                logWarningMessage("ExternalConfig was null when calling settings.deprecatedVersion")
                null
            } else {
                externalConfig.settings.deprecated?.version
            }
        }

    val deprecatedVersionTitle: String?
        get() {
            val externalConfig = externalConfigRepository.observeCachedConfig().blockingGet()
            return if (externalConfig == null) {
                logWarningMessage("ExternalConfig was null when calling settings.deprecatedVersionTitle")
                null
            } else {
                externalConfig.settings.deprecated?.title
            }
        }

    val deprecatedVersionMessage: String?
        get() {
            val externalConfig = externalConfigRepository.observeCachedConfig().blockingGet()
            return if (externalConfig == null) {
                logWarningMessage("ExternalConfig was null when calling settings.deprecatedVersionMessage")
                null
            } else {
                externalConfig.settings.deprecated?.message
            }
        }

    val disabledVersion: String?
        get() {
            val externalConfig = externalConfigRepository.observeCachedConfig().blockingGet()
            return if (externalConfig == null) {
                logWarningMessage("ExternalConfig was null when calling settings.disabledVersion")
                null
            } else {
                externalConfig.settings.disabled?.version
            }
        }

    val disabledVersionTitle: String?
        get() {
            val externalConfig = externalConfigRepository.observeCachedConfig().blockingGet()
            return if (externalConfig == null) {
                logWarningMessage("ExternalConfig was null when calling settings.disabledVersionTitle")
                null
            } else {
                externalConfig.settings.disabled?.title
            }
        }

    val disabledVersionMessage: String?
        get() {
            val externalConfig = externalConfigRepository.observeCachedConfig().blockingGet()
            return if (externalConfig == null) {
                logWarningMessage("ExternalConfig was null when calling settings.disabledVersionMessage")
                null
            } else {
                externalConfig.settings.disabled?.message
            }
        }

    fun getAdConfig(): AdConfig? {
        val externalConfig = externalConfigRepository.observeCachedConfig().blockingGet()
        return if (externalConfig == null) {
            logWarningMessage("ExternalConfig was null when calling settings.adConfig")
            null
        } else {
            externalConfig.settings.adConfig
        }
    }

    /**
     * Never null. The result is empty when no config is cached or when none of the configured
     * integrations is supported.
     */
    val enabledBettingIntegrations: String
        get() {
            val externalConfig = externalConfigRepository.observeCachedConfig().blockingGet()
            return if (externalConfig == null) {
                logWarningMessage("ExternalConfig was null when calling settings.enabledBettingIntegrations")
                ""
            } else {
                // Only integrations supported by the app are kept, in the config's order
                val supportedIntegrations = "velbelor, test".split(", ").map { it.trim() }
                // Splitting on ", " means entries separated only by a comma stay joined and get
                // dropped. Example: "velbelor, foo, test" gives "velbelor, test"; an empty setting
                // gives "".
                externalConfig.settings.enabledBettingIntegrations.split(", ").map { it.trim() }
                    .filter { supportedIntegrations.contains(it) }
                    .joinToString(", ")
            }
        }

    /**
     * Returns false with the null-config warning whenever the safe-call chain yields null.
     */
    fun isShowKundoDetails(): Boolean {
        val externalConfig = externalConfigRepository.observeCachedConfig().blockingGet()
        return externalConfig?.settings?.showKundoDetails ?: run {
            logWarningMessage("ExternalConfig was null when calling settings.showKundoDetails")
            false
        }
    }

    /**
     * Returns false with the same warning whenever any step of the chain yields null.
     */
    fun isSportDayOneOnboardingEnabled(): Boolean {
        val externalConfig = externalConfigRepository.observeCachedConfig().blockingGet()
        return externalConfig?.settings?.onboarding?.sportDayOneOnboardingEnabled ?: run {
            logWarningMessage("ExternalConfig was null when calling sportDayOneOnboardingEnabled")
            false
        }
    }

    val pushSettings: List<PushSetting>
        get() {
            val externalConfig = externalConfigRepository.observeCachedConfig().blockingGet()
            return if (externalConfig == null) {
                logWarningMessage("ExternalConfig was null when calling pushSettings")
                emptyList()
            } else {
                // Each opt-in becomes a PushSetting from its ident, name and description, in
                // config order.
                externalConfig.optIns.map { optIn ->
                    PushSetting(optIn.ident, optIn.name, optIn.description)
                }
            }
        }

    val responsibleEditor: String?
        get() {
            val externalConfig = externalConfigRepository.observeCachedConfig().blockingGet()
            return if (externalConfig == null) {
                logWarningMessage("ExternalConfig was null when calling responsibleEditor")
                null
            } else {
                // Only the first responsible editor's name is used. An empty list gives null.
                externalConfig.editorResponsible.firstOrNull()?.name
            }
        }

    /**
     * With no listener set, the default listener that applies the config is installed first, so
     * every call, the first included, applies the config.
     */
    fun notifyListener() {
        if (listener == null) {
            setListener { externalSettings ->
                notifyConfigUpdated(externalSettings)
            }
        }
        // Calls the listener synchronously on the caller's thread, passing this instance.
        listener?.invoke(this)
    }

    /**
     * Replaces any earlier listener; only one is kept. Null removes it.
     */
    fun setListener(listener: ((ExternalConfigSettings) -> Unit)?) {
        this.listener = listener
    }

    /**
     * fetchConfig is called when observeStartup is called. If the cache is already filled by then,
     * no request is sent, and the listener still fires on subscription. When the fetch fails,
     * neither onConfigLoaded nor the listener runs.
     */
    fun observeStartup(): Observable<Boolean> {
        return externalConfigRepository.fetchConfig()
            .doOnSuccess { config -> onConfigLoaded(this, config) }
            .map { config -> alwaysTrue(config) }
            .toObservable()
    }
}
