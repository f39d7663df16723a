/*
 * Two constants choose between the simple and the detailed form of the same notification.
 */
package com.oblera.pulse.android.unicorn.domain.model

/** The kind of the inspector's sticky notification: the event count, or counts per status. */
enum class StickyNotificationEnum {
    SIMPLE_NOTIFICATION,
    DETAILED_NOTIFICATION
}
