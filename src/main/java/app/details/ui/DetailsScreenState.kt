/*
 * Exposes paged ProgramList2 data as a Flow for a details screen to collect.
 */
package app.details.ui

import app.sport.model.ProgramList2
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

interface DetailsScreenState {
    fun stateFlow(): Flow<PagingData<ProgramList2>>
}
