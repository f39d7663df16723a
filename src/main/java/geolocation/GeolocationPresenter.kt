/*
 * Two inputs gate the fetch. setLocationPermissionGranted records the permission, and
 * refreshLocation asks the privacy repository about opt-out on an IO thread, then combines both
 * answers on the main thread. onPrivacyChoice records the resulting consent and either starts the
 * fetch and saves each keyword list, or stops it and wipes the stored keywords.
 */
package geolocation

import app.injection.prefs.KeywordsRepository
import com.torlatra.app.repository.privacy.PrivacyContract
import glimr.GlimrRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import permissions.PermissionCallback
import tracking.Analytics

/**
 * Keeps the ad location keywords in step with the location permission and the user's privacy
 * choices: keywords are fetched only while the permission is granted and the user has not opted
 * out of geolocation, and cleared otherwise.
 */
class GeolocationPresenter(
    private val glimrRepository: GlimrRepository,
    private val privacyRepository: PrivacyContract.Repository,
    private val keywordsRepository: KeywordsRepository,
    private val analytics: Analytics
) : PermissionCallback {
    private val disposables = CompositeDisposable()
    /**
     * Starts false, so a refresh before any permission report counts as no consent.
     */
    private var permissionGranted = false

    override fun setLocationPermissionGranted(isPermissionGranted: Boolean) {
        permissionGranted = isPermissionGranted
        // A revoked permission clears at once; a granted one changes nothing until the next
        // refreshLocation.
        if (!isPermissionGranted) {
            keywordsRepository.geoConsent = false
            keywordsRepository.clearKeywords()
        }
    }

    override fun refreshLocation() {
        disposables.add(
            privacyRepository.areGeolocationPermissionsOptOut()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ optOut -> onPrivacyChoice(!optOut && permissionGranted) }, { onPrivacyChoice(false) })
        )
    }

    private fun onPrivacyChoice(consent: Boolean) {
        keywordsRepository.geoConsent = consent
        if (!consent) {
            glimrRepository.stop()
            keywordsRepository.clearKeywords()
            return
        }
        glimrRepository.start()
        disposables.add(
            glimrRepository.keywords()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ keywordsRepository.saveKeywords(it) }, { keywordsRepository.clearKeywords() })
        )
    }

    override fun dispose() {
        // Uses clear rather than dispose, so the presenter can subscribe again after a later
        // refreshLocation.
        disposables.clear()
        glimrRepository.stop()
    }
}
