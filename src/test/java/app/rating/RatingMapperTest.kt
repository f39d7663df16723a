/*
 * Checks toUiRatingList, which turns rating results into UI rows for a program, against a Program
 * that Gson parses from a minimal JSON object. The onLike and onDislike factories take a result
 * and return the callback for its row. Each callback appends to tapped, so the test can tell which
 * result a row's callback was built from.
 */
package app.rating

import app.rating.ui.toUiRatingList
import com.google.gson.Gson
import com.torlatra.app.core.api.models.Program
import com.torlatra.app.rating.data.model.DislikesRating
import com.torlatra.app.rating.data.model.LikesRating
import com.torlatra.app.rating.data.model.RatingResult
import com.torlatra.app.rating.data.model.Ratings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The details pages' rating rows: none without a program, one zero row when nothing is rated, else one per result. */
class RatingMapperTest {

    private val program = Gson().fromJson("""{"id":"102","slug":"harbour-lights","title":"Harbour Lights"}""", Program::class.java)

    @Test
    fun ratingRowsFollowTheProgramAndItsResults() {
        val tapped = mutableListOf<String>()
        val onLike: (RatingResult) -> () -> Unit = { r -> { tapped += "like ${r.programId}" } }
        val onDislike: (RatingResult) -> () -> Unit = { r -> { tapped += "dislike ${r.programId}" } }
        val result = RatingResult(102, Ratings(LikesRating(1, 7, 1), DislikesRating(2, 3, 0)))

        assertTrue(listOf(result).toUiRatingList(null, onLike, onDislike).isEmpty())

        // With no results, the single row carries the program's id 102 and zero counts, under
        // provider ids 1 for likes and 2 for dislikes.
        val placeholder = emptyList<RatingResult>().toUiRatingList(program, onLike, onDislike).single()
        assertEquals(102, placeholder.programId)
        assertEquals(listOf(1, 0, 0), placeholder.ratings.likes.let { listOf(it.providerId, it.rating, it.hasLiked) })
        assertEquals(listOf(2, 0, 0), placeholder.ratings.dislikes.let { listOf(it.providerId, it.rating, it.hasDisliked) })

        val other = RatingResult(103, Ratings(LikesRating(1, 0, 0), DislikesRating(2, 1, 1)))
        val rows = listOf(result, other).toUiRatingList(program, onLike, onDislike)
        assertEquals(listOf(7 to 3, 0 to 1), rows.map { it.ratings.likes.rating to it.ratings.dislikes.rating })
        assertEquals(listOf(1, 0), rows.map { it.ratings.likes.hasLiked })
        // Row 1's like must report 103 and row 0's dislike must report 102, so each row's
        // callbacks are bound to its own result.
        rows[1].onLike()
        rows[0].onDislike()
        assertEquals(listOf("like 103", "dislike 102"), tapped)
    }
}
