/*
 * Hands out PlacementPanorama2 by calling StartFeedModule.providePlacementPanorama2, through
 * either get() or the static providePanorama2. The only state is the module reference, so each
 * get() calls the module again instead of reusing an earlier result. A null placement is rejected
 * by Preconditions.checkNotNullFromProvides with a NullPointerException.
 */
package app.startfeed;

import com.torlatra.tvadtechimpl.placements.PlacementPanorama2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("com.torlatra.app.tableau.injection.StartFeedScope")
public final class PanoramaPlacement2Factory implements Factory<PlacementPanorama2> {
    private final StartFeedModule module;

    public PanoramaPlacement2Factory(StartFeedModule startFeedModule) {
        this.module = startFeedModule;
    }

    public static PanoramaPlacement2Factory create(StartFeedModule startFeedModule) {
        return new PanoramaPlacement2Factory(startFeedModule);
    }

    public static PlacementPanorama2 providePanorama2(StartFeedModule startFeedModule) {
        return Preconditions.checkNotNullFromProvides(startFeedModule.providePlacementPanorama2());
    }

    @Override
    public PlacementPanorama2 get() {
        return providePanorama2(this.module);
    }
}
