package com.oblera.pulse.tracker.api;

/** Build constants of the tracker library. */
public final class BuildConfig {
    public static final int TRACKER_VERSION_CODE = 1000002;

    private BuildConfig() {
    }
}
