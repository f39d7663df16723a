/*
 * Consent flags read from a response, under the same two JSON keys as the request body.
 */
package com.torlatra.app.newsletter.data.model

import com.google.gson.annotations.SerializedName

data class GroupedConsents(
  @SerializedName("vg_tv-guide_newsletter")
  val guideConsent: Boolean,
  @SerializedName("vg_tv-guide_commercial_newsletter")
  val guideCommercialConsent: Boolean
)
