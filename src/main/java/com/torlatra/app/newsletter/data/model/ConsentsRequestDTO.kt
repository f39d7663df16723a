/*
 * Request body holding two newsletter consent flags, which Gson writes under the hyphenated JSON
 * keys.
 */
package com.torlatra.app.newsletter.data.model

import com.google.gson.annotations.SerializedName

data class ConsentsRequestDTO(
  @SerializedName("vg_tv-guide_newsletter")
  val guideNewsletter: Boolean,
  @SerializedName("vg_tv-guide_commercial_newsletter")
  val guideCommercialNewsletter: Boolean
)
