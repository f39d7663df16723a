/*
 * Fills the five view fields of a SponsoredProgramListModuleHolder by their ViewIds ids inside the
 * given view, each with the TextView or ImageView class it is expected to be, and unbind sets them
 * all back to null.
 */
package com.torlatra.app.tableau.ui.items

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.Unbinder
import com.torlatra.app.ViewIds
import viewbinding.ViewBindings

/**
 * Bindings for views of [PhoneSponsoredProgramListModuleDelegate.SponsoredProgramListModuleHolder]
 */
class `PhoneSponsoredProgramListModuleDelegate$SponsoredProgramListModuleHolder_ViewBinding`(
    target: PhoneSponsoredProgramListModuleDelegate.SponsoredProgramListModuleHolder,
    view: View
) : Unbinder {
    /**
     * Nullable so that unbind can release the holder and spot a repeated call.
     */
    private var target: PhoneSponsoredProgramListModuleDelegate.SponsoredProgramListModuleHolder? = target

    init {
        target.adHeader = ViewBindings.requireViewOfType(
            view,
            ViewIds.adHeader, "field 'adHeader'", TextView::class.java
        )
        target.image = ViewBindings.requireViewOfType(
            view,
            ViewIds.image, "field 'image'", ImageView::class.java
        )
        target.label = ViewBindings.requireViewOfType(
            view,
            ViewIds.label, "field 'label'", TextView::class.java
        )
        target.title = ViewBindings.requireViewOfType(
            view,
            ViewIds.title, "field 'title'", TextView::class.java
        )
        target.subtitle = ViewBindings.requireViewOfType(
            view,
            ViewIds.subtitle, "field 'subtitle'", TextView::class.java
        )
    }

    override fun unbind() {
        // A repeated unbind throws IllegalStateException; target is cleared before the fields, so
        // every later call takes that path.
        val target = target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.adHeader = null
        target.image = null
        target.label = null
        target.title = null
        target.subtitle = null
    }
}
