/*
 * Exposes parts of one configuration tree to the graph. provideAppConfiguration reads the
 * AppDependencies root from App.config, and each other method takes that root and returns one
 * nested section: ads, api endpoints, identity, permissions, profile, and the analytics settings
 * and configuration. None is scoped, so every injection calls its method again and reads
 * app.config again.
 */
package app.di2

import app.ads5.AdConfig
import app.ads5.SettingsSource
import app.config.AppConfiguration
import app.config.ConfigurationSettings
import app.config.EndpointConfig
import app.config.PermissionsConfiguration
import app.deps.AppDependencies
import app.feedback.ProfileConfiguration
import com.torlatra.app.App
import dagger.Module
import dagger.Provides
import identity.IdentityConfiguration

@Module
class AppConfigModule {
    
    @Provides
    fun provideConfigurationA(appConfiguration: AppDependencies): AdConfig {
        return appConfiguration.ads
    }

    @Provides
    fun provideConfigurationB(appConfiguration: AppDependencies): app.config.EndpointConfig {
        return appConfiguration.api
    }

    @Provides
    fun provideAppConfiguration(app: App): AppDependencies {
        return app.config
    }

    @Provides
    fun provideConfigurationC(appConfiguration: AppDependencies): SettingsSource {
        // Returns a settings source nested inside the ads section, one level below the AdConfig
        // that provideConfigurationA returns.
        return appConfiguration.ads.appNexus
    }

    @Provides
    fun provideConfigurationD(appConfiguration: AppDependencies): IdentityConfiguration {
        return appConfiguration.oblera.identity
    }

    @Provides
    fun provideConfigurationE(appConfiguration: AppDependencies): ConfigurationSettings {
        return appConfiguration.analytics.settings
    }

    @Provides
    fun provideConfigurationF(appConfiguration: AppDependencies): PermissionsConfiguration {
        return appConfiguration.oblera.permissions
    }

    @Provides
    fun provideConfigurationG(appConfiguration: AppDependencies): ProfileConfiguration {
        return appConfiguration.profile
    }

    @Provides
    fun provideConfigurationH(appConfiguration: AppDependencies): AppConfiguration {
        // Returns analytics.configuration. This AppConfiguration is not the AppDependencies root
        // that each parameter here calls appConfiguration.
        return appConfiguration.analytics.configuration
    }
}
