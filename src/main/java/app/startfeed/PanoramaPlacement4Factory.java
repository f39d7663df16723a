/*
 * Returns PlacementPanorama4 from StartFeedModule.providePlacementPanorama4. The instance get()
 * and the static providePanorama4 share one path, so both behave the same. Because only the module
 * is stored and nothing is cached, repeated get() calls each reach the module, and a null value
 * from it throws NullPointerException.
 */
package app.startfeed;

import com.torlatra.tvadtechimpl.placements.PlacementPanorama4;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("com.torlatra.app.tableau.injection.StartFeedScope")
public final class PanoramaPlacement4Factory implements Factory<PlacementPanorama4> {
    private final StartFeedModule module;

    public PanoramaPlacement4Factory(StartFeedModule startFeedModule) {
        this.module = startFeedModule;
    }

    public static PanoramaPlacement4Factory create(StartFeedModule startFeedModule) {
        return new PanoramaPlacement4Factory(startFeedModule);
    }

    public static PlacementPanorama4 providePanorama4(StartFeedModule startFeedModule) {
        return Preconditions.checkNotNullFromProvides(startFeedModule.providePlacementPanorama4());
    }

    @Override
    public PlacementPanorama4 get() {
        return providePanorama4(this.module);
    }
}
