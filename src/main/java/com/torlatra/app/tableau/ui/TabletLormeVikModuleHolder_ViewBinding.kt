package com.torlatra.app.tableau.ui

import android.view.View
import butterknife.Unbinder
import com.torlatra.app.ViewIds
import viewbinding.ViewBindings
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class `TabletLormeVikModuleDelegate$TabletLormeVikModuleHolder_ViewBinding`(
    target: TabletLormeVikModuleDelegate.TabletLormeVikModuleHolder,
    view: View
) : Unbinder {
    /**
     * Nullable so unbind can detect a second call.
     */
    private var target: TabletLormeVikModuleDelegate.TabletLormeVikModuleHolder? = target

    init {
        // requireView throws when an id is missing from the layout, so a layout lacking any of
        // these views fails here rather than at bind time.
        target.lormeVikClickableArea = ViewBindings.requireView(
            view, ViewIds.lormeVikClickableArea, "field 'lormeVikClickableArea'"
        )
        target.lormeVikImage =
            ViewBindings.requireViewOfType(view, ViewIds.lormeVikImage, "field 'lormeVikImage'", ImageView::class.java)
        target.nameTextView =
            ViewBindings.requireViewOfType(view, ViewIds.lormeVikName, "field 'nameTextView'", TextView::class.java)
        target.moreOptions = ViewBindings.requireViewOfType(view, ViewIds.moreOptions, "field 'moreOptions'", ImageView::class.java)
        target.programsLayout =
            ViewBindings.requireViewOfType(view, ViewIds.programsLayout, "field 'programsLayout'", LinearLayout::class.java)
    }

    override fun unbind() {
        // A second unbind throws instead of silently doing nothing.
        val target = target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        // Clearing the fields makes any later bind on this holder fail on the !! accesses rather
        // than touch detached views.
        target.lormeVikClickableArea = null
        target.lormeVikImage = null
        target.nameTextView = null
        target.moreOptions = null
        target.programsLayout = null
    }

}
