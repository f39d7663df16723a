/*
 * Hands out the process-wide TvCache from getInstance() to anything that injects it.
 */
package app.di2

import com.torlatra.app.TvCache
import dagger.Module
import dagger.Provides

/**
 * Binds the app-wide in-memory cache of API answers.
 */
@Module
class CacheModule {
    @Provides
    fun provideTvCache(): TvCache = TvCache.getInstance()
}
