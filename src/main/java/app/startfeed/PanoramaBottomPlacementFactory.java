/*
 * Supplies the PlacementPanoramaBottom object from StartFeedModule.providePlacementPanoramaBottom.
 * A caller can use get() on a factory instance, or the static providePanoramaBottom when it
 * already holds a module. The factory holds only the module and caches nothing, so every get()
 * calls the module again. A null from the module ends in a NullPointerException from
 * Preconditions.checkNotNullFromProvides.
 */
package app.startfeed;

import com.torlatra.tvadtechimpl.placements.PlacementPanoramaBottom;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("com.torlatra.app.tableau.injection.StartFeedScope")
public final class PanoramaBottomPlacementFactory implements Factory<PlacementPanoramaBottom> {
    private final StartFeedModule module;

    public PanoramaBottomPlacementFactory(StartFeedModule startFeedModule) {
        this.module = startFeedModule;
    }

    public static PanoramaBottomPlacementFactory create(StartFeedModule startFeedModule) {
        return new PanoramaBottomPlacementFactory(startFeedModule);
    }

    public static PlacementPanoramaBottom providePanoramaBottom(StartFeedModule startFeedModule) {
        return Preconditions.checkNotNullFromProvides(startFeedModule.providePlacementPanoramaBottom());
    }

    @Override
    public PlacementPanoramaBottom get() {
        return providePanoramaBottom(this.module);
    }
}
