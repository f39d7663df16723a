package app.injection.prefs

import android.app.Application
import android.content.SharedPreferences
import app.ads5.SettingsSource
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class PrefsModule {
	@Provides
	@Named("Keywords")
	fun provideKeywordsPrefs(application: Application): SharedPreferences =
		application.getSharedPreferences("KeywordsPrefs", 0)

	/**
	 * Unscoped, so each injection builds a new store whose geoConsent starts as null.
	 */
	@Provides
	fun provideKeywordStore(
		@Named("Keywords") sharedPreferences: SharedPreferences,
		appNexusConfiguration: SettingsSource
	): KeywordsRepository =
		PrefsKeywordStore(sharedPreferences, appNexusConfiguration)
}
