// Stand-in for Firebase Remote Config (firebase-config), which no registry here serves: only the members this app calls.
package com.google.firebase.remoteconfig

import com.google.firebase.Firebase

/** The Remote Config instance. */
val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()

/** Builds fetch settings. */
fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()
