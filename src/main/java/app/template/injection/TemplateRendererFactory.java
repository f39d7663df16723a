/*
 * Supplies the TokenSource binding by sending each get() to ComposeModule.provideTemplateDatabase
 * and rejecting a null result with NullPointerException. TemplateRepositoryFactory takes a
 * TokenSource provider as its renderer dependency.
 */
package app.template.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import session.TokenSource;

@DaggerGenerated
@ScopeMetadata("com.torlatra.app.arch.compose.injection.TemplateScope")
@QualifierMetadata
public final class TemplateRendererFactory implements Factory<TokenSource> {
    private final ComposeModule module;

    public TemplateRendererFactory(ComposeModule module) {
        this.module = module;
    }

    @Override
    public TokenSource get() {
        return provideRenderer(module);
    }

    public static TemplateRendererFactory create(ComposeModule module) {
        return new TemplateRendererFactory(module);
    }

    public static TokenSource provideRenderer(ComposeModule instance) {
        // No dependencies are resolved, so the result depends only on the module instance captured
        // at construction.
        return Preconditions.checkNotNullFromProvides(instance.provideTemplateDatabase());
    }
}
