/*
 * Exposes the template screen's FragmentManager by sending each get() to
 * ComposeModule.provideFragmentManager, keeping no instance of its own. TemplateNavigatorFactory
 * takes a FragmentManager provider, which this binding's type matches.
 */
package app.template.injection;

import androidx.fragment.app.FragmentManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata("com.torlatra.app.arch.compose.injection.TemplateScope")
@QualifierMetadata
public final class TemplateFragmentManagerFactory implements Factory<FragmentManager> {
    private final ComposeModule module;

    public TemplateFragmentManagerFactory(ComposeModule module) {
        this.module = module;
    }

    @Override
    public FragmentManager get() {
        return provideFragmentManager(module);
    }

    public static TemplateFragmentManagerFactory create(ComposeModule module) {
        return new TemplateFragmentManagerFactory(module);
    }

    public static FragmentManager provideFragmentManager(ComposeModule instance) {
        // A null FragmentManager from the module throws NullPointerException at this point.
        return Preconditions.checkNotNullFromProvides(instance.provideFragmentManager());
    }
}
