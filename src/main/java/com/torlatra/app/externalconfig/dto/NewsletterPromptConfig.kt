/*
 * Bundles a nullable enabled flag with nullable image URL, header, content and disclaimer strings.
 */
package com.torlatra.app.externalconfig.dto

import androidx.annotation.Keep

@Keep
data class NewsletterPromptConfig(
    val enabled: Boolean?,
    val imageURL: String?,
    val headerText: String?,
    val contentText: String?,
    val disclaimerText: String?,
)
