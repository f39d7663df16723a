package repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.details.ui.DetailsScreenState
import app.programlists.ProgramListsPagingSource
import app.sport.model.ProgramList2
import kotlinx.coroutines.flow.Flow
import javax.inject.Provider

/**
 * Pages the play start program lists from the paging source, six lists a page.
 */
class ProgramListsRepository(
    private val pagingSource: Provider<ProgramListsPagingSource>
) : DetailsScreenState {

    override fun stateFlow(): Flow<PagingData<ProgramList2>> =
        Pager(PagingConfig(pageSize = 6)) { pagingSource.get() }.flow
}
