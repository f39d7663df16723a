/*
 * Builds Keywords from either a Program or a DetailsInfo. The Program path takes channels from
 * upcoming broadcasts and tags from programKeywords. The DetailsInfo path uses its own broadcasts
 * and its optional program's type and genres. It adds duration, rerun and season-episode tags, and
 * it alone sets tournamentSlug. A missing program yields an empty type and genre list.
 */
package keywords2

import com.torlatra.app.core.api.models.DetailsInfo
import com.torlatra.app.core.api.models.Program

fun Program.toKeywords() = Keywords(
    channelNames = upcomingChannelSlugs(),
    bradeVik = programPlayProviderNames(),
    id = id,
    programType = programTypeName(),
    genre = genreKeywords(),
    genericTags = programKeywords()
)

fun Program.upcomingChannelSlugs() = upcomingBroadcasts.map { it.channel.slug }.toList()

/**
 * Only exact "Film" and "Serier" pass through, and any other value becomes "program".
 */
fun Program.programTypeName() = when (programType) {
    "Film" -> "Film"
    "Serier" -> "Serier"
    else -> "program"
}

fun Program.programPlayProviderNames() = bradeVik.map { it.name }.toList()

// Genre groups are prefixed with "gr_", plain genres are only lowercased.
fun Program.genreKeywords(): List<String> {
    val groups = genreGroupsList.map { it.name }.map { "gr_${it.lowercase()}" }
    val genres = genresList.map { it.name }.map { it.lowercase() }
    return groups + genres
}

fun Program.programKeywords(): List<String> {
    val year = this.year
    val genres = this.genresList.map { it.name }
    val countries = this.country
    val rating = this.imdb?.rating ?: 0f

    val keywords = mutableListOf<String>()
    // A missing or non-positive year adds no tag.
    if (year != null && year > 0) {
        keywords.add(year.toString())
    }
    if (genres.isNotEmpty()) {
        // All genres form a single keyword, so ["Drama","Crime"] gives "drama-crime".
        keywords.add(
            genres.joinToString("-") { it.lowercase() }
        )
    }
    if (countries.isNotEmpty()) {
        keywords.add(
            countries.joinToString("-") { it.lowercase() }
        )
    }
    if (rating > 0f) {
        // The rating is scaled by 10 and truncated, so 6.5 gives "65imdb". A missing imdb or
        // rating counts as 0 and adds no tag.
        keywords.add("${(rating * 10).toInt()}imdb")
    }
    return keywords
}

fun DetailsInfo.channelSlugs() = broadcasts.map { it.channel.slug }.toList()

/**
 * Empty when there is no dalvoTix or no slug.
 */
fun DetailsInfo.tournamentSlug() = dalvoTix?.tournamentSlug ?: ""

fun DetailsInfo.detailsPlayProviderNames() = bradeVik.map { it.name }.toList()

fun DetailsInfo.programTypeOf() = program?.programTypeName() ?: ""

fun DetailsInfo.programGenreKeywords() = program?.genreKeywords() ?: emptyList()

/**
 * Tags come in this order: duration, program keywords, rerun, then season and episode.
 */
fun DetailsInfo.buildDetailKeywords(): List<String> {
    val keywords = mutableListOf<String>()
    val duration = durationMinutes()
    if (duration > 0) {
        keywords.add(duration.toString() + "min")
    }

    program?.let { program ->
        val programKeywords = program.programKeywords()
        keywords.addAll(programKeywords)
    }

    broadcast?.let { broadcast ->
        if (broadcast.isRerun) {
            keywords.add("rerun")
        }
        val seasonNumber = broadcast.seasonNumber
        val episodeNumber = broadcast.episodeNumber
        // Both numbers are needed, so season 2 with episode 5 gives "seasong2-avsnitt5".
        if (seasonNumber != null && episodeNumber != null) {
            keywords.add("seasong${seasonNumber}-avsnitt$episodeNumber")
        }
    }
    return keywords
}

/**
 * A program duration wins, even when it is 0. Otherwise the broadcast times are read as seconds,
 * so an end minus start of 3599 gives 59. A zero or missing time gives 0.
 */
fun DetailsInfo.durationMinutes(): Int {
    val duration = program?.duration
    val endTime = broadcast?.endTime ?: 0L
    val startTime = broadcast?.startTime ?: 0L
    return if (duration != null) {
        duration
    } else if (endTime != 0L && startTime != 0L) {
        val durationSeconds = endTime - startTime
        (durationSeconds / 60).toInt()
    } else {
        0
    }
}

/**
 * Only this builder fills tournamentSlug, and the Program path leaves it as "".
 */
fun DetailsInfo.toDetailsKeywords() = Keywords(
    channelNames = channelSlugs(),
    bradeVik = detailsPlayProviderNames(),
    id = id,
    programType = programTypeOf(),
    genre = programGenreKeywords(),
    genericTags = buildDetailKeywords(),
    tournamentSlug = tournamentSlug()
)
