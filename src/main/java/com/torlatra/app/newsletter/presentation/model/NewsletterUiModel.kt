/*
 * Two flags for the screen's guide and commercial newsletter options.
 */
package com.torlatra.app.newsletter.presentation.model

data class NewsletterUiModel(
  val enableGuideNewsletter: Boolean,
  val enableCommercialNewsletter: Boolean
)
