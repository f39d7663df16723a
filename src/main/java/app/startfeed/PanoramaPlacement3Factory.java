/*
 * Returns PlacementPanorama3 from StartFeedModule.providePlacementPanorama3. The instance get()
 * and the static providePanorama3 share one path, so both behave the same. Because only the module
 * is stored and nothing is cached, repeated get() calls each reach the module, and a null value
 * from it throws NullPointerException.
 */
package app.startfeed;

import com.torlatra.tvadtechimpl.placements.PlacementPanorama3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("com.torlatra.app.tableau.injection.StartFeedScope")
public final class PanoramaPlacement3Factory implements Factory<PlacementPanorama3> {
    private final StartFeedModule module;

    public PanoramaPlacement3Factory(StartFeedModule startFeedModule) {
        this.module = startFeedModule;
    }

    public static PanoramaPlacement3Factory create(StartFeedModule startFeedModule) {
        return new PanoramaPlacement3Factory(startFeedModule);
    }

    public static PlacementPanorama3 providePanorama3(StartFeedModule startFeedModule) {
        return Preconditions.checkNotNullFromProvides(startFeedModule.providePlacementPanorama3());
    }

    @Override
    public PlacementPanorama3 get() {
        return providePanorama3(this.module);
    }
}
