package remoteconfig3

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import firebase.FirebaseAccess
import remotesettings.RemoteConfigSettings

/**
 * Always the default instance; the receiver is not used.
 */
val FirebaseAccess.remoteConfig: FirebaseRemoteConfig
	get() = FirebaseRemoteConfig.getInstance()

/**
 * The builder is created here, so callers only set the options they need.
 */
inline fun buildRemoteConfigSettings(init: RemoteConfigSettings.Builder.() -> Unit): RemoteConfigSettings =
	RemoteConfigSettings.Builder().apply(init).build()
