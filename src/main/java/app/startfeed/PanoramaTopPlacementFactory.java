/*
 * Supplies PlacementPanoramaTop by delegating to StartFeedModule.providePlacementPanoramaTop. A
 * factory instance reaches it through get(), and a caller holding a module reaches it through the
 * static providePanoramaTop. No result is kept between calls, so each get() calls the module
 * again, and a null return turns into a NullPointerException.
 */
package app.startfeed;

import com.torlatra.tvadtechimpl.placements.PlacementPanoramaTop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("com.torlatra.app.tableau.injection.StartFeedScope")
public final class PanoramaTopPlacementFactory implements Factory<PlacementPanoramaTop> {
    private final StartFeedModule module;

    public PanoramaTopPlacementFactory(StartFeedModule startFeedModule) {
        this.module = startFeedModule;
    }

    public static PanoramaTopPlacementFactory create(StartFeedModule startFeedModule) {
        return new PanoramaTopPlacementFactory(startFeedModule);
    }

    public static PlacementPanoramaTop providePanoramaTop(StartFeedModule startFeedModule) {
        return Preconditions.checkNotNullFromProvides(startFeedModule.providePlacementPanoramaTop());
    }

    @Override
    public PlacementPanoramaTop get() {
        return providePanoramaTop(this.module);
    }
}
