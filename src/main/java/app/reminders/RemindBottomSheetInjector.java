package app.reminders;

import app.analytics2.AnalyticsTracker;

import com.torlatra.app.remind.RemindBottomSheetDialog;
import com.torlatra.app.remind.RemindManager2;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for the remind bottom sheet's tracker and manager fields.
 */
@DaggerGenerated
@QualifierMetadata
public final class RemindBottomSheetInjector implements MembersInjector<RemindBottomSheetDialog> {
    @InjectedFieldSignature("com.torlatra.app.remind.RemindBottomSheetDialog.mPulse")
    public static void injectPulse(RemindBottomSheetDialog instance, AnalyticsTracker pulse) {
        // Direct field write; the field must not become private.
        instance.mPulse = pulse;
    }

    /**
     * The annotation string must name the real field.
     */
    @InjectedFieldSignature("com.torlatra.app.remind.RemindBottomSheetDialog.mRemindManager")
    public static void injectRemindManager(RemindBottomSheetDialog instance, RemindManager2 remindManager) {
        instance.reminderManager = remindManager;
    }
}
