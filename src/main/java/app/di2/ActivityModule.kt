/*
 * Supplies the bindings tied to one FragmentActivity: its context, fragment manager and lifecycle,
 * plus a TvAdManager built from them. The context is named "ActivityContext" to keep it apart from
 * the application context bound in AppModule.
 */
package app.di2

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.injection.prefs.KeywordsRepository
import com.torlatra.tvadtechimpl.TvAdManager
import dagger.Module
import dagger.Provides
import javax.inject.Named

/** The bindings of one activity; a new instance is made per activity. */
@Module
class ActivityModule(private val activity: FragmentActivity) {

    @Provides
    @Named("ActivityContext")
    fun provideActivityContext(): Context = activity

    @Provides
    fun provideFragmentManager(): FragmentManager = activity.supportFragmentManager

    @Provides
    fun provideLifecycle(): Lifecycle = activity.lifecycle

    /**
     * The ad manager gets the app's visible label from the package manager. Its keywords provider
     * asks the repository again on every call rather than taking the keywords once.
     */
    @Provides
    fun provideTvAdManager(
        @Named("ActivityContext") context: Context,
        lifecycle: Lifecycle,
        keywordsRepository: KeywordsRepository,
    ): TvAdManager = TvAdManager(
        context,
        lifecycle,
        context.applicationInfo.loadLabel(context.packageManager).toString(),
        TvAdManager.KeywordsProvider { keywordsRepository.getKeywords() },
    )
}
