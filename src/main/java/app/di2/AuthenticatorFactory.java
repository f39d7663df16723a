/*
 * Builds an AccountMigration through MigrationModule.provideAccountMigration from six
 * dependencies: a Context, AccountManager, AccountStorage, UserSettingsCache, ModulesPreferences
 * and AnalyticsTracker. All six are kept as Providers and resolved only inside get. get forwards
 * them through the static provideAuthenticator to the module in exactly that order. A null result
 * from the module becomes a NullPointerException.
 */
package app.di2;

import migration.AccountMigration;

import android.content.Context;

import app.analytics2.AnalyticsTracker;

import app.modules2.ModulesPreferences;

import com.torlatra.app.account.AccountManager;
import com.torlatra.app.account.AccountStorage;

import app.settings2.UserSettingsCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
public final class AuthenticatorFactory implements Factory<AccountMigration> {
  private final MigrationModule module;

  private final Provider<Context> context;

  private final Provider<AccountManager> account;

  private final Provider<AccountStorage> accountHolder;

  /**
   * Field names do not follow their types: crypto is the UserSettingsCache provider, session the
   * ModulesPreferences provider and accountHolder the AccountStorage provider.
   */
  private final Provider<UserSettingsCache> crypto;

  private final Provider<ModulesPreferences> session;

  private final Provider<AnalyticsTracker> tracker;

  public AuthenticatorFactory(MigrationModule module, Provider<Context> context,
      Provider<AccountManager> account, Provider<AccountStorage> accountHolder,
      Provider<UserSettingsCache> crypto, Provider<ModulesPreferences> session,
      Provider<AnalyticsTracker> tracker) {
    this.module = module;
    this.context = context;
    this.account = account;
    this.accountHolder = accountHolder;
    this.crypto = crypto;
    this.session = session;
    this.tracker = tracker;
  }

  public static AuthenticatorFactory create(MigrationModule module, Provider<Context> context,
      Provider<AccountManager> account, Provider<AccountStorage> accountHolder,
      Provider<UserSettingsCache> crypto, Provider<ModulesPreferences> session,
      Provider<AnalyticsTracker> tracker) {
    return new AuthenticatorFactory(module, context, account, accountHolder, crypto, session, tracker);
  }

  public static AccountMigration provideAuthenticator(MigrationModule instance, Context context,
      AccountManager account, AccountStorage accountHolder, UserSettingsCache crypto,
      ModulesPreferences session, AnalyticsTracker tracker) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccountMigration(context, account, accountHolder, crypto, session, tracker));
  }

  @Override
  public AccountMigration get() {
    // The providers are resolved left to right before the module method runs. A failure in one of
    // them, for example the tracker provider, means provideAccountMigration is never reached, and
    // each call builds anew without caching.
    return provideAuthenticator(module, context.get(), account.get(), accountHolder.get(), crypto.get(), session.get(), tracker.get());
  }
}
