/*
 * Holds the callback the UI calls with two consent flags to save them.
 */
package com.torlatra.app.newsletter.presentation.model

data class NewsletterUiActions(
  val saveConsents: ((Boolean, Boolean) -> Unit)
)
