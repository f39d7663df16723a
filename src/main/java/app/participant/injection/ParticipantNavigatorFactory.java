/*
 * Produces the participant page's ContentNavigationContract by resolving a FragmentManager from
 * its provider and passing it to ParticipantModule.provideParticipantNavigator. The
 * FragmentManager is fetched inside each get() call, so the navigator is built around whatever
 * instance that provider yields at that moment.
 */
package app.participant.injection;

import androidx.fragment.app.FragmentManager;

import app.ui.nav.ContentNavigationContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata("com.torlatra.app.participant.injection.ParticipantPageScope")
@QualifierMetadata
public final class ParticipantNavigatorFactory implements Factory<ContentNavigationContract> {
    private final ParticipantModule module;

    private final Provider<FragmentManager> fragmentManagerProvider;

    public ParticipantNavigatorFactory(ParticipantModule module,
                                       Provider<FragmentManager> fragmentManagerProvider) {
        this.module = module;
        this.fragmentManagerProvider = fragmentManagerProvider;
    }

    @Override
    public ContentNavigationContract get() {
        // Nothing is cached here: every call asks the provider for a FragmentManager and asks the
        // module for a new navigator result.
        return provideNavigator(module, fragmentManagerProvider.get());
    }

    public static ParticipantNavigatorFactory create(ParticipantModule module,
            Provider<FragmentManager> fragmentManagerProvider) {
        return new ParticipantNavigatorFactory(module, fragmentManagerProvider);
    }

    public static ContentNavigationContract provideNavigator(ParticipantModule instance,
            FragmentManager fragmentManager) {
        // A null from the module raises NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideParticipantNavigator(fragmentManager));
    }
}
