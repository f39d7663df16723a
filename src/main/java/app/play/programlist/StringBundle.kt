/*
 * Groups screen strings by section. Each getter is composable because stringResource reads the
 * current resources from the composition.
 */
package app.play.programlist

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torlatra.app.StringIds

/**
 * The texts of the program list screen, read from the string resources.
 */
object StringBundle {
    object SetPrograms {
        @Composable
        fun title(): String = stringResource(id = StringIds.set_program_lists_title)
    }
}
