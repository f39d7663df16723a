/*
 * Builds a ScreenListener for the profile scope from an IdentityConfiguration, a Client and an
 * AccountManager, which it passes to AccountFragmentModule.provideNavigator. get pulls one value
 * from each Provider at call time and hands them to the static provideProfileService, which adds
 * the non-null check. The static method can also be called directly with values that are already
 * resolved.
 */
package app.identity.di;

import com.oblera.account.webflows.client.Client;
import com.torlatra.app.account.AccountManager;

import app.ui.callbacks.ScreenListener;
import identity.IdentityConfiguration;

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
public final class ProfileServiceFactory implements Factory<ScreenListener> {
    private final AccountFragmentModule module;

    // The providers are stored unresolved, so none of the three dependencies is created until get
    // runs.
    private final Provider<IdentityConfiguration> repository;

    private final Provider<Client> client;

    private final Provider<AccountManager> account;

    public ProfileServiceFactory(AccountFragmentModule module,
            Provider<IdentityConfiguration> repository, Provider<Client> client,
            Provider<AccountManager> account) {
        this.module = module;
        this.repository = repository;
        this.client = client;
        this.account = account;
    }

    @Override
    public ScreenListener get() {
        // Java evaluates arguments left to right, so the configuration is resolved before the
        // client and the account. Each get asks every provider again rather than reusing earlier
        // values.
        return provideProfileService(module, repository.get(), client.get(), account.get());
    }

    public static ProfileServiceFactory create(AccountFragmentModule module,
        Provider<IdentityConfiguration> repository, Provider<Client> client,
        Provider<AccountManager> account) {
        return new ProfileServiceFactory(module, repository, client, account);
    }

    // Throws NullPointerException when provideNavigator returns null.
    public static ScreenListener provideProfileService(AccountFragmentModule instance,
        IdentityConfiguration repository, Client client, AccountManager account) {
        return Preconditions.checkNotNullFromProvides(instance.provideNavigator(repository, client, account));
    }
}
