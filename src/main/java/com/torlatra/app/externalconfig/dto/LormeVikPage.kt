package com.torlatra.app.externalconfig.dto

data class LormeVikPage(
    val filters: List<String>,
    val orderBy: List<String>
)
