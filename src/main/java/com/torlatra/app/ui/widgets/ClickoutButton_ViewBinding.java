/*
 * Fills ClickoutButton's six bound view fields from the source view, throwing if any ID is missing
 * or of the wrong type. unbind sets them to null again.
 */
package com.torlatra.app.ui.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.torlatra.app.ViewIds;

import butterknife.internal.Utils;

public class ClickoutButton_ViewBinding implements Unbinder {
  private ClickoutButton target;

  /**
   * Each lookup searches within source, so the widget's layout must already be inflated into it.
   * The lookup order has no effect on the result.
   */
  public ClickoutButton_ViewBinding(ClickoutButton target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, ViewIds.click_out_title, "field 'mTitle'", TextViewPlus.class);
    target.mSubtitle = Utils.findRequiredViewAsType(source, ViewIds.click_out_subtitle, "field 'mSubtitle'", TextViewPlus.class);
    target.mButtonContainer = Utils.findRequiredViewAsType(source, ViewIds.click_out_button_container, "field 'mButtonContainer'", LinearLayout.class);
    target.mPriceModel = Utils.findRequiredViewAsType(source, ViewIds.click_out_price_model, "field 'mPriceModel'", TextViewPlus.class);
    target.mArrow = Utils.findRequiredViewAsType(source, ViewIds.click_out_arrow, "field 'mArrow'", ImageView.class);
    target.mClickOutLayout = Utils.findRequiredViewAsType(source, ViewIds.click_out_layout, "field 'mClickOutLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Nulling target first makes a repeated unbind throw rather than clear the fields twice.
    ClickoutButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mSubtitle = null;
    target.mButtonContainer = null;
    target.mPriceModel = null;
    target.mArrow = null;
    target.mClickOutLayout = null;
  }
}
