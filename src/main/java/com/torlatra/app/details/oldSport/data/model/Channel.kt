/*
 * Describes a channel by id, name and slug, plus its images.
 */
package com.torlatra.app.details.oldSport.data.model

import androidx.annotation.Keep

@Keep
data class Channel(val id: Int, val name: String, val slug: String, val logo: Image, val logos: Logos)
