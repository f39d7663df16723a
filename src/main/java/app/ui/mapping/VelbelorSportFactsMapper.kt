/*
 * Builds the facts block of a Velbelor module, keeping the title and giving each fact its own
 * click handler.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.VelbelorSportFact
import com.torlatra.app.core.api.models.VelbelorSportFacts

/**
 * The click factory is called once per fact during mapping, so each fact gets its own bound click
 * handler.
 */
fun VelbelorSportFacts.toUiSportFacts(
    onSportFactClickFnc: (VelbelorSportFact) -> (() -> Unit)
): UiVelbelorSportFacts {
    // Facts keep their source order. A reported null url, or one that no fact links to, runs no
    // handler.
    return UiVelbelorSportFacts(
        title = title,
        facts = facts.map {
            // The handler made here is stored on the fact itself.
            it.toUiSportFact(
                onClick = onSportFactClickFnc(it)
            )
        },
        // The composable reports a fact by its link url: the first fact with that link handles it.
        onClick = { url -> facts.firstOrNull { url != null && it.clickoutLink?.url == url }?.let { onSportFactClickFnc(it)() } }
    )
}
