/*
 * Supplies a PlacementCalendar by calling StartFeedModule.providePlacementCalendar. get() and the
 * static provideCalendar follow the same path, so code that already holds a module can get the
 * value without a factory instance. Nothing is cached here, so each get() calls the module again,
 * and a null from the module becomes a NullPointerException.
 */
package app.startfeed;

import com.torlatra.tvadtechimpl.placements.PlacementCalendar;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("com.torlatra.app.tableau.injection.StartFeedScope")
public final class CalendarPlacementFactory implements Factory<PlacementCalendar> {
    private final StartFeedModule module;

    public CalendarPlacementFactory(StartFeedModule startFeedModule) {
        this.module = startFeedModule;
    }

    public static CalendarPlacementFactory create(StartFeedModule startFeedModule) {
        return new CalendarPlacementFactory(startFeedModule);
    }

    public static PlacementCalendar provideCalendar(StartFeedModule startFeedModule) {
        return Preconditions.checkNotNullFromProvides(startFeedModule.providePlacementCalendar());
    }

    @Override
    public PlacementCalendar get() {
        return provideCalendar(this.module);
    }
}
