/*
 * Provides the TokenProvider binding by returning ComposeModule.provideTemplateCache on each get()
 * and rejecting null. TemplateRepositoryFactory takes a TokenProvider provider as its helper
 * dependency.
 */
package app.template.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import session.TokenProvider;

@DaggerGenerated
@ScopeMetadata("com.torlatra.app.arch.compose.injection.TemplateScope")
@QualifierMetadata
public final class TemplateHelperFactory implements Factory<TokenProvider> {
    private final ComposeModule module;

    public TemplateHelperFactory(ComposeModule module) {
        this.module = module;
    }

    @Override
    public TokenProvider get() {
        return provideHelper(module);
    }

    public static TemplateHelperFactory create(ComposeModule module) {
        return new TemplateHelperFactory(module);
    }

    public static TokenProvider provideHelper(ComposeModule instance) {
        // This factory stores nothing beyond the module reference, so each call reaches the module
        // again.
        return Preconditions.checkNotNullFromProvides(instance.provideTemplateCache());
    }
}
