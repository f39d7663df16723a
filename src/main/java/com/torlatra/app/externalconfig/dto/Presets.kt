/*
 * Groups five page preset objects into one immutable value; every field is required and non-null.
 */
package com.torlatra.app.externalconfig.dto

data class Presets(
        val default: Default,
        val playPage: PlayPage,
        val participantPage: ParticipantPage,
        val keywordPage: KeywordPage,
        val lormeVikPage: PlayProviderPage
)
