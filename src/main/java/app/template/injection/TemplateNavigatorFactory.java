/*
 * Builds the TemplateNavigator by resolving a FragmentManager and passing it to
 * ComposeModule.provideTemplateNavigator. The FragmentManager is requested from its provider
 * inside each get(), so successive calls may see different instances if that provider yields new
 * ones. A null navigator from the module causes NullPointerException.
 */
package app.template.injection;

import androidx.fragment.app.FragmentManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import session.TemplateNavigator;

@DaggerGenerated
@ScopeMetadata("com.torlatra.app.arch.compose.injection.TemplateScope")
@QualifierMetadata
public final class TemplateNavigatorFactory implements Factory<TemplateNavigator> {
    private final ComposeModule module;

    private final Provider<FragmentManager> fragmentManagerProvider;

    public TemplateNavigatorFactory(ComposeModule module,
                                    Provider<FragmentManager> fragmentManagerProvider) {
        this.module = module;
        this.fragmentManagerProvider = fragmentManagerProvider;
    }

    @Override
    public TemplateNavigator get() {
        // The FragmentManager is resolved before the module is called, so any failure there stops
        // the navigator from being created.
        return provideNavigator(module, fragmentManagerProvider.get());
    }

    public static TemplateNavigatorFactory create(ComposeModule module,
            Provider<FragmentManager> fragmentManagerProvider) {
        return new TemplateNavigatorFactory(module, fragmentManagerProvider);
    }

    public static TemplateNavigator provideNavigator(ComposeModule instance,
            FragmentManager fragmentManager) {
        return Preconditions.checkNotNullFromProvides(instance.provideTemplateNavigator(fragmentManager));
    }
}
