/*
 * isPrimaryVariant returns true on every call, so checks on it always take the primary branch.
 */
package com.torlatra.app

/**
 * Which of the app's builds is running. This source tree builds one of them, the TV guide
 * (TvApp, product tag "tvguide"), which is the primary variant.
 */
object AppEnvironment {
    fun isPrimaryVariant(): Boolean = true
}
