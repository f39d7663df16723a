/*
 * Produces a DetailsEvents for the play listing scope by handing a FragmentManager to
 * PlayFragmentModule.provideFragmentNavigator. The manager comes from a Provider resolved inside
 * get, so its binding is looked up on each get call and not when the factory is made. The static
 * provideListingNavigator accepts a manager that is already resolved.
 */
package app.play.di;

import androidx.fragment.app.FragmentManager;

import app.details.view.DetailsEvents;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.torlatra.app.play.listing.injection.PlayStartListingScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ListingNavigatorFactory implements Factory<DetailsEvents> {
    private final PlayFragmentModule module;

    private final Provider<FragmentManager> fragmentManager;

    public ListingNavigatorFactory(PlayFragmentModule module,
            Provider<FragmentManager> fragmentManager) {
        this.module = module;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public DetailsEvents get() {
        // The manager is resolved first, so a failure in its binding surfaces before the module
        // method runs.
        return provideListingNavigator(module, fragmentManager.get());
    }

    // A null from provideFragmentNavigator becomes a NullPointerException.
    public static DetailsEvents provideListingNavigator(PlayFragmentModule instance,
        FragmentManager fragmentManager) {
        return Preconditions.checkNotNullFromProvides(instance.provideFragmentNavigator(fragmentManager));
    }

    public static ListingNavigatorFactory create(PlayFragmentModule module,
        Provider<FragmentManager> fragmentManager) {
        return new ListingNavigatorFactory(module, fragmentManager);
    }
}
