/*
 * Assembles the ViewModelProvider.Factory for the profile scope from six dependencies and
 * delegates the build to AccountFragmentModule.provideViewModelFactory. One of them is a
 * ScreenListener, the type that ProfileServiceFactory produces. get resolves each Provider once
 * per call and passes the values to the static provideProfileViewModelFactory, which rejects a
 * null result. All inputs arrive through providers, so none of them is built while this factory is
 * only being constructed.
 */
package app.identity.di;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import app.deps.AppDependencies;
import app.ui.callbacks.ScreenListener;
import com.torlatra.app.account.AccountManager;
import app.feedback.ProfileConfiguration;
import tracking.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.torlatra.app.profile.injection.ProfileScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProfileViewModelFactory implements Factory<ViewModelProvider.Factory> {
    private final AccountFragmentModule module;

    // This is held unresolved, so the listener and its own dependencies are created only when get
    // runs.
    private final Provider<ScreenListener> profileService;

    private final Provider<AccountManager> account;

    private final Provider<ProfileConfiguration> mapper;

    private final Provider<Analytics> eventHandler;

    private final Provider<AnalyticsTracker> navigation;

    private final Provider<AppDependencies> viewModelState;

    public ProfileViewModelFactory(AccountFragmentModule module,
            Provider<ScreenListener> profileService, Provider<AccountManager> account,
            Provider<ProfileConfiguration> mapper, Provider<Analytics> eventHandler,
            Provider<AnalyticsTracker> navigation, Provider<AppDependencies> viewModelState) {
        this.module = module;
        this.profileService = profileService;
        this.account = account;
        this.mapper = mapper;
        this.eventHandler = eventHandler;
        this.navigation = navigation;
        this.viewModelState = viewModelState;
    }

    @Override
    public ViewModelProvider.Factory get() {
        // The argument order has to line up with the positional parameters of
        // provideProfileViewModelFactory. It also sets the order of resolution: the listener first
        // and the AppDependencies last.
        return provideProfileViewModelFactory(module, profileService.get(), account.get(), mapper.get(), eventHandler.get(), navigation.get(), viewModelState.get());
    }

    public static ProfileViewModelFactory create(AccountFragmentModule module,
        Provider<ScreenListener> profileService, Provider<AccountManager> account,
        Provider<ProfileConfiguration> mapper, Provider<Analytics> eventHandler,
        Provider<AnalyticsTracker> navigation, Provider<AppDependencies> viewModelState) {
        return new ProfileViewModelFactory(module, profileService, account, mapper, eventHandler, navigation, viewModelState);
    }

    // Parameters are matched by type, not by name. For example, navigation carries the
    // AnalyticsTracker and viewModelState carries the AppDependencies. If the module returns null,
    // checkNotNullFromProvides throws NullPointerException.
    public static ViewModelProvider.Factory provideProfileViewModelFactory(AccountFragmentModule instance,
        ScreenListener profileService, AccountManager account, ProfileConfiguration mapper,
        Analytics eventHandler, AnalyticsTracker navigation, AppDependencies viewModelState) {
        return Preconditions.checkNotNullFromProvides(instance.provideViewModelFactory(profileService, account, mapper, eventHandler, navigation, viewModelState));
    }
}
