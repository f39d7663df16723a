/*
 * Assembles the template screen's ViewModelProvider.Factory from an AccountManager and a
 * TokenChecker via ComposeModule.provideViewModelFactory. The TokenChecker type is the one
 * TemplateRepositoryFactory produces. get() keeps no instance and resolves both dependencies on
 * each call.
 */
package app.template.injection;

import androidx.lifecycle.ViewModelProvider;

import com.torlatra.app.account.AccountManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import session.TokenChecker;

@DaggerGenerated
@ScopeMetadata("com.torlatra.app.arch.compose.injection.TemplateScope")
@QualifierMetadata
public final class TemplateViewModelFactory implements Factory<ViewModelProvider.Factory> {
    private final ComposeModule module;

    private final Provider<AccountManager> accountProvider;

    /**
     * Supplies the TokenChecker passed as the module's second argument.
     */
    private final Provider<TokenChecker> repositoryProvider;

    public TemplateViewModelFactory(ComposeModule module,
                                    Provider<AccountManager> accountProvider,
                                    Provider<TokenChecker> repositoryProvider) {
        this.module = module;
        this.accountProvider = accountProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ViewModelProvider.Factory get() {
        // The account provider is queried before the repository provider, so a failure in the
        // first skips the second.
        return provideViewModel(module, accountProvider.get(), repositoryProvider.get());
    }

    public static TemplateViewModelFactory create(ComposeModule module,
            Provider<AccountManager> accountProvider,
            Provider<TokenChecker> repositoryProvider) {
        return new TemplateViewModelFactory(module, accountProvider, repositoryProvider);
    }

    public static ViewModelProvider.Factory provideViewModel(ComposeModule instance,
            AccountManager account, TokenChecker repository) {
        // The module takes the account first and the repository second. A null result raises
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideViewModelFactory(account, repository));
    }
}
