/*
 * Decides, once per process, whether the running app version is fine, deprecated or disabled,
 * using thresholds from an external config, and opens a version-checker screen to match.
 * applyConfig is the entry point: the first time a config carries a threshold, it computes the
 * status and caches it in this object, then acts on the cached value. getCurrentStatus only reads
 * that cache. Versions are compared by dropping everything from the first "-" and then comparing
 * the dot-separated integer parts from left to right.
 */
package com.torlatra.app

import android.content.Context
import androidx.core.content.ContextCompat
import com.urbanairship.UAirship
import app.externalconfig.ExternalConfigSettings

/**
 * Guard for app version management.
 */
object AppVersionGuard {

    /**
     * Set once a status has been computed; after that, later configs never change the status.
     */
    private var versionEvaluated = false
    private var hasExternalConfig = false
    /**
     * Limits the deprecation screen to one showing per process; the disabled screen has no such
     * flag.
     */
    private var deprecationShown = false
    private var currentStatus = VersionStatus.NOT_CHECKED

    fun applyConfig(externalConfig: ExternalConfigSettings, context: Context) {
        // A config with neither threshold leaves the status alone, so it stays NOT_CHECKED until a
        // config with a threshold arrives.
        hasExternalConfig = !externalConfig.deprecatedVersion.isNullOrEmpty() ||
            !externalConfig.disabledVersion.isNullOrEmpty()

        if (!versionEvaluated && hasExternalConfig) {
            currentStatus = evaluateStatus(
                App.configValue.appVersionName,
                externalConfig.deprecatedVersion,
                externalConfig.disabledVersion,
            )
            versionEvaluated = true
        }

        when {
            // DEPRECATED is guarded by its own flag, so a repeat call shows nothing, while a
            // DISABLED status reopens its screen on every call.
            currentStatus == VersionStatus.DEPRECATED && !deprecationShown -> {
                ContextCompat.startActivity(
                    context,
                    IntentFactory.getVersionCheckerIntent(
                        externalConfig.deprecatedVersionTitle ?: "",
                        externalConfig.deprecatedVersionMessage ?: "",
                        externalConfig.appUpdateURL ?: "",
                        true,
                    ),
                    null,
                )
                deprecationShown = true
            }
            currentStatus == VersionStatus.DISABLED -> {
                UAirship.L().z().i0(false)
                ContextCompat.startActivity(
                    context,
                    IntentFactory.getVersionCheckerIntent(
                        externalConfig.disabledVersionTitle ?: "",
                        externalConfig.disabledVersionMessage ?: "",
                        externalConfig.appUpdateURL ?: "",
                        false,
                    ),
                    null,
                )
            }
        }
    }

    fun getCurrentStatus(): VersionStatus {
        return currentStatus
    }

    private fun evaluateStatus(
        currentVersion: String?,
        deprecatedVersion: String?,
        disabledVersion: String?,
    ): VersionStatus {
        val current = stripBuildSuffix(currentVersion)
        val deprecated = stripBuildSuffix(deprecatedVersion)
        val disabled = stripBuildSuffix(disabledVersion)

        // Exact equality is checked before any numeric comparison, so "2.0.0-beta" against a
        // disabled "2.0.0" is DISABLED.
        if (current == disabled) return VersionStatus.DISABLED
        if (current == deprecated) return VersionStatus.DEPRECATED

        // Every part must parse as an integer; a non-numeric part makes toInt throw
        // NumberFormatException here.
        val currentParts  = current.split(".").map { it.toInt() }
        val disabledParts = if (disabled.isEmpty()) null else disabled.split(".").map { it.toInt() }
        val deprecatedParts = if (deprecated.isEmpty()) null else deprecated.split(".").map { it.toInt() }

        return when {
            // Disabled is tested before deprecated, so a version below both thresholds is
            // DISABLED.
            isVersionBelow(currentParts, disabledParts) -> VersionStatus.DISABLED
            isVersionBelow(currentParts, deprecatedParts) -> VersionStatus.DEPRECATED
            else -> VersionStatus.OK
        }
    }

    /** Strips build metadata suffix (e.g. "0.6.0-release" → "0.6.0"). */
    private fun stripBuildSuffix(version: String?): String {
        return version?.split("-")?.get(0) ?: ""
    }

    private fun isVersionBelow(currentParts: List<Int>, thresholdParts: List<Int>?): Boolean {
        if (thresholdParts == null) return false
        // zip stops at the shorter list: 0.5.3 against 0.6.0 returns true at 5 < 6, but 1.2
        // against 1.2.1 compares only the two equal parts and returns false.
        for ((cur, thr) in currentParts zip thresholdParts) {
            when {
                cur < thr -> return true
                cur > thr -> return false
            }
        }
        return false
    }

    enum class VersionStatus { DEPRECATED, DISABLED, OK, NOT_CHECKED }
}
