/*
 * Exposes the default Firebase Remote Config instance as a Firebase extension and builds config
 * settings by applying a builder block before build().
 */
package remoteconfig3

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

val Firebase.remoteConfig: FirebaseRemoteConfig
	get() = FirebaseRemoteConfig.getInstance()

inline fun buildRemoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
	FirebaseRemoteConfigSettings.Builder().apply(init).build()
