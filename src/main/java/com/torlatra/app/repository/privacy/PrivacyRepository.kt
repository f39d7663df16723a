/*
 * Decides whether geolocation data is opted out of targeted advertising by fetching permissions
 * from PrivacyService. With an active account it queries by that account's spidUserId; otherwise
 * it uses the analytics environment id. The permission list is then reduced to a single Boolean.
 */
package com.torlatra.app.repository.privacy

import app.analytics2.PulseAnalyticsTracker
import com.torlatra.app.account.AccountManager
import com.torlatra.app.api.permissions.PermissionsDTO
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import app.privacy.PrivacyService

class PrivacyRepository(
        private val privacyService: PrivacyService,
        private val accountManager: AccountManager
) : PrivacyContract.Repository {

    override fun areGeolocationPermissionsOptOut(): Single<Boolean> =
        (accountManager.getActiveAccount()?.let { account ->
            try {
                // rxSingle runs the suspend call only on subscription, so failures from it reach
                // subscribers as errors.
                rxSingle { privacyService.getPermissionsForLoggedInUser(account.spidUserId) }
            } catch (exception: Exception) {
                Single.error<PermissionsDTO>(exception)
            }
        } ?: run {
            val environmentId = PulseAnalyticsTracker.environmentId
            // With no account and an empty environment id, the Single fails with
            // NoEnvironmentIdException and no request is made.
            if (environmentId.isEmpty()) {
                Single.error<PermissionsDTO>(PrivacyContract.Repository.NoEnvironmentIdException())
            } else {
                privacyService.getPermissions(environmentId)
            }
        })
                .map { result ->
            result.permissions
                    .filter {
                        // The result is true only when no permission has this purpose and also
                        // lists the geolocation data category; a single matching entry makes it
                        // false.
                        it.purpose == "sdrn:tvnu:processingpurpose:targeted_advertising"
                    }.filter {
                        it.data.any { data -> data == "sdrn:oblera-media:datacategory:geolocation" }
                    }.isEmpty()
        }
}
