/*
 * Sets both injected fields of an existing BootReceiver, mAccountManager and mRemindManager, from
 * providers given to the constructor, as a Dagger MembersInjector. injectMembers takes one value
 * from each provider and passes it to a static setter for that field. Either setter can also be
 * called alone to write a single field.
 */
package app.reminders;

import com.torlatra.app.account.AccountManager;
import com.torlatra.app.remind.BootReceiver;
import com.torlatra.app.remind.RemindManager2;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class BootReceiverInjector implements MembersInjector<BootReceiver> {
    private final Provider<AccountManager> accountManagerProvider;

    private final Provider<RemindManager2> remindManagerProvider;

    public BootReceiverInjector(Provider<AccountManager> accountManagerProvider,
            Provider<RemindManager2> remindManagerProvider) {
        this.accountManagerProvider = accountManagerProvider;
        this.remindManagerProvider = remindManagerProvider;
    }

    @Override
    public void injectMembers(BootReceiver instance) {
        // The account manager is written before the reminder manager, and both are set only when
        // this method returns.
        injectAccountManager(instance, accountManagerProvider.get());
        injectRemindManager(instance, remindManagerProvider.get());
    }

    /**
     * The annotation names the exact field this setter writes, so it must match the field declared
     * in BootReceiver.
     */
    @InjectedFieldSignature("com.torlatra.app.remind.BootReceiver.mAccountManager")
    public static void injectAccountManager(BootReceiver instance, AccountManager accountManager) {
        instance.mAccountManager = accountManager;
    }

    @InjectedFieldSignature("com.torlatra.app.remind.BootReceiver.mRemindManager")
    public static void injectRemindManager(BootReceiver instance, RemindManager2 remindManager) {
        instance.mRemindManager = remindManager;
    }
}
