/*
 * Groups the privacy repository contract: one geolocation opt-out query returned as a Single, and
 * two exception types.
 */
package com.torlatra.app.repository.privacy

import io.reactivex.Single

interface PrivacyContract {

    interface Repository {

        class NoEnvironmentIdException : RuntimeException("Empty environment id")

        class SpidClientErrorException : RuntimeException()

        fun areGeolocationPermissionsOptOut(): Single<Boolean>
    }
}
