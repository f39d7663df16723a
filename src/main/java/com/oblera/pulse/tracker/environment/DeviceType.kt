package com.oblera.pulse.tracker.environment

internal enum class DeviceType(val type: String) {
    /**
     * TV is reported as "smart-tv", not "tv", so the string differs from the constant name.
     */
    MOBILE("mobile"), TABLET("tablet"), TV("smart-tv");
}
