/*
 * Turns two named Retrofit instances into the app's network interfaces. Each provider calls
 * retrofit.create on a Retrofit service interface and wraps the resulting proxy in an
 * implementation class. Only provideNewsService uses the ServiceBus Retrofit; the rest use
 * LazyBus. Search takes two steps: SearchService becomes SearchApi, which provideSearchNetwork
 * wraps again as SearchNetwork. No provider is scoped, so every injection creates a fresh proxy
 * and wrapper.
 */
package app.di2

import app.api.AccessKeyService
import app.api.AccessKeyServiceImpl
import app.api.NotificationsNetwork
import app.api.NotificationsNetworkImpl
import app.api.PlayProviderCarouselRepository
import app.api.PlayProviderCarouselRepositoryImpl
import app.api.PlayProviderRepository
import app.api.PlayProviderRepositoryImpl
import app.api.ProgramListRepository
import app.api.ProgramListNetworkImpl
import app.api.ProgramListingApi
import app.api.ProgramListingNetworkImpl
import api.SearchApi
import api.SearchApiImpl
import app.api.SearchNetwork
import app.api.SearchNetworkImpl
import app.api.SportNetwork
import app.api.SportNetworkImpl
import dagger.Provides
import dagger.Module
import api.NewsletterApi
import api.NotificationApi
import api.PlayProviderApi
import api.PlayProviderCarouselApi
import api.ProgramApi
import api.ProgramListApi
import endpoint.SearchService
import api.SportApi
import javax.inject.Named
import retrofit2.Retrofit

@Module
class ApiModule {

    @Provides
    fun providePlayProviderService(
            @Named("LazyBus") retrofit: Retrofit
    ): PlayProviderRepository {
        // The proxy sends its calls through the LazyBus Retrofit's base URL, client and
        // converters; changing the name qualifier changes which Retrofit configuration this
        // repository alone uses.
        val service: PlayProviderApi = retrofit.create(PlayProviderApi::class.java)
        val result = PlayProviderRepositoryImpl(service)
        return result
    }

    @Provides
    fun providePlayProviderCarouselService(
            @Named("LazyBus") retrofit: Retrofit
    ): PlayProviderCarouselRepository {
        val service: PlayProviderCarouselApi = retrofit.create(PlayProviderCarouselApi::class.java)
        val result = PlayProviderCarouselRepositoryImpl(service)
        return result
    }

    @Provides
    fun provideProgramListService(
            @Named("LazyBus") retrofit: Retrofit
    ): ProgramListRepository {
        val service: ProgramListApi = retrofit.create(ProgramListApi::class.java)
        val result = ProgramListNetworkImpl(service)
        return result
    }

    @Provides
    fun provideNewsService(
            @Named("ServiceBus") retrofit: Retrofit
    ): AccessKeyService {
        // The returned AccessKeyService is backed by the NewsletterApi interface, so the return
        // type and the service interface do not share a name.
        val service: NewsletterApi = retrofit.create(NewsletterApi::class.java)
        val result = AccessKeyServiceImpl(service)
        return result
    }

    @Provides
    fun provideSearchService(
            @Named("LazyBus") retrofit: Retrofit
    ): SearchApi {
        val service: SearchService = retrofit.create(SearchService::class.java)
        // This SearchApiImpl is also the input to provideSearchNetwork, which receives a separate
        // instance because neither provider is scoped.
        val result = SearchApiImpl(service)
        return result
    }

    /** The search network layer on the search API above; RepositoryModule's SearchRepository takes it. */
    @Provides
    fun provideSearchNetwork(searchApi: SearchApi): SearchNetwork = SearchNetworkImpl(searchApi)

    @Provides
    fun provideSportService(
            @Named("LazyBus") retrofit: Retrofit
    ): SportNetwork {
        val service: SportApi = retrofit.create(SportApi::class.java)
        val result = SportNetworkImpl(service)
        return result
    }

    @Provides
    fun provideNotificationService(
            @Named("LazyBus") retrofit: Retrofit
    ): NotificationsNetwork {
        val service: NotificationApi = retrofit.create(NotificationApi::class.java)
        val result = NotificationsNetworkImpl(service)
        return result
    }

    @Provides
    fun provideFavoritesService(
            @Named("LazyBus") retrofit: Retrofit
    ): ProgramListingApi {
        val service: ProgramApi = retrofit.create(ProgramApi::class.java)
        // Dagger matches this provider by its ProgramListingApi return type; the method name plays
        // no part in injection.
        val result = ProgramListingNetworkImpl(service)
        return result
    }
}
