/*
 * Holds a list of site URL entries; the list is non-null but may be empty.
 */
package com.torlatra.app.externalconfig.dto

import androidx.annotation.Keep

@Keep
data class Site(val urls: List<SiteURL>)
