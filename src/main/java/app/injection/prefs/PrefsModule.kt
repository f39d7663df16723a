package app.injection.prefs

import android.app.Application
import android.content.SharedPreferences
import app.ads5.SettingsSource
import dagger.Module
import dagger.Provides
import javax.inject.Named
import com.torlatra.app.components.ApplicationScope

@Module
class PrefsModule {
	@Provides
	@Named("Keywords")
	fun provideKeywordsPrefs(application: Application): SharedPreferences =
		application.getSharedPreferences("KeywordsPrefs", 0)

	/** One store for the app, so the ads read the geolocation consent that the privacy check set. */
	@Provides
	@ApplicationScope
	fun provideKeywordStore(
		@Named("Keywords") sharedPreferences: SharedPreferences,
		appNexusConfiguration: SettingsSource
	): KeywordsRepository =
		PrefsKeywordStore(sharedPreferences, appNexusConfiguration)
}
