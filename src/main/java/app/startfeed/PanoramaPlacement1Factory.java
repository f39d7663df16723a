/*
 * Hands out PlacementPanorama1 by calling StartFeedModule.providePlacementPanorama1, through
 * either get() or the static providePanorama1. The only state is the module reference, so every
 * get() repeats the module call rather than reusing an earlier result. A null placement is
 * rejected by Preconditions.checkNotNullFromProvides with a NullPointerException.
 */
package app.startfeed;

import com.torlatra.tvadtechimpl.placements.PlacementPanorama1;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("com.torlatra.app.tableau.injection.StartFeedScope")
public final class PanoramaPlacement1Factory implements Factory<PlacementPanorama1> {
    private final StartFeedModule module;

    public PanoramaPlacement1Factory(StartFeedModule startFeedModule) {
        this.module = startFeedModule;
    }

    public static PanoramaPlacement1Factory create(StartFeedModule startFeedModule) {
        return new PanoramaPlacement1Factory(startFeedModule);
    }

    public static PlacementPanorama1 providePanorama1(StartFeedModule startFeedModule) {
        return Preconditions.checkNotNullFromProvides(startFeedModule.providePlacementPanorama1());
    }

    @Override
    public PlacementPanorama1 get() {
        return providePanorama1(this.module);
    }
}
