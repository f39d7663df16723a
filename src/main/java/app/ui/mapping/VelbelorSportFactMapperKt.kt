/*
 * Maps an API sport fact to its UI form; a null clickout link stays null, otherwise map() converts
 * it.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.VelbelorSportFact

fun VelbelorSportFact.toUiSportFact(onClick: () -> Unit) =
    UiSportFact(
        text = text,
        clickoutText = clickoutText,
        clickoutLink = clickoutLink?.map(),
        onClick = onClick
    )
