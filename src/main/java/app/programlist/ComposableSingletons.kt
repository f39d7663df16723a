/*
 * Holds composable lambdas as fields of a shared object, so each lambda is created once and reused
 * across compositions. Two of them are lazy-list item contents: a loading spinner and a header
 * with a title and a description. The other two render ProgramListsScreen with preview data and
 * empty callbacks. lambda4 only wraps lambda3 in a Surface, so any change to the preview screen
 * belongs in lambda3.
 */
package app.programlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.play.programlist.ProgramListsScreen
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import com.torlatra.app.StringIds

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletons {
    /**
     * fillParentMaxWidth is available only inside LazyItemScope, which is why this lambda has that
     * receiver. It makes the Box as wide as the list, so the spinner sits at the top-left of a
     * full-width row.
     */
    val lambda1: @Composable LazyItemScope.() -> Unit = {
        Box(Modifier.fillParentMaxWidth(), contentAlignment = Alignment.TopStart) {
            CircularProgressIndicator()
        }
    }

    val lambda2: @Composable LazyItemScope.() -> Unit = {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The title is padded on all four sides. The description below leaves out top padding,
            // so the gap between the two texts is a single contentPadding rather than two.
            plainApercuText(
                text = stringResource(id = StringIds.set_program_lists_title),
                modifier =
                    Modifier
                        .padding(AppTheme.dimensions.contentPadding)
                        .fillMaxWidth(),
                style = AppTheme.typography.title,
            )
            // The description is placed in the column, below the title
            plainApercuText(
                text = stringResource(id = StringIds.set_program_lists_description),
                modifier =
                    Modifier
                        .padding(
                            start = AppTheme.dimensions.contentPadding,
                            end = AppTheme.dimensions.contentPadding,
                            bottom = AppTheme.dimensions.contentPadding,
                        )
                        .fillMaxWidth(),
                style = AppTheme.typography.body,
            )
        }
    }

    /**
     * Every callback ignores its arguments, so taps, removals and edits in this preview do
     * nothing.
     */
    val lambda3: @Composable () -> Unit = {
        ProgramListsScreen(
            getProgramLists = ProgramListsPreviewState.getProgramLists(),
            onProgramAuthClicked = { _, _, _ -> },
            onProgramRemoved = { _, _, _, _ -> },
            onEditProgramLists = {},
        )
    }

    /**
     * lambda3 is read when this lambda runs, not when it is created. Surface supplies the Material
     * background and content colour behind the screen.
     */
    val lambda4: @Composable () -> Unit = {
        Surface(content = lambda3)
    }
}
