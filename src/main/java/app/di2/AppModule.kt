/*
 * Binds the application-wide objects that come from the App instance: the app and its context,
 * Gson, an image loader, a background coroutine scope and the debug-settings stack. Most providers
 * are unscoped, so each injection builds a fresh object; only the consent repository is held once
 * per component, through @ApplicationScope. The debug "debug" SharedPreferences feed both a
 * DebugSettingsStore, which DebugSettingsDelegate wraps, and a separate DebugRepository from
 * another package.
 */
package app.di2

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.reminder.ReminderManager
import com.google.gson.Gson
import com.torlatra.app.App
import com.torlatra.app.components.ApplicationScope
import com.torlatra.app.debug.data.DebugSettingsStore
import com.torlatra.app.images.ImageLoader
import com.torlatra.app.repository.debugsetting.DebugSettingsDecorator
import com.torlatra.app.repository.debugsetting.DebugSettingsRepository
import com.torlatra.app.repository.debugsetting.DefaultDebugSettingsDecorator
import com.torlatra.app.repository.debugsetting.SharedPrefsDebugSettingsRepository
import com.torlatra.app.tcf.ConsentRepository
import consent.ConsentCache
import consent.ConsentDatabase
import consent.TcfRepository
import dagger.Module
import debug.DebugRepository
import debug.DebugSettingsDelegate
import dagger.Provides
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import resources.ResourcesRepository

/** The application-wide bindings that come from the App instance itself. */
@Module
class AppModule(private val app: App) {

    @Provides
    fun provideApp(): App = app

    @Provides
    fun provideApplication(): Application = app

    /**
     * This is the application context, so it may be held longer than any one screen; the name
     * keeps it apart from the activity's context.
     */
    @Provides
    @Named("ApplicationContext")
    fun provideApplicationContext(): Context = app.applicationContext

    @Provides
    fun provideGson(): Gson = Gson()

    @Provides
    fun provideImageLoader(@Named("ApplicationContext") context: Context): ImageLoader = ImageLoader(context)

    /** Work that outlives any one screen; a failed child doesn't cancel the others. */
    @Provides
    fun provideCoroutineScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Hands out ReminderManager's shared instance from getInstance(), not a new object.
     */
    @Provides
    fun provideConfigProvider(): ReminderManager = ReminderManager.getInstance()

    /**
     * Both debug stores read this same private "debug" file, so what one writes the other sees.
     */
    @Provides
    @Named("Debug")
    fun provideDebugSharedPreferences(application: Application): SharedPreferences =
        application.getSharedPreferences("debug", Context.MODE_PRIVATE)

    @Provides
    fun provideDebugSettingsDataSource(): DebugSettingsRepository = SharedPrefsDebugSettingsRepository()

    /**
     * The decorator wraps whatever DebugSettingsRepository the graph supplies, which is the
     * SharedPrefsDebugSettingsRepository built above.
     */
    @Provides
    fun provideDebugSettingsRepository(debugSettingsRepository: DebugSettingsRepository): DebugSettingsDecorator =
        DefaultDebugSettingsDecorator(debugSettingsRepository)

    @Provides
    fun provideDebugDatabase(@Named("Debug") preferences: SharedPreferences, gson: Gson): DebugSettingsStore =
        DebugSettingsStore(preferences, gson)

    /**
     * There are two DebugRepository types. This one, from app.debug.overrides, is backed by the
     * Gson-based store, while provideDebugOverrides binds the one from the debug package.
     */
    @Provides
    fun provideDebugRepository(preferencesStore: DebugSettingsStore): app.debug.overrides.DebugRepository =
        DebugSettingsDelegate(preferencesStore)

    @Provides
    fun provideDebugOverrides(@Named("Debug") preferences: SharedPreferences): DebugRepository = DebugRepository(preferences)

    /** The strings and drawables by id, read from the application's resources at every level of the graph. */
    @Provides
    fun provideResourcesRepository(@Named("ApplicationContext") context: Context): ResourcesRepository = ResourcesRepository(context)

    /**
     * Scoped, so the consent cache and database made here are shared by everyone in the component.
     */
    @Provides
    @ApplicationScope
    fun provideTcfRepository(@Named("ApplicationContext") context: Context): TcfRepository =
        ConsentRepository(ConsentCache(), ConsentDatabase(context))
}
