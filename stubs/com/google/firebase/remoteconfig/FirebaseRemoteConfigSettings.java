// Stand-in for Firebase Remote Config (firebase-config), which no registry here serves: only the members this app calls.
package com.google.firebase.remoteconfig;

/** Fetch settings. */
public class FirebaseRemoteConfigSettings {

    private final long minimumFetchInterval;

    private FirebaseRemoteConfigSettings(Builder builder) {
        minimumFetchInterval = builder.minimumFetchInterval;
    }

    public static class Builder {
        private long minimumFetchInterval;

        /** Sets the minimum interval between fetches. */
        public Builder d(long interval) {
            minimumFetchInterval = interval;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
