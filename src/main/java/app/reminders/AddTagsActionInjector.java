/*
 * Sets the mNotificationApi field of an existing AddTagsCustomAction to a TagSyncManager taken
 * from a provider, as a Dagger MembersInjector. The static setter writes the same field from an
 * instance the caller already holds.
 */
package app.reminders;

import com.torlatra.app.remind.AddTagsCustomAction;

import tags.TagSyncManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class AddTagsActionInjector implements MembersInjector<AddTagsCustomAction> {
    private final Provider<TagSyncManager> notificationApiProvider;

    public AddTagsActionInjector(Provider<TagSyncManager> notificationApiProvider) {
        this.notificationApiProvider = notificationApiProvider;
    }

    @Override
    public void injectMembers(AddTagsCustomAction instance) {
        // A new get() call happens on every injection, so whether actions share one TagSyncManager
        // depends on how the provider is bound.
        injectNotificationApi(instance, notificationApiProvider.get());
    }

    @InjectedFieldSignature("com.torlatra.app.remind.AddTagsCustomAction.mNotificationApi")
    public static void injectNotificationApi(AddTagsCustomAction instance, TagSyncManager notificationApi) {
        instance.mNotificationApi = notificationApi;
    }
}
