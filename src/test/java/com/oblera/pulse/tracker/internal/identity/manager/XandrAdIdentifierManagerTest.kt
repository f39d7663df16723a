/*
 * Checks which advertising identifiers XandrAdIdentifierManager hands out for an identity. The
 * answer depends on whether the environment requires advertising opt-in and on what the shared
 * ConsentsManager holds. Each test assigns the manager's consents directly before asking, so the
 * answer follows the latest assignment.
 */
package com.oblera.pulse.tracker.internal.identity.manager

import com.oblera.pulse.tracker.consents.ConsentPurpose
import com.oblera.pulse.tracker.consents.ConsentPurposes
import com.oblera.pulse.tracker.consents.ConsentSource
import com.oblera.pulse.tracker.consents.ConsentStatus
import com.oblera.pulse.tracker.consents.Consents
import com.oblera.pulse.tracker.environment.PulseEnvironment
import com.oblera.pulse.tracker.internal.consents.manager.ConsentsManager
import com.oblera.pulse.tracker.internal.repository.Identity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class XandrAdIdentifierManagerTest {

    private val loggedIn = Identity("env-1", "jwe", "sdrn:user:1", "ad:id-42", true)
    private val consents = ConsentsManager()

    private fun manager(requireOptIn: Boolean) = XandrAdIdentifierManager(
        PulseEnvironment.Builder(RuntimeEnvironment.getApplication(), "tvguide").requireAdvertisingOptIn(requireOptIn).build(),
        consents
    )

    /**
     * Builds consents in which only the third purpose varies and the others are accepted, so the
     * outcome depends on that purpose alone.
     */
    private fun advertising(status: ConsentStatus): Consents {
        val other = ConsentPurpose(ConsentStatus.ACCEPTED)
        return Consents(ConsentPurposes(other, other, ConsentPurpose(status), other), ConsentSource.CMP)
    }

    @Test
    fun requiredOptInFollowsTheAdvertisingConsent() {
        val manager = manager(requireOptIn = true)

        consents.consents = advertising(ConsentStatus.REJECTED)
        val rejected = manager.getXandrIdentifiers(loggedIn)
        assertNull(rejected.adId)
        assertNull(rejected.ppid1)
        assertNull(rejected.ppid2)

        consents.consents = advertising(ConsentStatus.ACCEPTED)
        val accepted = manager.getXandrIdentifiers(loggedIn)
        assertEquals("ad:id-42", accepted.adId)
        // With consent, ppid1 is the ad id with its colon turned into a hyphen, and ppid2 is 64
        // lowercase hex characters.
        assertEquals("ad-id-42", accepted.ppid1)
        assertTrue(accepted.ppid2.matches(Regex("[0-9a-f]{64}")))
    }

    @Test
    fun requiredOptInGivesNoIdentifiersBeforeAnyConsentIsStored() {
        // Null stands for no stored choice, and with opt-in required it gives the same all-null
        // result as a rejection.
        consents.consents = null

        val ids = manager(requireOptIn = true).getXandrIdentifiers(loggedIn)

        assertNull(ids.adId)
        assertNull(ids.ppid1)
        assertNull(ids.ppid2)
    }

    @Test
    fun withoutRequiredOptInAnAnonymousUserGetsPpid2FromTheAdId() {
        consents.consents = advertising(ConsentStatus.REJECTED)

        // The identity's third value is null here, which the test treats as an anonymous user.
        // Without required opt-in, the rejected advertising consent still leaves the ad id. ppid2
        // takes the hyphenated ad id and ppid1 stays null.
        val ids = manager(requireOptIn = false).getXandrIdentifiers(Identity("env-1", "jwe", null, "ad:id-42", true))

        assertNull(ids.ppid1)
        assertEquals("ad-id-42", ids.ppid2)
        assertEquals("ad:id-42", ids.adId)
    }
}
