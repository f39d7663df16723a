/*
 * Supplies a named String for the play listing scope from PlayFragmentModule.provideSectionName.
 * This makes the section name injectable wherever the javax.inject.Named qualifier matches.
 */
package app.play.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.torlatra.app.play.listing.injection.PlayStartListingScope")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PlayListingNameFactory implements Factory<String> {
    private final PlayFragmentModule module;

    public PlayListingNameFactory(PlayFragmentModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return providePlayListingName(module);
    }

    public static PlayListingNameFactory create(PlayFragmentModule module) {
        return new PlayListingNameFactory(module);
    }

    // A null name from the module raises NullPointerException instead of being injected into
    // whichever String parameter consumes it.
    public static String providePlayListingName(PlayFragmentModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideSectionName());
    }
}
