package geolocation

import app.injection.prefs.KeywordsRepository
import com.torlatra.app.repository.privacy.PrivacyContract
import glimr.GlimrRepository
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import permissions.PermissionCallback
import tracking.Analytics

/**
 * The main screen's location presenter: while the location permission is granted and the user has
 * not opted out of geolocation, the location keywords from Glimr are kept for the ad requests;
 * otherwise fetching stops and the stored keywords are cleared.
 */
class GeolocationPresenter(
    private val glimrRepository: GlimrRepository,
    private val privacyRepository: PrivacyContract.Repository,
    private val keywordsRepository: KeywordsRepository,
    private val analytics: Analytics
) : PermissionCallback {

    private val disposables = CompositeDisposable()
    private var permissionGranted = false

    /** Refreshes the location keywords (the permission was asked for again). */
    override fun onFirstResult() {
        if (permissionGranted) startKeywords() else stopKeywords()
    }

    /** The screen is gone: fetching stops and nothing more is stored. */
    override fun onSecondResult() {
        disposables.clear()
        glimrRepository.stop()
    }

    override fun onPermissionResult(isPermissionGranted: Boolean) {
        permissionGranted = isPermissionGranted
        onFirstResult()
    }

    private fun startKeywords() {
        disposables.add(
            privacyRepository.areGeolocationPermissionsOptOut()
                .subscribeOn(Schedulers.io())
                .flatMapObservable { optOut ->
                    if (optOut) {
                        stopKeywords()
                        Observable.empty()
                    } else {
                        glimrRepository.start()
                        glimrRepository.keywords()
                    }
                }
                .subscribe({ keywordsRepository.saveKeywords(it) }, { stopKeywords() })
        )
    }

    private fun stopKeywords() {
        glimrRepository.stop()
        keywordsRepository.clearKeywords()
    }
}
