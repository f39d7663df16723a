/*
 * Pairs filters and orderBy string lists and carries no @Keep annotation.
 */
package com.torlatra.app.externalconfig.dto

data class ParticipantPage(
    val filters: List<String>,
    val orderBy: List<String>
)
