/*
 * Holds one program's catalog fields. The ids, genres, country, portraitImage and imdb are
 * nullable and may be absent, while seasonNumbers, genreGroups and bradeVik are non-null lists.
 */
package com.torlatra.app.participant.data.model

import androidx.annotation.Keep

@Keep
class Program (

    val id: String,
    val programId: Int?,
    val playProgramId: Int?,
    val slug: String,
    val originalTitle: String,
    val genres: List<String>?,
    val totalSeasons: Int,
    val totalEpisodes: Int,
    val seasonNumbers: List<Int>,
    val country: List<String>?,
    val duration: Int,
    val title: String,
    val programType: String,
    val genreGroups: List<String>,
    val portraitImage: Image?,
    val imdb: Imdb?,
    val year: Int,
    val bradeVik: List<PlayProvider>

)
