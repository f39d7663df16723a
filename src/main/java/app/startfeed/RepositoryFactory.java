/*
 * Turns a ModuleView into a ModuleStateRenderer by passing it to StartFeedModule.providePresenter.
 * The view provider is stored at construction and resolved once per get(), just before the module
 * call. A null renderer from the module is rejected with a NullPointerException. The static
 * provideModuleStateRenderer makes the same module call for callers that already hold a view.
 */
package app.startfeed;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import home.modules.ModuleStateRenderer;
import home.modules.ModuleView;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("com.torlatra.app.tableau.injection.StartFeedScope")
public final class RepositoryFactory implements Factory<ModuleStateRenderer> {
    private final StartFeedModule module;
    private final Provider<ModuleView> viewProvider;

    public RepositoryFactory(StartFeedModule startFeedModule, Provider<ModuleView> provider) {
        this.module = startFeedModule;
        this.viewProvider = provider;
    }

    public static RepositoryFactory create(StartFeedModule startFeedModule, Provider<ModuleView> provider) {
        return new RepositoryFactory(startFeedModule, provider);
    }

    public static ModuleStateRenderer provideModuleStateRenderer(StartFeedModule startFeedModule, ModuleView moduleView) {
        return Preconditions.checkNotNullFromProvides(startFeedModule.providePresenter(moduleView));
    }

    @Override
    public ModuleStateRenderer get() {
        return provideModuleStateRenderer(this.module, this.viewProvider.get());
    }
}
