/*
 * Looks up each view the editorial holder needs inside its inflated item view and assigns it to
 * the matching holder field; unbind clears the same fields again. All lookups happen at once in
 * the constructor. The holder is kept so that unbind can reach it, and a second unbind throws
 * IllegalStateException. The required-view helpers take a string that names the field being
 * filled.
 */
package com.torlatra.app.tableau.ui.items

import android.view.View

import butterknife.Unbinder

import com.torlatra.app.ViewIds

import l4.ViewBindings

import android.widget.ImageView
import android.widget.TextView

class `TabletEditorialModuleDelegate$TabletEditorialModuleHolder_ViewBinding`(
        target: TabletEditorialModuleDelegate.TabletEditorialModuleHolder
        , source: View
) : Unbinder {
  /**
   * Nullable so that unbind can drop the reference; null means the bindings are already cleared.
   */
  private var target: TabletEditorialModuleDelegate.TabletEditorialModuleHolder? = null

  init {
    this.target = target

target.headerTextView = ViewBindings.findRequiredViewAsType(source, ViewIds.header_text_view, "field 'headerTextView'", TextView::class.java)
target.editorialModuleImage = ViewBindings.findRequiredViewAsType(source, ViewIds.editorial_module_image, "field 'editorialModuleImage'", ImageView::class.java)
target.editorialModuleHeadline = ViewBindings.findRequiredViewAsType(source, ViewIds.editorial_module_headline, "field 'editorialModuleHeadline'", TextView::class.java)
target.editorialModuleText = ViewBindings.findRequiredViewAsType(source, ViewIds.editorial_module_text, "field 'editorialModuleText'", TextView::class.java)
target.editorialModuleClickText = ViewBindings.findRequiredViewAsType(source, ViewIds.editorial_module_click_text, "field 'editorialModuleClickText'", TextView::class.java)
// This uses the untyped lookup because the field is a plain View and needs no cast.
target.editorialModuleClickableArea = ViewBindings.findRequiredView(source, ViewIds.editorial_module_clickable_area, "field 'editorialModuleClickableArea'")
target.editorialModuleProgramImage = ViewBindings.findRequiredViewAsType(source, ViewIds.editorial_module_program_image, "field 'editorialModuleProgramImage'", ImageView::class.java)
target.moreOptions = ViewBindings.findRequiredViewAsType(source, ViewIds.more_options, "field 'moreOptions'", ImageView::class.java)
  }

  override fun unbind() {
    // This stops a repeated unbind, which would otherwise act on a holder whose fields are already
    // cleared.
    val target: TabletEditorialModuleDelegate.TabletEditorialModuleHolder = this.target ?: throw IllegalStateException("Bindings already cleared.")

    target.headerTextView = null
    target.editorialModuleImage = null
    target.editorialModuleHeadline = null
    target.editorialModuleText = null
    target.editorialModuleClickText = null
    target.editorialModuleClickableArea = null
    target.editorialModuleProgramImage = null
    target.moreOptions = null
    // Clearing target last makes any later unbind call fail the check above.
    this.target = null
  }
}
