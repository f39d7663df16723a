/*
 * Obtains a CarouselRepository, qualified with javax.inject.Named, from
 * StartFeedModule.provideRecommendationsRepository, which receives a Retrofit instance from the
 * stored provider. Every get() resolves the Retrofit provider again and repeats the module call. A
 * null repository becomes a NullPointerException through Preconditions.checkNotNullFromProvides.
 */
package app.startfeed;

import app.carousel.CarouselRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@QualifierMetadata({"javax.inject.Named"})
@DaggerGenerated
@ScopeMetadata("com.torlatra.app.tableau.injection.StartFeedScope")
public final class RetrofitServiceFactory implements Factory<CarouselRepository> {
    private final StartFeedModule module;
    private final Provider<Retrofit> retrofitProvider;

    public RetrofitServiceFactory(StartFeedModule startFeedModule, Provider<Retrofit> provider) {
        this.module = startFeedModule;
        this.retrofitProvider = provider;
    }

    // This static entry skips the provider, so callers pass a Retrofit they already built.
    public static CarouselRepository provideCarouselRepository(StartFeedModule startFeedModule, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(startFeedModule.provideRecommendationsRepository(retrofit));
    }

    public static RetrofitServiceFactory create(StartFeedModule startFeedModule, Provider<Retrofit> provider) {
        return new RetrofitServiceFactory(startFeedModule, provider);
    }

    @Override
    public CarouselRepository get() {
        return provideCarouselRepository(this.module, this.retrofitProvider.get());
    }
}
