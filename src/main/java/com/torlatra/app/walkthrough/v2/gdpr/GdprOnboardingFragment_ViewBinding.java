/*
 * Finds the title and description labels, the two containers and the next-screen button of a
 * GdprOnboardingFragment in a source view and sets them on the fragment; unbind nulls the five
 * fields again and can succeed only once.
 */
package com.torlatra.app.walkthrough.v2.gdpr;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torlatra.app.ViewIds;

import viewbinding.ViewBindings;

public final class GdprOnboardingFragment_ViewBinding implements Unbinder {
    private GdprOnboardingFragment target;

    public GdprOnboardingFragment_ViewBinding(GdprOnboardingFragment target, View source) {
        this.target = target;

        // The containers are requested as ViewGroup and the labels and next button as TextView;
        // each lookup is passed the id, a description of the field and the class wanted.
        target.titleLabel = ViewBindings.findRequiredViewAsType(source, ViewIds.titleLabel, "field 'titleLabel'", TextView.class);
        target.onboardingFragmentContainer = ViewBindings.findRequiredViewAsType(source, ViewIds.onboardingFragmentContainer, "field 'onboardingFragmentContainer'", ViewGroup.class);
        target.descLabel = ViewBindings.findRequiredViewAsType(source, ViewIds.descLabel, "field 'descLabel'", TextView.class);
        target.extraButtonsContainer = ViewBindings.findRequiredViewAsType(source, ViewIds.extraButtonsContainer, "field 'extraButtonsContainer'", ViewGroup.class);
        target.nextScreenButton = ViewBindings.findRequiredViewAsType(source, ViewIds.nextScreenButton, "field 'nextScreenButton'", TextView.class);
    }

    @Override public void unbind() {
        GdprOnboardingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // With the target gone, repeated unbind calls throw rather than nulling the fields a
        // second time.
        this.target = null;

        target.titleLabel = null;
        target.onboardingFragmentContainer = null;
        target.descLabel = null;
        target.extraButtonsContainer = null;
        target.nextScreenButton = null;
    }
}
