/*
 * Builds fixed sample data for program list previews: one ProgramList2 with three programs, and a
 * flow that wraps that sample in Resource.success. Nothing is cached, so every call builds new
 * objects. The second program carries eight provider entries that alternate two names, against two
 * entries for the other programs. The sample image URL and all other fields stay the same across
 * the three programs, so only title and provider list tell them apart.
 */
package app.programlist

import app.sport.model.Program2
import app.ui.model.ProgramList2
import com.torlatra.app.play.programlists.presentation.model.PlayProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import resource.Resource

/**
 * Provides preview data for the UI.
 */
internal class ProgramListsPreviewState {
    /**
     * The functions live in the companion object, so previews call them on the class without
     * creating an instance.
     */
    companion object {
        /**
         * Every call builds a fresh, fixed sample list whose three programs share the same id,
         * slug, image, score and description text.
         */
        fun getPreviewState() =
            ProgramList2(
                slug = "how-i-met-your-mother",
                title = "Golden Globe 2022 - Nominerade titlar på streaming ",
                description = "Barney Stinson",
                backgroundCss = "set",
                programs = listOf(
                    Program2("id", "Succession", "slug", "https://media.example/113129851", listOf(
                        PlayProvider(name = "SVT Play", logoUrl = ""),
                        PlayProvider(name = "Netflix", logoUrl = ""),
                    ), null, imdbRating = 7.0, "description"),
                    Program2("id", "Maid", "slug", "https://media.example/113129851", listOf(
                        PlayProvider(name = "Netflix", logoUrl = ""),
                        PlayProvider(name = "HBO Nordic", logoUrl = ""),
                        PlayProvider(name = "Netflix", logoUrl = ""),
                        PlayProvider(name = "HBO Nordic", logoUrl = ""),
                        PlayProvider(name = "Netflix", logoUrl = ""),
                        PlayProvider(name = "HBO Nordic", logoUrl = ""),
                        PlayProvider(name = "Netflix", logoUrl = ""),
                        PlayProvider(name = "HBO Nordic", logoUrl = ""),
                    ), null, imdbRating = 7.0, "description"),
                    Program2("id", "Bonusfamiljen", "slug", "https://media.example/113129851", listOf(
                        PlayProvider(name = "Netflix", logoUrl = ""),
                        PlayProvider(name = "HBO Nordic", logoUrl = ""),
                    ), null, imdbRating = 7.0, "description"),
                ),
            )

        /**
         * This cold flow emits the same success value three times per collector, each holding
         * three identical sample lists, so a preview can show repeated emissions.
         */
        fun getProgramLists(): Flow<Resource<ProgramList2>> = flow {
            (1..3).forEach {
                // The flow emits on the collecting coroutine and completes after the third
                // emission, so a collector that keeps the latest value ends with the same data it
                // first received.
                emit(Resource.success(listOf(getPreviewState(), getPreviewState(), getPreviewState())))
            }
        }
    }
}
