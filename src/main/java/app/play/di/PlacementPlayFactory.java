/*
 * Supplies the PlacementPlay for the play listing scope by calling
 * PlayFragmentModule.providePlacementPlay on the stored module. PlayListingControllerFactory takes
 * a Provider of this type as its placement input.
 */
package app.play.di;

import com.torlatra.tvadtechimpl.placements.PlacementPlay;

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
public final class PlacementPlayFactory implements Factory<PlacementPlay> {
    private final PlayFragmentModule module;

    public PlacementPlayFactory(PlayFragmentModule module) {
        this.module = module;
    }

    @Override
    public PlacementPlay get() {
        return providePlacementPlay(module);
    }

    public static PlacementPlayFactory create(PlayFragmentModule module) {
        return new PlacementPlayFactory(module);
    }

    // A null from the module becomes a NullPointerException. get forwards here on every call
    // without keeping the result.
    public static PlacementPlay providePlacementPlay(PlayFragmentModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.providePlacementPlay());
    }
}
