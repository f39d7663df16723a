/*
 * Plain pair of consent flags, with no JSON field naming attached.
 */
package com.torlatra.app.newsletter.domain.model

data class ConsentsDomainModel(
  val guideConsent: Boolean,
  val commercialGuideConsent: Boolean
)
