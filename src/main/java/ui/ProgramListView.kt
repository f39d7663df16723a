package ui

import android.view.View

/**
 * The views of the program list screen, bound to the fragment's root view while it exists.
 */
interface ProgramListView {

    fun bind(view: View)

    fun unbind()
}
