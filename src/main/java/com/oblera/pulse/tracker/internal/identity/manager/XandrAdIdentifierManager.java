/*
 * Builds the three ad identifiers from an Identity, optionally gated on advertising consent. When
 * the environment requires opt-in, consents are fetched from the ConsentsManager on each call, and
 * missing or declined consent yields all three values null. Otherwise ppid1 is an adId-derived
 * value only for logged-in users, and ppid2 is a hash of environmentId for logged-in users,
 * falling back to the same adId-derived value. adId is passed through unchanged.
 */
package com.oblera.pulse.tracker.internal.identity.manager;

import com.oblera.pulse.tracker.consents.Consents;
import com.oblera.pulse.tracker.environment.PulseEnvironment;
import com.oblera.pulse.tracker.environment.XandrAdIdentifiers;
import com.oblera.pulse.tracker.internal.consents.manager.ConsentsManager;
import com.oblera.pulse.tracker.internal.repository.Identity;
import com.oblera.pulse.tracker.internal.utils.HashUtils;
import com.oblera.pulse.tracker.internal.utils.TextUtils;

public class XandrAdIdentifierManager {
    private PulseEnvironment pulseEnvironment;
    /**
     * Consents are read from here on each gated call, not cached, so a change in consent takes
     * effect on the next call.
     */
    ConsentsManager consentsManager;

    public XandrAdIdentifierManager(PulseEnvironment pulseEnvironment, ConsentsManager consentsManager) {
        this.pulseEnvironment = pulseEnvironment;
        this.consentsManager = consentsManager;
    }
    /**
     * Missing consents count as not opted in.
     */
    private boolean getAdvertisingOptIn(Consents consents) {
        if(consents != null) {
            return consents.isAdvertisingConsentAccepted();
        }
        return false;
    }

    /**
     * Without opt-in the identity is ignored entirely and all three identifiers are null.
     */
    private XandrAdIdentifiers getXandrAdIdentifiersBasedOnAdvertisingAgreement(boolean advertisingOptIn, Identity identity) {
        if(advertisingOptIn) {
            return new XandrAdIdentifiers(getPPID1Data(identity), getPPID2Data(identity), getAdId(identity));
        }
        return new XandrAdIdentifiers(null, null, null);
    }

    private boolean isUserLoggedIn(Identity identity) {
        return identity != null && identity.userId != null;
    }

    /**
     * Returns null when the identity or its adId is null; otherwise the adId is passed through the
     * TextUtils replacement with "-" as the separator.
     */
    private String ppidFromAdId(Identity identity) {
        String ppid = null;
        if(identity != null && identity.adId != null) {
            ppid =TextUtils.replaceAnyNonCharacterOrNonNumberWithSeparator(identity.adId, "-");
        }
        return ppid;
    }

    public String getAdId(Identity identity) {
        String adId = null;
        if(identity != null) {
            adId = identity.adId;
        }
        return adId;
    }

    /**
     * Logged in means a non-null userId, so a logged-out identity gets null here even when it has
     * an adId.
     */
    public String getPPID1Data(Identity identity) {
        String ppid1 = null;
        if(isUserLoggedIn(identity)) {
            ppid1 = ppidFromAdId(identity);
        }
        return ppid1;
    }

    /**
     * A logged-in identity with an environmentId gets the hashed environmentId. A logged-out
     * identity with an adId still gets the adId-derived value, so ppid2 is non-null where ppid1 is
     * null.
     */
    public String getPPID2Data(Identity identity) {
        if(identity != null && identity.environmentId != null && isUserLoggedIn(identity)) {
            return HashUtils.getXandrPPID2HashedString(identity.environmentId);
        }
        return ppidFromAdId(identity);
    }

    /**
     * The opt-in requirement is checked on every call; when it is off, consent is never consulted.
     */
    public XandrAdIdentifiers getXandrIdentifiers(Identity identity) {
        if(pulseEnvironment.getRequireAdvertisingOptIn()) {
            boolean advertisingOptIn = getAdvertisingOptIn(consentsManager.getConsents());
            return getXandrAdIdentifiersBasedOnAdvertisingAgreement(advertisingOptIn, identity);
        }
        return new XandrAdIdentifiers(getPPID1Data(identity), getPPID2Data(identity), getAdId(identity));
    }
}
