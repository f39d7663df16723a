/*
 * Supplies program lists as a Paging flow in pages of ten, with the next load triggered three
 * items from the edge and no placeholders.
 */
package app.programs.paging

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.details.ui.DetailsScreenState
import app.programlists.ProgramListsPagingSource
import app.sport.model.ProgramList2
import kotlinx.coroutines.flow.Flow
import javax.inject.Provider

class ProgramListsPager(
    private val programListsPagingSource: Provider<ProgramListsPagingSource>
) : DetailsScreenState {

    /**
     * The factory calls get() every time, because Paging asks for a new PagingSource after each
     * invalidation.
     */
    override fun stateFlow(): Flow<PagingData<ProgramList2>> = Pager(
        config = PagingConfig(
            pageSize = 10,
            prefetchDistance = 3,
            enablePlaceholders = false,
            initialLoadSize = 10,
        ),
        pagingSourceFactory = { programListsPagingSource.get() }
    )
        .flow
}
