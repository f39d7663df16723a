/*
 * Dagger module that configures the default Firebase remote config instance and exposes it as a
 * ConfigSource backed by RemoteConfigRepository.
 */
package remoteconfig

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.torlatra.app.SecurityConfigResource
import dagger.Module
import dagger.Provides
import remoteconfig2.RemoteConfigRepository
import java.util.concurrent.TimeUnit

@Module
class RemoteConfigModule {

    @Provides
    fun provideRemoteConfig(): FirebaseRemoteConfig {
        val instance = Firebase.remoteConfig
        // Settings and defaults are applied asynchronously and not awaited, so the instance is
        // returned before either task finishes.
        instance.setConfigSettingsAsync(remoteConfigSettings { applyFetchSettings(this) })
        instance.setDefaultsAsync(SecurityConfigResource.NETWORK_SECURITY_CONFIG)
        return instance
    }

    private fun applyFetchSettings(builder: FirebaseRemoteConfigSettings.Builder) {
        // Passes 60, which is one hour expressed in minutes.
        builder.d(TimeUnit.HOURS.toMinutes(1))
    }

    @Provides
    fun provideConfigRepository(remoteConfig: FirebaseRemoteConfig): ConfigSource {
        return RemoteConfigRepository(remoteConfig)
    }
}
