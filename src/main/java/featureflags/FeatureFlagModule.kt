/*
 * Dagger module that builds the FeatureFlagManager from three providers.
 */
package featureflags

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class FeatureFlagModule {

    /**
     * The application context is used to open the preferences file.
     */
    @Provides
    fun provideFeatureStore(
        @Named("ApplicationContext") context: Context,
        remoteConfig: FirebaseRemoteConfig
    ): FeatureFlagManager {
        // Order here doesn't matter: the store sorts by priority and requires every overriding
        // provider to answer true.
        return CompositeFeatureStore(context).apply {
            // Defaults
            addProvider(DefaultFeatureProvider())
            // Firebase RemoteConfig
            addProvider(RemoteConfigFeatureProvider(remoteConfig))
            // Launch intent overrides and the feature flags screen
            addProvider(SharedPreferencesFeatureProvider(context))
        }
    }
}
