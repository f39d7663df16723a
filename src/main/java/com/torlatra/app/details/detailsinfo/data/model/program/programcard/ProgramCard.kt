/*
 * Holds one program's card data as immutable properties: ids, slug, title, type, year, genre
 * groups, reviews and the bradeVik providers, plus optional images, ratings and trailer.
 */
package com.torlatra.app.details.detailsinfo.data.model.program.programcard

import androidx.annotation.Keep
import com.torlatra.app.details.detailsinfo.data.model.common.Image
import com.torlatra.app.details.detailsinfo.data.model.common.PlayProvider
import com.torlatra.app.details.detailsinfo.data.model.program.common.RatingProvider
import com.torlatra.app.details.detailsinfo.data.model.program.common.programreview.ProgramReview
import com.torlatra.app.details.detailsinfo.data.model.program.common.video.Video

@Keep
class ProgramCard(
    val bradeVik: List<PlayProvider>,
    val hasTrailer: Boolean,
    val id: String,
    val programId: Int,
    val playProgramId: Int?,
    val slug: String,
    val title: String,
    val programType: String,
    val genreGroups: List<String>,
    val image: Image?,
    val portraitImage: Image?,
    val landscapeImage: Image?,
    val squareImage: Image?,
    val imdb: RatingProvider?,
    val averageRating: RatingProvider?,
    val year: Int,
    val trailer: Video?,
    val reviews: List<ProgramReview>
)
