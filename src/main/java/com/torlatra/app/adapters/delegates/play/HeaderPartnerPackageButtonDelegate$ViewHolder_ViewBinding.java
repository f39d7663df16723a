/*
 * Binds the partner package button of HeaderPartnerPackageButtonDelegate.ViewHolder. The
 * constructor finds the required TextView in the source view and stores it in mButton. unbind
 * nulls that field and the held holder.
 */
package com.torlatra.app.adapters.delegates.play;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torlatra.app.ViewIds;

import viewbinding.ViewBindings;

public class HeaderPartnerPackageButtonDelegate$ViewHolder_ViewBinding implements Unbinder {
  private HeaderPartnerPackageButtonDelegate.ViewHolder target;

  public HeaderPartnerPackageButtonDelegate$ViewHolder_ViewBinding(
      HeaderPartnerPackageButtonDelegate.ViewHolder target, View source) {
    this.target = target;

    target.mButton = ViewBindings.findRequiredViewAsType(source, ViewIds.partnerPackageButton, "field 'mButton'", TextView.class);
  }

  @Override
  public void unbind() {
    HeaderPartnerPackageButtonDelegate.ViewHolder target = this.target;
    // Unbinding twice is an error, because the second call finds target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButton = null;
  }
}
