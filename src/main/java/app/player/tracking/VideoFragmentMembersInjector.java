/*
 * Fills four fields of a VideoFragment through static methods that each copy one argument into one
 * field, with no null check and no required call order. The interface's injectMembers always
 * throws, so these fields are set only by a caller that invokes the static methods directly.
 */
package app.player.tracking;

import domain.Navigator;
import domain.UrlResolver;

import app.config.EndpointConfig;
import app.video.integration.VideoFragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class VideoFragmentMembersInjector implements MembersInjector<VideoFragment> {

    // Only the static injection methods below are used
    @Override
    public void injectMembers(VideoFragment instance) {
        // Any call ends here with UnsupportedOperationException, and the fragment is left
        // untouched.
        throw new UnsupportedOperationException();
    }

    @InjectedFieldSignature("com.torlatra.app.video.integration.VideoFragment.analytics")
    public static void injectAnalytics(VideoFragment videoFragment, UrlResolver urlResolver) {
        // The analytics field receives the UrlResolver argument exactly as passed, so the field's
        // declared type must accept a UrlResolver.
        videoFragment.analytics = urlResolver;
    }

    @InjectedFieldSignature("com.torlatra.app.video.integration.VideoFragment.navigator")
    public static void injectNavigator(VideoFragment videoFragment, Navigator navigator) {
        videoFragment.navigator = navigator;
    }

    @InjectedFieldSignature("com.torlatra.app.video.integration.VideoFragment.viewModelFactory")
    public static void injectViewModelFactory(VideoFragment videoFragment, ViewModelProvider.Factory viewModelFactory) {
        videoFragment.viewModelFactory = viewModelFactory;
    }

    @InjectedFieldSignature("com.torlatra.app.video.integration.VideoFragment.apiConfiguration")
    public static void injectApiConfiguration(VideoFragment videoFragment, EndpointConfig endpointConfig) {
        videoFragment.apiConfiguration = endpointConfig;
    }
}
