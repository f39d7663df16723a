/*
 * Supplies a ViewFactory for the profile scope by calling
 * AccountFragmentModule.provideNavigationContext on the module passed in at construction. The
 * instance method get and the static provideProfileDependencies both go through that one call, so
 * a null result fails the same way on either path.
 */
package app.identity.di;

import app.ui.callbacks.ViewFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.torlatra.app.profile.injection.ProfileScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProfileDependenciesFactory implements Factory<ViewFactory> {
    private final AccountFragmentModule module;

    public ProfileDependenciesFactory(AccountFragmentModule module) {
        this.module = module;
    }

    @Override
    public ViewFactory get() {
        return provideProfileDependencies(module);
    }

    public static ProfileDependenciesFactory create(AccountFragmentModule module) {
        return new ProfileDependenciesFactory(module);
    }

    // get forwards here on every call and keeps no instance of its own. checkNotNullFromProvides
    // throws NullPointerException if the module method returns null, so null never reaches an
    // injection site.
    public static ViewFactory provideProfileDependencies(AccountFragmentModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideNavigationContext());
    }
}
