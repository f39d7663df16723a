/*
 * Sets the tvImageLoader and mRemindManager fields of an existing RemindBroadcastReceiver, as a
 * Dagger MembersInjector. The constructor or the static create factory stores one provider per
 * field. injectMembers then pulls a value from each provider and passes it to the matching static
 * setter. The setters can also be used on their own to write one field.
 */
package app.reminders;

import com.torlatra.app.images.ImageLoader;
import com.torlatra.app.remind.RemindBroadcastReceiver;
import com.torlatra.app.remind.RemindManager2;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class RemindReceiverInjector implements MembersInjector<RemindBroadcastReceiver> {
    private final Provider<ImageLoader> tvImageLoaderProvider;

    private final Provider<RemindManager2> remindManagerProvider;

    public RemindReceiverInjector(Provider<ImageLoader> tvImageLoaderProvider,
            Provider<RemindManager2> remindManagerProvider) {
        this.tvImageLoaderProvider = tvImageLoaderProvider;
        this.remindManagerProvider = remindManagerProvider;
    }

    /**
     * Only wraps the constructor. It returns the MembersInjector interface type rather than this
     * class.
     */
    public static MembersInjector<RemindBroadcastReceiver> create(
            Provider<ImageLoader> tvImageLoaderProvider,
            Provider<RemindManager2> remindManagerProvider) {
        return new RemindReceiverInjector(tvImageLoaderProvider, remindManagerProvider);
    }

    @Override
    public void injectMembers(RemindBroadcastReceiver instance) {
        // The image loader is written first and the reminder manager second. Both providers are
        // queried again on every call.
        injectTvImageLoader(instance, tvImageLoaderProvider.get());
        injectRemindManager(instance, remindManagerProvider.get());
    }
    @InjectedFieldSignature("com.torlatra.app.remind.RemindBroadcastReceiver.tvImageLoader")
    public static void injectTvImageLoader(RemindBroadcastReceiver instance, ImageLoader tvImageLoader) {
        instance.tvImageLoader = tvImageLoader;
    }

    @InjectedFieldSignature("com.torlatra.app.remind.RemindBroadcastReceiver.mRemindManager")
    public static void injectRemindManager(RemindBroadcastReceiver instance, RemindManager2 remindManager) {
        instance.mRemindManager = remindManager;
    }
}
