/*
 * Maps Firebase Remote Config keys onto a RemoteConfigData snapshot, returned directly by
 * getConfig or asynchronously by observeConfig. Both paths go through buildConfigData, which reads
 * every key anew on each call, so this class caches nothing. observeConfig wraps the task returned
 * by remoteConfig.i() in a Single and emits a snapshot once that task succeeds, fails or is
 * cancelled.
 */
package remoteconfig2

import android.util.Log
import app.extensions.logTag
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.Single
import io.reactivex.SingleEmitter
import remoteconfig.ConfigSource

/**
 * Firebase Remote Config repository using [RemoteConfigData] as abstraction level.
 *
 * @param remoteConfig FirebaseRemoteConfig object to access config values.
 */
class RemoteConfigRepository (private val remoteConfig: FirebaseRemoteConfig) : ConfigSource {

    /**
     * Refresh the config values.
     * A success, failure or cancellation of the update emits the current local values.
     */
    override fun observeConfig() : Single<RemoteConfigData> =
            Single.create { emitter: SingleEmitter<RemoteConfigData> ->
                remoteConfig.i()
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            val updated = task
                            // This branch only logs; the emission comes from the success listener
                            // below, so editing this block does not change what subscribers
                            // receive.
                            Log.d(logTag(), "RemoteConfig params updated: $updated.")
                        } else {
                            // A failed task is only logged here; the failure listener still
                            // answers it with a snapshot of the values the config object holds at
                            // that moment.
                            Log.d(logTag(),"Could not update RemoteConfig params.")
                        }
                    }
                    .addOnSuccessListener {
                        // Success, failure and cancellation all end with onSuccess, so this Single
                        // never signals an error from the task; the snapshot is built when the
                        // listener runs.
                        emitter.onSuccess(buildConfigData())
                    }
                    .addOnFailureListener { emitter.onSuccess(buildConfigData()) }
                    .addOnCanceledListener { emitter.onSuccess(buildConfigData()) }
            }

    /**
     * @see ConfigSource.getConfig
     */
    override fun getConfig(): RemoteConfigData = buildConfigData()

    // Remote Config keys

    // General
    private fun getFrontPanoramaTopPosition() = remoteConfig.getLong("ad_front_panorama_top_position_android")

    // Broadcasts
    private fun getBroadcastAdToppanoramaEnabled() = remoteConfig.getBoolean("android_broadcast_ad_toppanorama_enabled")
    /**
     * Firebase returns a static default for a key with neither a remote nor an in-app value: 0 for
     * getLong and false for getBoolean, so an unset position or threshold reads as 0.
     */
    private fun getBroadcastAdToppanoramaPosition() = remoteConfig.getLong("android_broadcast_ad_toppanorama_position")
    private fun getBroadcastAdToppanoramaThreshold() = remoteConfig.getLong("android_broadcast_ad_toppanorama_threshold")
    private fun getBroadcastAdPanorama1Enabled() = remoteConfig.getBoolean("android_broadcast_ad_panorama1_enabled")
    private fun getBroadcastAdPanorama1Position() = remoteConfig.getLong("android_broadcast_ad_panorama1_position")
    private fun getBroadcastAdPanorama1Threshold() = remoteConfig.getLong("android_broadcast_ad_panorama1_threshold")

    // Programs
    private fun getProgramAdToppanoramaEnabled() = remoteConfig.getBoolean("android_program_ad_toppanorama_enabled")
    /**
     * Program keys mirror the broadcast set under the android_program_ prefix; a misspelled key
     * quietly yields the static default instead of failing.
     */
    private fun getProgramAdToppanoramaPosition() = remoteConfig.getLong("android_program_ad_toppanorama_position")
    private fun getProgramAdToppanoramaThreshold() = remoteConfig.getLong("android_program_ad_toppanorama_threshold")
    private fun getProgramAdPanorama1Enabled() = remoteConfig.getBoolean("android_program_ad_panorama1_enabled")
    private fun getProgramAdPanorama1Position() = remoteConfig.getLong("android_program_ad_panorama1_position")
    private fun getProgramAdPanorama1Threshold() = remoteConfig.getLong("android_program_ad_panorama1_threshold")

    // Events
    private fun getEventAdToppanoramaEnabled() = remoteConfig.getBoolean("android_event_ad_toppanorama_enabled")
    /**
     * Events have only the toppanorama flag, position and threshold, with no panorama1 keys.
     */
    private fun getEventAdToppanoramaPosition() = remoteConfig.getLong("android_event_ad_toppanorama_position")
    private fun getEventAdToppanoramaThreshold() = remoteConfig.getLong("android_event_ad_toppanorama_threshold")

    /**
     * Named arguments bind each getter to its field, so reordering the constructor parameters
     * cannot swap values; each call reads all sixteen keys again.
     */
    private fun buildConfigData() = RemoteConfigData(
        frontPanoramaTopPosition = getFrontPanoramaTopPosition(),
        broadcastAdToppanoramaEnabled = getBroadcastAdToppanoramaEnabled(),
        broadcastAdToppanoramaPosition = getBroadcastAdToppanoramaPosition(),
        broadcastAdToppanoramaThreshold = getBroadcastAdToppanoramaThreshold(),
        broadcastAdPanorama1Enabled = getBroadcastAdPanorama1Enabled(),
        broadcastAdPanorama1Position = getBroadcastAdPanorama1Position(),
        broadcastAdPanorama1Threshold = getBroadcastAdPanorama1Threshold(),
        programAdToppanoramaEnabled = getProgramAdToppanoramaEnabled(),
        programAdToppanoramaPosition = getProgramAdToppanoramaPosition(),
        programAdToppanoramaThreshold = getProgramAdToppanoramaThreshold(),
        programAdPanorama1Enabled = getProgramAdPanorama1Enabled(),
        programAdPanorama1Position = getProgramAdPanorama1Position(),
        programAdPanorama1Threshold = getProgramAdPanorama1Threshold(),
        eventAdToppanoramaEnabled = getEventAdToppanoramaEnabled(),
        eventAdToppanoramaPosition = getEventAdToppanoramaPosition(),
        eventAdToppanoramaThreshold = getEventAdToppanoramaThreshold()
    )
}
