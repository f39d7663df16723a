/*
 * Builds the UI model of a person page from the API person. Profile fields are copied and the
 * headshot is converted. Each broadcast, each sort option and the program list are then mapped in
 * turn. The broadcast factories are only handed on to BroadcastMapper, while the review and cast
 * factories go to the program list, so none of them is called here.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.Person
import com.torlatra.app.core.api.models.PlayProgramProvider
import com.torlatra.app.core.api.models.ProgramReview

/**
 * Maps a [Person] to a [UiPerson]: its broadcasts through [BroadcastMapper] with the given
 * provider, genre, reminder, click and remind factories, its program list with the review and
 * genre factories.
 */
fun Person.toPersonUi(
    onProviderClick: (PlayProgramProvider) -> () -> Unit,
    eventActionFor: (String) -> () -> Unit,
    personEventIndex: (String) -> Int,
    broadcastActionFactory: (String, String) -> () -> Unit,
    upcomingEventsActionFactory: (String, Long, String, Long, String, String) -> (String) -> Unit,
    reviewAction: (ProgramReview) -> () -> Unit,
    castActionFor: (String) -> () -> Unit,
): UiPerson = UiPerson(
    id = id,
    name = name,
    slug = slug,
    roles = roles,
    birthYear = birthYear,
    birthCountry = birthCountry,
    knownFor = knownFor,
    biographyIntro = biographyIntro,
    biography = biography,
    headshot = headshot.toImageData(),
    broadcasts = broadcasts.map {
        // Each broadcast is mapped on its own, in the source order.
        BroadcastMapper.map(it, onProviderClick, eventActionFor, personEventIndex, broadcastActionFactory, upcomingEventsActionFactory)
    },
    programListSorts = programListSorts.map { it.toSortItem() },
    programList = programList.toPersonProgramListUi(reviewAction, castActionFor),
)
