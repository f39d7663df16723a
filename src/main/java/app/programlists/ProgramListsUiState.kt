/*
 * Holds what the program lists screen draws and calls back into: the paged program lists, an error
 * message, and the reload, see-all and program-click callbacks, each a no-op until the view model
 * replaces it.
 */
package app.programlists

import androidx.paging.PagingData
import app.sport.model.ProgramList2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class ProgramListsUiState(
    val onReload: () -> Unit = {},
    val onSeeAllProgramsClick: (slug: String, type: String, title: String) -> Unit = { _, _, _ -> },
    val onProgramClicked: (programId: String, slug: String, detailTitle: String, listTitle: String) -> Unit = { _, _, _, _ -> },
    val pagingItems: Flow<PagingData<ProgramList2>> = flow { PagingData.empty<ProgramList2>() },
    val errMsg: String = ""
)
