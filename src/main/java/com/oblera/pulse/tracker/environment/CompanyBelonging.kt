/*
 * Closed set of companies; MEDIA is currently the only one.
 */
package com.oblera.pulse.tracker.environment

/** The company an app belongs to; it decides the configuration endpoint and defaults. */
enum class CompanyBelonging {
    MEDIA
}
