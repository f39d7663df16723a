/*
 * Groups a list of filter strings with a list of ordering strings.
 */
package com.torlatra.app.externalconfig.dto

data class KeywordPage(val filters: List<String>, val orderBy: List<String>)
