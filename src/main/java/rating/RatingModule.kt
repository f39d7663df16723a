/*
 * Dagger module wiring rating: RatingApi is a RatingRepository over a VoteApi built by Retrofit.
 * RatingService is a RatingManager that combines that RatingApi with the StartupCoordinator.
 */
package rating

import app.rating.vote.VoteApi
import app.startup.StartupCoordinator
import dagger.Module
import dagger.Provides
import javax.inject.Named
import rating2.RatingApi
import rating2.RatingService
import app.rating.RatingRepository
import rating3.RatingManager
import retrofit2.Retrofit

@Module
class RatingModule {

    @Provides
    fun provideRatingApi(
        @Named("ServiceBus")
        retrofit: Retrofit
    ): RatingApi {
        // The graph must bind a Retrofit qualified @Named("ServiceBus"), or Dagger fails at
        // compile time; create builds VoteApi from its interface annotations.
        return RatingRepository(retrofit.create(VoteApi::class.java))
    }

    /**
     * A fresh RatingManager is built per injection, since neither method is scoped.
     */
    @Provides
    fun provideRatingRepository(
        startupService: StartupCoordinator,
        ratingNetwork: RatingApi
    ): RatingService {
        return RatingManager(
            startupService = startupService,
            ratingNetwork = ratingNetwork
        )
    }

}
