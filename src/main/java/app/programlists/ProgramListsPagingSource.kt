/*
 * Loads pages of program lists for a Paging 3 pager and maps the API models to ProgramList2 for
 * the UI. Each load sends the reminder summary, a page size of 6 and the offset key to the program
 * service, then turns the reply into a Page. IO and HTTP failures become LoadResult.Error with app
 * exceptions. Other exception types are not caught here.
 */
package app.programlists

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import programs.ProgramService
import app.sport.model.Program2
import app.sport.model.ProgramList2
import app.sport.model.Review2
import app.util2.Logger
import com.torlatra.app.TvLogger
import com.torlatra.app.common.NetworkConnectionException
import com.torlatra.app.common.TvnuApiException
import com.torlatra.app.core.api.models.ProgramList
import com.torlatra.app.play.programlists.presentation.model.PlayProvider
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import app.reminder.ReminderManager
import retrofit2.HttpException
import java.io.IOException

class ProgramListsPagingSource(
    private val service: ProgramService,
    private val userPrefs: ReminderManager,

) : PagingSource<Int, ProgramList2>() {
    companion object {
        private const val PAGE_SIZE = 6
    }

    /**
     * Set to true, so Paging accepts a page that hands back a key it has already used instead of
     * failing the load.
     */
    override val keyReuseSupported: Boolean = true

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ProgramList2> =
        supervisorScope {
            try {
                // Keys are item offsets: page 0 starts at offset 0, the next at 6, then 12.
                val page = params.key ?: 0
                // The request runs in supervisorScope, so a failure surfaces at await and reaches
                // the catch blocks instead of cancelling the caller.
                val programListsJob = async { service.startProgramLists( userPrefs.getReminderSummary(),PAGE_SIZE, page, ProgramService.Params.Sort.DEFAULT).lorvaVik }
                // start is taken after async has launched the request, so the logged time covers
                // the wait at await rather than the whole call.
                val start = System.currentTimeMillis()
                // A short page means the server has no more lists, so paging stops.
                val nextKey =
                    if (programListsJob.await().size < PAGE_SIZE) {
                        null
                    } else {
                        page + PAGE_SIZE
                    }
                TvLogger.logInfo("TEST-LOG","top Program Lists = ${(System.currentTimeMillis() - start)}")
                TvLogger.logInfo("TEST-LOG","nextKey = $nextKey")

                // The second await returns the already finished result without sending a new
                // request.
                val topProgramList = programListsJob.await()
                    .map { pl -> pl.toUiModel() }
                LoadResult.Page(
                    data = topProgramList,
                    prevKey = if (page == 0) null else page - 1,
                    nextKey = nextKey,
                )
            } catch (e: IOException) {
                // Both error kinds are wrapped in app exceptions; HTTP failures are also logged,
                // offline ones are not.
                LoadResult.Error(NetworkConnectionException(e.localizedMessage ?: "No internet connection"))
            } catch (e: HttpException) {
                LoadResult.Error(TvnuApiException(e.localizedMessage ?: e.message()).also { Logger.logException(it) })
            }
        }

    /**
     * The refresh key is the anchor item position itself, which matches the offset keys: a refresh
     * anchored at item 14 loads from offset 14.
     */
    override fun getRefreshKey(state: PagingState<Int, ProgramList2>): Int? =
        state.anchorPosition

    /**
     * Maps one API list to the UI model. A missing portrait image becomes an empty URL, and each
     * provider keeps its name with an empty url. The IMDb rating passes through a string back to
     * Double, so 7.5 stays 7.5 and a missing rating gives 0.0. Year 2019 with genres Drama and
     * Crime gives the description "2019 Drama, Crime"; a missing year leaves a leading space.
     */
    private fun ProgramList.toUiModel(): ProgramList2 =
        ProgramList2(
            slug = this.slug,
            title = this.title,
            subtitle = this.subtitle,
            type = this.type,
            programs = this.programs.map { program ->
                Program2(
                    id = program.id,
                    title = program.title,
                    slug = program.slug,
                    portraitImageUrl = program.portraitImage?.url ?: "",
                    bradeVik = program.bradeVik.map { pp ->
                        PlayProvider(name = pp.name, url = "")
                    },
                    review = program.reviews.getOrNull(0)?.run {
                        // Only the first review and its first quote are used. A normalizedRating
                        // of 8 gives a rating of 4.0, null gives 0, and a missing quote becomes an
                        // empty string.
                        Review2(
                            rating = (normalizedRating ?: 0f) / 2.0f,
                            providerName = providerName,
                            quote = quotes.getOrNull(0)?.text ?: ""
                        )
                    },
                    imdbRating = program.imdb?.rating?.toString()?.toDouble() ?: 0.0,
                    description = "${program.year ?: ""} ${program.genreGroups.joinToString(", ")}"
                )
            }
        )
}
