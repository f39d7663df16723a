/*
 * Copies a ProgramListSort's identifier, title and url into a UiProgramListSort.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.ProgramListSort

fun ProgramListSort.toSortItem() = UiProgramListSort(
    identifier = identifier,
    title = title,
    url = url
)
