/*
 * getConsents has a non-null return type, so an implementation must supply consents even when none
 * were saved.
 */
package consent

import com.torlatra.app.tcf.TCFConsents

/**
 * The user's stored TCF consents: read at app start for the trackers and the ad SDKs, saved when
 * the consent dialog reports a new choice.
 */
interface TcfRepository {
    fun getConsents(): TCFConsents
    fun saveConsents(consents: TCFConsents)
}
