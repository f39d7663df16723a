/*
 * Supplies the String bound under a javax.inject.Named qualifier in StartFeedScope, taking it from
 * StartFeedModule.provideStartFeedSection. get() and the static provideNamedString make the same
 * call, and a null section throws NullPointerException instead of being injected.
 */
package app.startfeed;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata({"javax.inject.Named"})
@DaggerGenerated
@ScopeMetadata("com.torlatra.app.tableau.injection.StartFeedScope")
public final class NamedStringFactory implements Factory<String> {
    private final StartFeedModule module;

    public NamedStringFactory(StartFeedModule startFeedModule) {
        this.module = startFeedModule;
    }

    public static NamedStringFactory create(StartFeedModule startFeedModule) {
        return new NamedStringFactory(startFeedModule);
    }

    // The static form lets a caller read the value from a module without creating a factory.
    public static String provideNamedString(StartFeedModule startFeedModule) {
        return Preconditions.checkNotNullFromProvides(startFeedModule.provideStartFeedSection());
    }

    @Override
    public String get() {
        return provideNamedString(this.module);
    }
}
