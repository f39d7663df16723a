/*
 * Fills and clears the eight view fields of a PhoneEditorialModuleHolder. The constructor looks up
 * each view by its ViewIds id inside the given view and assigns it to the target, and unbind later
 * sets them all back to null. After unbind, the holder's bind would fail on its !! reads, so
 * unbind belongs after the holder is done with its views.
 */
package com.torlatra.app.tableau.ui.items

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.Unbinder
import com.torlatra.app.ViewIds
import viewbinding.ViewBindings

/**
 * Bindings for views of [PhoneEditorialModuleDelegate.PhoneEditorialModuleHolder]
 */
class `PhoneEditorialModuleDelegate$PhoneEditorialModuleHolder_ViewBinding`(
    target: PhoneEditorialModuleDelegate.PhoneEditorialModuleHolder,
    view: View
) : Unbinder {
    /**
     * Kept nullable so that unbind can drop its hold on the holder and detect a second call.
     */
    private var target: PhoneEditorialModuleDelegate.PhoneEditorialModuleHolder? = target

    init {
        target.headerTextView = ViewBindings.requireViewOfType(
            view,
            ViewIds.editorialModuleHeader, "field 'headerTextView'", TextView::class.java
        )
        target.editorialModuleImage = ViewBindings.requireViewOfType(
            view,
            ViewIds.editorialModuleImage, "field 'editorialModuleImage'", ImageView::class.java
        )
        target.editorialModuleHeadline = ViewBindings.requireViewOfType(
            view,
            ViewIds.editorialModuleHeadline, "field 'editorialModuleHeadline'", TextView::class.java
        )
        target.editorialModuleText = ViewBindings.requireViewOfType(
            view,
            ViewIds.editorialModuleText, "field 'editorialModuleText'", TextView::class.java
        )
        target.editorialModuleClickText = ViewBindings.requireViewOfType(
            view,
            ViewIds.editorialModuleClickText, "field 'editorialModuleClickText'", TextView::class.java
        )
        // Unlike the other fields, this one is looked up without a class argument, which matches
        // its plain View type.
        target.editorialModuleClickableArea = ViewBindings.requireView(
            view,
            ViewIds.editorialModuleClickableArea, "field 'editorialModuleClickableArea'"
        )
        target.editorialModuleProgramImage = ViewBindings.requireViewOfType(
            view,
            ViewIds.editorialModuleProgramImage, "field 'editorialModuleProgramImage'", ImageView::class.java
        )
        target.moreOptions = ViewBindings.requireViewOfType(
            view,
            ViewIds.moreOptions, "field 'moreOptions'", ImageView::class.java
        )
    }

    override fun unbind() {
        // A second call finds target null and throws instead of clearing again; nulling
        // this.target before the fields makes every later call take that path.
        val target = target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.headerTextView = null
        target.editorialModuleImage = null
        target.editorialModuleHeadline = null
        target.editorialModuleText = null
        target.editorialModuleClickText = null
        target.editorialModuleClickableArea = null
        target.editorialModuleProgramImage = null
        target.moreOptions = null
    }
}
