/*
 * Saves one Identity under fixed keys of a private preferences file and reads it back only when it
 * is ready. Every method locks the instance, and each edit applies in memory at once and reaches
 * disk later.
 */
package com.oblera.pulse.tracker.internal.repository;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the last ready identity across starts, in the tracker's own preferences. */
public class IdentityDao {
    private static final String ENVIRONMENT_ID = "environmentId";
    private static final String JWE_TOKEN = "jweToken";
    private static final String USER_ID = "userId";
    private static final String AD_ID = "adId";
    private static final String TRACKING_ALLOWED = "trackingAllowed";

    private final SharedPreferences preferences;

    public IdentityDao(Context context) {
        preferences = context.getSharedPreferences("pulse_identity", Context.MODE_PRIVATE);
    }

    public synchronized Identity getLastReady() {
        // A missing tracking flag reads as true.
        Identity identity = new Identity(
                preferences.getString(ENVIRONMENT_ID, null),
                preferences.getString(JWE_TOKEN, null),
                preferences.getString(USER_ID, null),
                preferences.getString(AD_ID, null),
                preferences.getBoolean(TRACKING_ALLOWED, true));
        // A stored identity without an environment id or a token reads as null, so inserting one
        // that is not ready later looks like no identity at all.
        return identity.isReady() ? identity : null;
    }

    public synchronized void insert(Identity identity) {
        preferences.edit()
                .putString(ENVIRONMENT_ID, identity.environmentId)
                .putString(JWE_TOKEN, identity.jweToken)
                .putString(USER_ID, identity.userId)
                .putString(AD_ID, identity.adId)
                .putBoolean(TRACKING_ALLOWED, identity.isTrackingAllowed())
                .apply();
    }

    /** Forgets the environment id, so that the identity service gives a new one. */
    public synchronized void clear() {
        // All keys go, not only the environment id, so the user id, ad id and tracking flag are
        // lost too.
        preferences.edit().clear().apply();
    }
}
