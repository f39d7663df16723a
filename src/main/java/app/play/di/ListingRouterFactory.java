/*
 * Supplies the DetailsStateHolder for the play listing scope from
 * PlayFragmentModule.provideDataStore, with no other inputs. ListingViewModelFactory takes this
 * type as its router argument.
 */
package app.play.di;

import app.details.view.DetailsStateHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.torlatra.app.play.listing.injection.PlayStartListingScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ListingRouterFactory implements Factory<DetailsStateHolder> {
    private final PlayFragmentModule module;

    public ListingRouterFactory(PlayFragmentModule module) {
        this.module = module;
    }

    @Override
    public DetailsStateHolder get() {
        return provideListingRouter(module);
    }

    public static ListingRouterFactory create(PlayFragmentModule module) {
        return new ListingRouterFactory(module);
    }

    // Rejects a null holder with NullPointerException. Each call goes back to the module, so the
    // module alone decides whether the same holder is returned every time.
    public static DetailsStateHolder provideListingRouter(PlayFragmentModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideDataStore());
    }
}
