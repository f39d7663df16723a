/*
 * Supplies the parent FragmentManager for the play listing scope by calling
 * PlayFragmentModule.provideParentFragmentManager on the stored module. ListingNavigatorFactory
 * takes a Provider<FragmentManager>, which is the type this factory produces.
 */
package app.play.di;

import androidx.fragment.app.FragmentManager;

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
public final class FragmentManagerFactory implements Factory<FragmentManager> {
    private final PlayFragmentModule module;

    public FragmentManagerFactory(PlayFragmentModule module) {
        this.module = module;
    }

    @Override
    public FragmentManager get() {
        return provideFragmentManager(module);
    }

    public static FragmentManagerFactory create(PlayFragmentModule module) {
        return new FragmentManagerFactory(module);
    }

    // Throws NullPointerException if the module returns null. Every get call comes back to this
    // method and asks the module again.
    public static FragmentManager provideFragmentManager(PlayFragmentModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideParentFragmentManager());
    }
}
