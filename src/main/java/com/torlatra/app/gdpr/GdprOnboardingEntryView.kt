/*
 * Shows a banner that invites the user into GDPR onboarding. The view inflates its own layout into
 * itself and binds its two buttons. The show button starts the onboarding screen through a
 * navigation intent. The close button hides the banner and calls `DataClearer.clear` with the
 * view's context.
 */
package com.torlatra.app.gdpr

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.google.android.material.imageview.ShapeableImageView
import com.torlatra.app.LayoutIds
import com.torlatra.app.Navigation
import com.torlatra.app.ui.widgets.TextViewPlus
import com.torlatra.app.walkthrough.v2.gdpr.GdprOnboardingFragment
import jl.DataClearer

class GdprOnboardingEntryView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    @BindView
    lateinit var showGdprOnboardingBtn: TextViewPlus

    @BindView
    lateinit var closeGdprOnboardingBtn: ShapeableImageView

    init {
        inflate(context, LayoutIds.gdpr_onboarding_entry, this)
        // The view is both the binding target and the source, so the buttons are set before the
        // listeners below use them.
        ButterKnife.bind(this, this)

        // An empty click listener makes the view clickable, so taps on the banner are taken here
        // and do not pass to views behind it.
        setOnClickListener {
            // no-op
        }

        showGdprOnboardingBtn.setOnClickListener {
            context.startActivity(Navigation.intentFor(GdprOnboardingFragment::class.java.name))
        }

        closeGdprOnboardingBtn.setOnClickListener {
            // The banner is hidden before the clear call, within the same click.
            visibility = View.GONE
            DataClearer.clear(context)
        }
    }
}
