/*
 * Supplies the Dagger bindings for the MainActivity subcomponent: one provider builds a
 * GeolocationPresenter from four injected repositories and hands it out typed as a
 * PermissionCallback.
 */
package app.injection2

import glimr.GlimrRepository
import app.injection.prefs.KeywordsRepository
import com.torlatra.app.main.integration.MainActivity
import com.torlatra.app.repository.privacy.PrivacyContract
import dagger.Module
import dagger.Provides
import geolocation.GeolocationPresenter
import permissions.PermissionCallback
import tracking.Analytics

@Module
class IntegrationModule(private val mainActivity: MainActivity) {
    @Provides
    fun provideMainRepository(
        glimrRepository: GlimrRepository,
        privacyRepository: PrivacyContract.Repository,
        keywordsRepository: KeywordsRepository,
        analytics: Analytics
    ): PermissionCallback {
        // A new presenter is built on each request, since this provider carries no scope
        // annotation.
        return GeolocationPresenter(
            glimrRepository, privacyRepository, keywordsRepository,
            analytics
        )
    }
}
