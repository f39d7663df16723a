/*
 * Four of the six values combine the send outcome with the result of the schema check.
 */
package com.oblera.pulse.android.unicorn.domain.model

/**
 * What became of an intercepted event: sent or failed, and once validated also whether its
 * schema was valid.
 */
enum class EventStatus {
    SENT,
    FAILED,
    VALID,
    INVALID,
    FAILED_VALID,
    FAILED_INVALID
}
