/*
 * Dagger module that supplies a ContextSource backed by the application's Context.
 */
package app.di3

import android.app.Application
import dagger.Module
import dagger.Provides

@Module
class AppModule {
  @Provides
  fun provideContextSource(application: Application): ContextSource {
    return ApplicationContextSource(application.applicationContext)
  }
}
