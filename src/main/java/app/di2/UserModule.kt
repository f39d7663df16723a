/*
 * Builds UserRepository on a UserNetwork that wraps the StartFeedApi service created from the
 * ServiceBus Retrofit; both are unscoped, so each injection builds a new chain.
 */
package app.di2

import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit
import app.startfeed4.StartFeedApi
import app.startfeed4.UserNetwork
import app.startfeed4.UserRepository

@Module
class UserModule {

    @Provides
    fun provideUserRepository(
        userNetwork: UserNetwork
    ): UserRepository {
        val result = UserRepository(userNetwork)
        return result
    }

    @Provides
    fun provideUserNetwork(
        @Named("ServiceBus") retrofit: Retrofit
    ): UserNetwork {
        val service = retrofit.create(StartFeedApi::class.java)
        val result = UserNetwork(service)
        return result
    }
}
