/*
 * Produces a ScheduleNavigator on each get. It first pulls a FragmentManager from the injected
 * provider and then hands it to the module's provideNavigator. Because the manager arrives through
 * a Provider, the scoping the component gives that binding decides whether successive navigators
 * share one manager.
 */
package app.injection;

import androidx.fragment.app.FragmentManager;

import app.schedule.domain.ScheduleNavigator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Builds a ScheduleNavigator from the FragmentManager binding. No instance is kept here.
 */
@ScopeMetadata("com.torlatra.app.channellisting.injection.ChannelListingScope")
@QualifierMetadata
@DaggerGenerated
public final class ProvideFragmentNavigatorFactory implements Factory<ScheduleNavigator> {
	private final FragmentModule module;
	private final Provider<FragmentManager> managerProvider;

	public ProvideFragmentNavigatorFactory(FragmentModule module, Provider<FragmentManager> managerProvider) {
		this.module = module;
		this.managerProvider = managerProvider;
	}

	public static ScheduleNavigator provideFragmentNavigator(FragmentModule instance, FragmentManager manager) {
		// A null navigator from the module fails here with a NullPointerException rather than
		// being injected.
		return Preconditions.checkNotNullFromProvides(instance.provideNavigator(manager));
	}

	public static ProvideFragmentNavigatorFactory create(FragmentModule module, Provider<FragmentManager> managerProvider) {
		return new ProvideFragmentNavigatorFactory(module, managerProvider);
	}

	@Override
	public ScheduleNavigator get() {
		// The manager is resolved before the module method runs, so a failing manager binding
		// stops the call before provideNavigator is reached.
		return provideFragmentNavigator(module, managerProvider.get());
	}
}
