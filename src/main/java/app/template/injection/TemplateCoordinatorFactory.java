/*
 * Supplies the StateViewFactory binding for TemplateScope by calling
 * ComposeModule.provideTemplateStorage on every get(). The factory needs nothing beyond the module
 * and holds no instance, and a null from the module is rejected with NullPointerException.
 */
package app.template.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import session.StateViewFactory;

@DaggerGenerated
@ScopeMetadata("com.torlatra.app.arch.compose.injection.TemplateScope")
@QualifierMetadata
public final class TemplateCoordinatorFactory implements Factory<StateViewFactory> {
    private final ComposeModule module;

    public TemplateCoordinatorFactory(ComposeModule module) {
        this.module = module;
    }

    @Override
    public StateViewFactory get() {
        return provideCoordinator(module);
    }

    public static TemplateCoordinatorFactory create(ComposeModule module) {
        return new TemplateCoordinatorFactory(module);
    }

    public static StateViewFactory provideCoordinator(ComposeModule instance) {
        // No arguments are passed, so the module alone decides the result.
        return Preconditions.checkNotNullFromProvides(instance.provideTemplateStorage());
    }
}
