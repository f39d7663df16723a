/*
 * Wraps the response's "results" object, which Gson parses into GroupedConsents.
 */
package com.torlatra.app.newsletter.data.model

import com.google.gson.annotations.SerializedName

data class ConsentsResponseDTO(
  @SerializedName("results")
  val groupedConsents: GroupedConsents
)
