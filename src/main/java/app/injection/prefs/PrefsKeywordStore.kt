/*
 * Keeps keyword strings in SharedPreferences and turns them into targeting parameters keyed by
 * names from the settings source. saveKeywords stores them as a set. getKeywords reads the set
 * back, groups it by prefix and adds "1"/"0" flags for consent and two user-id sources.
 */
package app.injection.prefs

import android.content.SharedPreferences
import app.ads5.SettingsSource
import com.appnexus.opensdk.SDKSettings
import com.torlatra.app.TvLogger

class PrefsKeywordStore(
	private val prefs: SharedPreferences,
	private val config: SettingsSource
) : KeywordsRepository {
	private val settings
		get() = config.adParamsKeys

	private fun buildKeywordMap(input: List<String>): Map<String, List<String>> {
		return when {
			input.isEmpty() -> emptyMap()
			else -> {
				val we = mutableListOf<String>()
				val ge = mutableListOf<String>()
				val gc = mutableListOf<String>()
				val gg = mutableListOf<String>()

				input.forEach {
					when {
						it.startsWith("glwe_") -> we.add(it)
						it.startsWith("glgc_") -> gc.add(it)
						// Prefixes are tested in this order, and a keyword that matches none goes
						// to the geoKey group.
						it.startsWith("glimr_") || it.startsWith("ab_beacon_") || it.startsWith("ab_geofence_") -> ge.add(it)
						else -> gg.add(it)
					}
				}

				// Each group key is present even when its list is empty.
				mapOf(
					settings.weatherKey to we,
					settings.geofenceKey to ge,
					settings.geoKey to gg,
					settings.geoKey2 to gc
				)
			}
		}
	}

	/**
	 * Held only in memory, so a new instance starts at null, which is sent as "0".
	 */
	override var geoConsent: Boolean? = null
	override fun getKeywords(): Map<String, List<String>> {
		val glim = prefs.getStringSet("EXTRA_GLIMR_KEYWORDS", null)?.toList() ?: emptyList<String>()

		if (glim.isEmpty()) {
			TvLogger.logInfo(
				"location:behaviour",
				"Geo keywords are not initialized. It's fine. Probably location permission is not granted. Yet."
			)
		} else {
			TvLogger.logInfo("location:behaviour", "Geo keywords: " + glim)
		}

		val gdpr = mapOf(
			settings.cmpAdvertising to listOf(if (geoConsent == true) "1" else "0")
		)

		val schuserhash = mapOf(
			settings.schuserhash to listOf(if (SDKSettings.getUserIds()
					.any { it.source == "SCHSE-UserHash" }) "1" else "0")
		)

		val schenvhash = mapOf(
			settings.schenvhash to listOf(if (SDKSettings.getUserIds()
					.any { it.source == "SCHSE-EnvHash" }) "1" else "0")
		)

		// With map plus, a key clash keeps the right-hand value, so the flags override a keyword
		// group of the same name.
		return buildKeywordMap(glim) + gdpr + schuserhash + schenvhash
	}

	override fun clearKeywords() {
		saveKeywords(emptyList())
	}

	/**
	 * Converting to a set drops duplicates and order.
	 */
	override fun saveKeywords(keywords: List<String>) {
		prefs.edit().putStringSet("EXTRA_GLIMR_KEYWORDS", keywords.toSet()).apply()
	}

}
