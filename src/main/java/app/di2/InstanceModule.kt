/*
 * Puts the TvCache instance from getInstance into the graph, with no Dagger scope.
 */
package app.di2

import com.torlatra.app.TvCache
import dagger.Module
import dagger.Provides

@Module
internal class InstanceModule {

    @Provides
    fun provideInstance(): TvCache {
        return TvCache.getInstance()
    }
}
