/*
 * Sets the two injected fields of an existing RemindBottomSheetDialog from providers, as a Dagger
 * MembersInjector. injectMembers takes an AnalyticsTracker and a RemindManager2 from their
 * providers and hands each to a static setter. The pulse value goes into mPulse, and the reminder
 * manager goes into a field named reminderManager.
 */
package app.reminders;

import app.analytics2.AnalyticsTracker;

import com.torlatra.app.remind.RemindBottomSheetDialog;
import com.torlatra.app.remind.RemindManager2;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class RemindBottomSheetInjector implements MembersInjector<RemindBottomSheetDialog> {
    private final Provider<AnalyticsTracker> pulseProvider;

    private final Provider<RemindManager2> remindManagerProvider;

    public RemindBottomSheetInjector(Provider<AnalyticsTracker> pulseProvider,
            Provider<RemindManager2> remindManagerProvider) {
        this.pulseProvider = pulseProvider;
        this.remindManagerProvider = remindManagerProvider;
    }

    @Override
    public void injectMembers(RemindBottomSheetDialog instance) {
        // Each call asks both providers again, so every injected dialog gets whatever those
        // bindings supply at that moment.
        injectPulse(instance, pulseProvider.get());
        injectRemindManager(instance, remindManagerProvider.get());
    }

    @InjectedFieldSignature("com.torlatra.app.remind.RemindBottomSheetDialog.mPulse")
    public static void injectPulse(RemindBottomSheetDialog instance, AnalyticsTracker pulse) {
        instance.mPulse = pulse;
    }

    /**
     * The setter name and the target field name differ here: the field is reminderManager, not
     * mRemindManager as in the receivers.
     */
    @InjectedFieldSignature("com.torlatra.app.remind.RemindBottomSheetDialog.reminderManager")
    public static void injectRemindManager(RemindBottomSheetDialog instance, RemindManager2 remindManager) {
        instance.reminderManager = remindManager;
    }
}
