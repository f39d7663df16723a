/*
 * Supplies a FragmentManager to Dagger by calling the module's provideFragmentManager on every get
 * and rejecting a null result. The static create and provideFragmentManager methods let component
 * code build the factory, or call the module directly without one.
 */
package app.injection;

import androidx.fragment.app.FragmentManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.torlatra.app.channellisting.injection.ChannelListingScope")
@QualifierMetadata
@DaggerGenerated
public final class ProvideFragmentManagerFactory implements Factory<FragmentManager> {
	private final FragmentModule module;

	public ProvideFragmentManagerFactory(FragmentModule module) {
		this.module = module;
	}

	public static ProvideFragmentManagerFactory create(FragmentModule module) {
		return new ProvideFragmentManagerFactory(module);
	}

	public static FragmentManager provideFragmentManager(FragmentModule instance) {
		// checkNotNullFromProvides throws a NullPointerException if the module returns null, so
		// the failure surfaces at injection time.
		return Preconditions.checkNotNullFromProvides(instance.provideFragmentManager());
	}

	@Override
	public FragmentManager get() {
		return provideFragmentManager(module);
	}
}
