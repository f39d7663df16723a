package rating

import app.rating.vote.VoteApi
import app.startup.StartupCoordinator
import dagger.Module
import dagger.Provides
import javax.inject.Named
import rating2.RatingApi
import rating2.RatingService
import ratingnetwork.RatingApiImpl
import ratingservice.RatingServiceImpl
import retrofit2.Retrofit

/**
 * Binds the rating interfaces to their network and service implementations for Dagger.
 */
@Module
class RatingModule {

    /**
     * Builds the Retrofit VoteApi from the "ServiceBus" Retrofit instance, then wraps it as the
     * RatingApi.
     */
    @Provides
    fun provideRatingApi(
        @Named("ServiceBus")
        retrofit: Retrofit
    ): RatingApi {
        return RatingApiImpl(retrofit.create(VoteApi::class.java))
    }

    /**
     * A fresh RatingServiceImpl is built per injection, since neither method is scoped.
     */
    @Provides
    fun provideRatingRepository(
        startupService: StartupCoordinator,
        ratingNetwork: RatingApi
    ): RatingService {
        return RatingServiceImpl(
            startupService = startupService,
            ratingNetwork = ratingNetwork
        )
    }

}
