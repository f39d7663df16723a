/*
 * Supplies the participant page's FragmentManager by calling
 * ParticipantModule.provideFragmentManager on every get(), and rejects a null result. The static
 * create and provideFragmentManager let a component either build the factory or resolve the value
 * directly.
 */
package app.participant.injection;

import androidx.fragment.app.FragmentManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata(
        "com.torlatra.app.participant.injection.ParticipantPageScope"
)
@QualifierMetadata
public final class ParticipantFragmentManagerFactory implements Factory<FragmentManager> {
    private final ParticipantModule module;

    public ParticipantFragmentManagerFactory(ParticipantModule module) {
        this.module = module;
    }

    @Override
    public FragmentManager get() {
        return provideFragmentManager(module);
    }

    public static ParticipantFragmentManagerFactory create(ParticipantModule module) {
        return new ParticipantFragmentManagerFactory(module);
    }

    public static FragmentManager provideFragmentManager(ParticipantModule instance) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
        // consumers never receive null.
        return Preconditions.checkNotNullFromProvides(instance.provideFragmentManager());
    }
}
