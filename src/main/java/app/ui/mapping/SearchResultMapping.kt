/*
 * Converts an API SearchResult into UiSearchResult for search screens, converting nested fields
 * with the shared converters and handing the broadcast callbacks on to the broadcast mapping.
 */
package app.ui.mapping

import app.ui.model.UiSearchResult
import app.ui.model.UiAnalyticsDataTag
import com.torlatra.app.core.api.models.AnalyticsDataTag
import com.torlatra.app.core.api.models.SearchResult

/**
 * Unlike program details, genres here always get a no-op click, and the broadcast factories accept
 * nullable strings in some positions; image is converted without a null check, while logos and
 * imdb may be absent.
 */
fun SearchResult.toSearchResultUi(
    getBroadcastReminderFnc: (String) -> Int,
    onBroadcastClickFnc: (String, String?) -> () -> Unit,
    onBroadcastRemindFnc: (String?, Long, String?, Long, String, String) -> (String) -> Unit
): UiSearchResult = UiSearchResult(
    genres = genresList.map { it.toUiGenre(onGenreClickFcn = { _: String -> {} }) },
    type = type,
    id = id,
    analyticsId = analyticsId.toAnalyticsDataTagUi(),
    slug = slug,
    title = title,
    sportEventTime = sportEventTime,
    programType = programType,
    image = image.toImageData(),
    logos = logos?.toImageSet(),
    description = description,
    year = year,
    country = country,
    sport = sport,
    sportSlug = sportSlug,
    tournament = tournament,
    duration = duration,
    imdb = imdb?.toUiRating(),
    broadcasts = broadcasts.map {
        it.toBroadcast(
            getBroadcastReminderFnc = getBroadcastReminderFnc,
            onBroadcastClickFnc = onBroadcastClickFnc,
            onBroadcastRemindFnc = onBroadcastRemindFnc
        )
    },
    bradeVik = bradeVik.map { it.toUiPlayProvider() },
    topPrograms = topPrograms.map { it.toProgramRef() }
)

/**
 * Copies type and value unchanged into the UI tag.
 */
fun AnalyticsDataTag.toAnalyticsDataTagUi() = UiAnalyticsDataTag(type = type, value = value)
