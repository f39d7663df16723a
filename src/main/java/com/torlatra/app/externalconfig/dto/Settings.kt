/*
 * Gathers app settings into one immutable value; onboarding, showKundoDetails and
 * enabledBettingIntegrations are required, while the other six fields are nullable and may be
 * missing.
 */
package com.torlatra.app.externalconfig.dto

import androidx.annotation.Keep

@Keep
data class Settings(
        val onboarding: Onboarding,
        val showKundoDetails: Boolean,
        val deprecated: Deprecated?,
        val disabled: Disabled?,
        val appUpdateURL: String?,
        val enabledBettingIntegrations: String,
        val adConfig: AdConfig?,
        val login: LoginConfig?,
        val newsletterPrompt: NewsletterPromptConfig?
)
