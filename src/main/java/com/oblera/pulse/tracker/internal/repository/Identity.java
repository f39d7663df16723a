/*
 * Holds one identity answer as immutable fields. isReady requires both the environment id and the
 * token, while the user id, ad id and tracking flag play no part in it.
 */
package com.oblera.pulse.tracker.internal.repository;

/**
 * The identity that the identity service (CIS) gave this installation: the environment id, the
 * encrypted id token (JWE) and whether tracking is allowed, with the user id and advertising id it
 * was asked for.
 */
public class Identity {
    public final String environmentId;
    public final String jweToken;
    public final String userId;
    public final String adId;
    private final boolean trackingAllowed;

    public Identity(String environmentId, String jweToken, String userId, String adId, boolean trackingAllowed) {
        this.environmentId = environmentId;
        this.jweToken = jweToken;
        this.userId = userId;
        this.adId = adId;
        this.trackingAllowed = trackingAllowed;
    }

    /** Ready once the identity service has answered with an environment id and a token. */
    public boolean isReady() {
        return environmentId != null && jweToken != null;
    }

    /**
     * Returns the flag exactly as the constructor got it; a default of true applies only when
     * IdentityDao reads a missing key.
     */
    public boolean isTrackingAllowed() {
        return trackingAllowed;
    }
}
