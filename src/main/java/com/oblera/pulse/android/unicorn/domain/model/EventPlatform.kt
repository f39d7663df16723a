/*
 * Each constant names the platform of one tracker type; there is no value for an unknown platform.
 */
package com.oblera.pulse.android.unicorn.domain.model

/** The tracker type that built an event. */
enum class EventPlatform {
    ANDROID,
    IOS,
    WEB
}
