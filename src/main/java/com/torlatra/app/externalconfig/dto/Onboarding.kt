/*
 * Carries a single boolean setting, kept intact through code shrinking by @Keep.
 */
package com.torlatra.app.externalconfig.dto

import androidx.annotation.Keep

@Keep
data class Onboarding(val sportDayOneOnboardingEnabled: Boolean)
