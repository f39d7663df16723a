/*
 * Builds the Dagger bindings for one VideoFragment. The fragment passed to the constructor backs
 * Arguments and Navigator, and a Retrofit instance named "ServiceBus" feeds the network source.
 * Cache, database and network sources combine into a Repository, which joins Arguments and
 * UrlResolver to build the ViewModelProvider.Factory.
 */
package injection

import app.player.tracking.FragmentHolder
import app.player.tracking.FragmentVideoIdProvider
import app.player.tracking.TvnuAnalyticsTracker
import video.detail.VideoViewModelFactory
import domain.Arguments
import domain.CacheDataSource
import domain.DatabaseDataSource
import domain.Navigator
import domain.NetworkDataSource
import domain.Repository
import domain.UrlResolver
import data.CacheDataSourceImpl
import data.DatabaseDataSourceImpl
import data.NetworkDataSourceImpl
import data.ServiceBusApi
import repository.RepositoryImpl
import app.video.integration.VideoFragment
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit
import tracking.Analytics

/**
 * Holds the fragment, so the Arguments and Navigator bindings both wrap that same instance.
 */
@Module
class FragmentModule(
    private val fragment: VideoFragment
) {

    /**
     * Wraps the injected Analytics in a TvnuAnalyticsTracker, exposed as UrlResolver for
     * provideViewModelFactory.
     */
    @Provides fun provideAnalytics(tvnuAnalytics: Analytics): UrlResolver = TvnuAnalyticsTracker(tvnuAnalytics)

    @Provides  fun provideArguments(): Arguments = FragmentVideoIdProvider(fragment)

    @Provides fun provideCache(): CacheDataSource = CacheDataSourceImpl()

    @Provides fun provideDatabase(): DatabaseDataSource = DatabaseDataSourceImpl()

    @Provides fun provideFragmentNavigation(): Navigator = FragmentHolder(fragment)

    /**
     * Only the Retrofit bound under the name "ServiceBus" satisfies this parameter.
     */
    @Provides fun provideNetwork(@Named("ServiceBus") retrofit: Retrofit): NetworkDataSource {
        val service = retrofit.create(ServiceBusApi::class.java)
        return NetworkDataSourceImpl(service)
    }

    /**
     * These methods have no scope annotation, so each request builds new data sources and a new
     * RepositoryImpl.
     */
    @Provides fun provideRepository(cache: CacheDataSource, database: DatabaseDataSource, network: NetworkDataSource): Repository {

        return RepositoryImpl(cache, database, network)
    }

    @Provides fun provideViewModelFactory(
        arguments: Arguments, repository: Repository,
         analytics: UrlResolver
    ): ViewModelProvider.Factory = VideoViewModelFactory(arguments, repository, analytics)
}
