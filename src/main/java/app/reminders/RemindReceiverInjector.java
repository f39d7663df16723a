package app.reminders;

import com.torlatra.app.images.ImageLoader;
import com.torlatra.app.remind.RemindBroadcastReceiver;
import com.torlatra.app.remind.RemindManager2;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for the broadcast receiver's image loader and remind manager.
 */
@DaggerGenerated
@QualifierMetadata
public final class RemindReceiverInjector implements MembersInjector<RemindBroadcastReceiver> {
    @InjectedFieldSignature("com.torlatra.app.remind.RemindBroadcastReceiver.tvImageLoader")
    public static void injectTvImageLoader(RemindBroadcastReceiver instance, ImageLoader tvImageLoader) {
        // Direct field write; the field must not become private.
        instance.tvImageLoader = tvImageLoader;
    }

    /**
     * The annotation string must name the real field.
     */
    @InjectedFieldSignature("com.torlatra.app.remind.RemindBroadcastReceiver.mRemindManager")
    public static void injectRemindManager(RemindBroadcastReceiver instance, RemindManager2 remindManager) {
        instance.mRemindManager = remindManager;
    }
}
