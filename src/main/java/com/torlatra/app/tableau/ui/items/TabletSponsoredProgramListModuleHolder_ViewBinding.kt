/*
 * Looks up the sponsored holder's views in its item view and assigns them to the holder's fields;
 * unbind sets the fields back to null. The constructor does every lookup at once and keeps the
 * holder so that unbind can clear it. After one unbind, a further call throws
 * IllegalStateException.
 */
package com.torlatra.app.tableau.ui.items

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.Unbinder

import com.torlatra.app.ViewIds

import l4.ViewBindings

class `TabletSponsoredProgramListModuleDelegate$TabletSponsoredProgramListModuleHolder_ViewBinding`(
        target: TabletSponsoredProgramListModuleDelegate.TabletSponsoredProgramListModuleHolder
        , source: View
) : Unbinder {
  /**
   * Nullable so that unbind can release the holder; null marks the bindings as cleared.
   */
  private var target: TabletSponsoredProgramListModuleDelegate.TabletSponsoredProgramListModuleHolder? = null

  init {
    this.target = target

target.adHeader = ViewBindings.findRequiredViewAsType(source, ViewIds.ad_header, "field 'adHeader'", TextView::class.java)
// This uses the untyped lookup because the field is a plain View.
target.playProviderClickableArea = ViewBindings.findRequiredView(source, ViewIds.play_provider_clickable_area, "field 'lormeVikClickableArea'")
target.playProviderImage = ViewBindings.findRequiredViewAsType(source, ViewIds.play_provider_image, "field 'lormeVikImage'", ImageView::class.java)
target.nameTextView = ViewBindings.findRequiredViewAsType(source, ViewIds.name_text_view, "field 'nameTextView'", TextView::class.java)
target.moreOptions = ViewBindings.findRequiredViewAsType(source, ViewIds.more_options, "field 'moreOptions'", ImageView::class.java)
// The layout must be a LinearLayout, since the holder reads its children as program views.
target.programsLayout = ViewBindings.findRequiredViewAsType(source,
      ViewIds.programs_layout, "field 'programsLayout'",
      LinearLayout::class.java)
  }

  override fun unbind() {
    // This stops a repeated unbind from acting on a holder whose fields are already null.
    val target: TabletSponsoredProgramListModuleDelegate.TabletSponsoredProgramListModuleHolder = this.target ?: throw IllegalStateException("Bindings already cleared.")

    target.adHeader = null
    target.playProviderClickableArea = null
    target.playProviderImage = null
    target.nameTextView = null
    target.moreOptions = null
    target.programsLayout = null
    // Clearing target last makes any later unbind call fail the check above.
    this.target = null
  }
}
