/*
 * Binds twenty-seven child views of a VoteView from a source view onto the view's fields: loading
 * and content containers, header texts, three option rows and the action button. Construction
 * needs a source holding every listed id, since each field is filled by a required lookup. unbind
 * reverses this by nulling the same fields in the same order and, because it clears its own target
 * first, can only succeed once per instance.
 */
package com.torlatra.app.voting.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.torlatra.app.ViewIds;

import viewbinding.ViewBindings;

public final class VoteView_ViewBinding implements Unbinder {
    /**
     * Holds the VoteView only between construction and the first unbind; null afterward marks the
     * binding as spent.
     */
    private VoteView target;

    public VoteView_ViewBinding(VoteView target, View source) {
        this.target = target;

        // uiStateLoading, separator and the three option bars are looked up with findRequiredView
        // and no class argument, unlike every other field here.
        target.uiStateLoading = ViewBindings.findRequiredView(source, ViewIds.voteLoading, "field 'uiStateLoading'");
        // The content container is requested as a LinearLayout; each typed lookup is passed the
        // id, a description of the field and the class wanted.
        target.uiStateContent = ViewBindings.findRequiredViewAsType(source, ViewIds.voteContent, "field 'uiStateContent'", LinearLayout.class);
        target.separator = ViewBindings.findRequiredView(source, ViewIds.voteSeparator, "field 'separator'");
        target.logo = ViewBindings.findRequiredViewAsType(source, ViewIds.voteLogo, "field 'logo'", ImageView.class);
        target.header = ViewBindings.findRequiredViewAsType(source, ViewIds.voteHeader, "field 'header'", TextView.class);
        target.adLabel = ViewBindings.findRequiredViewAsType(source, ViewIds.voteAdLabel, "field 'adLabel'", TextView.class);
        target.title = ViewBindings.findRequiredViewAsType(source, ViewIds.voteTitle, "field 'title'", TextView.class);
        target.question = ViewBindings.findRequiredViewAsType(source, ViewIds.voteQuestion, "field 'question'", TextView.class);
        // Each option row binds five views in the same order: layout, bar, id, label, value;
        // optionX sits between option 1 and option 2 in both the constructor and unbind.
        target.option1Layout = ViewBindings.findRequiredViewAsType(source, ViewIds.voteOption1Layout, "field 'option1Layout'", RelativeLayout.class);
        target.option1Bar = ViewBindings.findRequiredView(source, ViewIds.voteOption1Bar, "field 'option1Bar'");
        target.option1Id = ViewBindings.findRequiredViewAsType(source, ViewIds.voteOption1Id, "field 'option1Id'", TextView.class);
        target.option1Label = ViewBindings.findRequiredViewAsType(source, ViewIds.voteOption1Label, "field 'option1Label'", TextView.class);
        target.option1Value = ViewBindings.findRequiredViewAsType(source, ViewIds.voteOption1Value, "field 'option1Value'", TextView.class);
        target.optionXLayout = ViewBindings.findRequiredViewAsType(source, ViewIds.voteOptionXLayout, "field 'optionXLayout'", RelativeLayout.class);
        target.optionXBar = ViewBindings.findRequiredView(source, ViewIds.voteOptionXBar, "field 'optionXBar'");
        target.optionXId = ViewBindings.findRequiredViewAsType(source, ViewIds.voteOptionXId, "field 'optionXId'", TextView.class);
        target.optionXLabel = ViewBindings.findRequiredViewAsType(source, ViewIds.voteOptionXLabel, "field 'optionXLabel'", TextView.class);
        target.optionXValue = ViewBindings.findRequiredViewAsType(source, ViewIds.voteOptionXValue, "field 'optionXValue'", TextView.class);
        target.option2Layout = ViewBindings.findRequiredViewAsType(source, ViewIds.voteOption2Layout, "field 'option2Layout'", RelativeLayout.class);
        target.option2Bar = ViewBindings.findRequiredView(source, ViewIds.voteOption2Bar, "field 'option2Bar'");
        target.option2Id = ViewBindings.findRequiredViewAsType(source, ViewIds.voteOption2Id, "field 'option2Id'", TextView.class);
        target.option2Label = ViewBindings.findRequiredViewAsType(source, ViewIds.voteOption2Label, "field 'option2Label'", TextView.class);
        target.option2Value = ViewBindings.findRequiredViewAsType(source, ViewIds.voteOption2Value, "field 'option2Value'", TextView.class);
        // The button itself is requested as a CardView, while its text and icon are bound
        // separately as a TextView and an ImageView.
        target.button = ViewBindings.findRequiredViewAsType(source, ViewIds.voteButton, "field 'button'", CardView.class);
        target.buttonText = ViewBindings.findRequiredViewAsType(source, ViewIds.voteButtonText, "field 'buttonText'", TextView.class);
        target.buttonIcon = ViewBindings.findRequiredViewAsType(source, ViewIds.voteButtonIcon, "field 'buttonIcon'", ImageView.class);
        // footnote is the last lookup; adding a field means adding a lookup here and a matching
        // null assignment in unbind.
        target.footnote = ViewBindings.findRequiredViewAsType(source, ViewIds.voteFootnote, "field 'footnote'", TextView.class);
    }

    /**
     * Throws IllegalStateException on any call after the first; for example, unbind followed by a
     * second unbind fails at the null check without touching the view.
     */
    @Override public void unbind() {
        VoteView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the VoteView's references to its child views; the VoteView
        // itself is held only by the local variable until the method returns.
        target.uiStateLoading = null;
        target.uiStateContent = null;
        target.separator = null;
        target.logo = null;
        target.header = null;
        target.adLabel = null;
        target.title = null;
        target.question = null;
        target.option1Layout = null;
        target.option1Bar = null;
        target.option1Id = null;
        target.option1Label = null;
        target.option1Value = null;
        target.optionXLayout = null;
        target.optionXBar = null;
        target.optionXId = null;
        target.optionXLabel = null;
        target.optionXValue = null;
        target.option2Layout = null;
        target.option2Bar = null;
        target.option2Id = null;
        target.option2Label = null;
        target.option2Value = null;
        target.button = null;
        target.buttonText = null;
        target.buttonIcon = null;
        target.footnote = null;
    }
}
