/*
 * Fills the tablet holder's five view fields from an inflated layout and clears them again. The
 * constructor looks each view up by id and assigns the result straight into the holder, and unbind
 * nulls those fields and this object's own reference to the holder. The quoted strings are labels
 * passed along with each lookup. A binding is made once per holder, and unbind may run at most
 * once.
 */
package com.torlatra.app.tableau.ui

import android.view.View
import butterknife.Unbinder
import com.torlatra.app.ViewIds
import viewbinding.ViewBindings
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class `TabletPlayProviderModuleDelegate$TabletPlayProviderModuleHolder_ViewBinding`(
    target: TabletPlayProviderModuleDelegate.TabletPlayProviderModuleHolder,
    view: View
) : Unbinder {
    /**
     * Nullable so unbind can detect a second call.
     */
    private var target: TabletPlayProviderModuleDelegate.TabletPlayProviderModuleHolder? = target

    init {
        // requireView throws when an id is missing from the layout, so a layout lacking any of
        // these views fails here rather than at bind time.
        target.playProviderClickableArea = ViewBindings.requireView(
            view, ViewIds.playProviderClickableArea, "field 'lormeVikClickableArea'"
        )
        // Unlike the first lookup, these lookups also pass the class the field expects.
        target.playProviderImage =
            ViewBindings.requireViewOfType(view, ViewIds.playProviderImage, "field 'lormeVikImage'", ImageView::class.java)
        target.nameTextView =
            ViewBindings.requireViewOfType(view, ViewIds.playProviderName, "field 'nameTextView'", TextView::class.java)
        target.moreOptions = ViewBindings.requireViewOfType(view, ViewIds.moreOptions, "field 'moreOptions'", ImageView::class.java)
        target.programsLayout =
            ViewBindings.requireViewOfType(view, ViewIds.programsLayout, "field 'programsLayout'", LinearLayout::class.java)
    }

    override fun unbind() {
        // A second unbind throws instead of silently doing nothing.
        val target = target ?: throw IllegalStateException("Bindings already cleared.")
        // The reference is dropped before the fields are cleared, so a second unbind hits the null
        // check above even though the holder still exists.
        this.target = null
        // Clearing the fields makes any later bind on this holder fail on the !! accesses rather
        // than touch detached views.
        target.playProviderClickableArea = null
        target.playProviderImage = null
        target.nameTextView = null
        target.moreOptions = null
        target.programsLayout = null
    }

}
