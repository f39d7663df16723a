/*
 * Acts as the view side of a newsletter consent screen with two consent switches and a progress
 * bar. `bindView` must be called first so that the bound fields exist. A caller then drives the
 * progress, the enabled state and the checked state through the contract methods. `submitConsent`
 * reads both switches and hands them to the callback from `setConsentCallback`. Opening the guide
 * depends on a device check, and errors appear as toasts.
 */
package com.torlatra.app.newsletter.ui

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.google.android.material.switchmaterial.SwitchMaterial
import com.torlatra.app.AppContext
import com.torlatra.app.DeviceUtils
import com.torlatra.app.Navigation
import ak.NewsletterViewContract

class NewsletterView(private val context: Context) : NewsletterViewContract {
    @BindView
    lateinit var guideConsentSwitch: SwitchMaterial

    @BindView
    lateinit var commercialGuideConsentSwitch: SwitchMaterial

    @BindView
    lateinit var progressBar: ProgressBar

    private lateinit var unbinder: Unbinder
    /**
     * The default callback does nothing, so `submitConsent` before `setConsentCallback` has no
     * effect.
     */
    private var consentCallback: (Boolean, Boolean) -> Unit = { _, _ -> }

    override fun bindView(view: View) {
        // Every other method except `setConsentCallback`, `openGuide` and `showError` touches a
        // bound field and fails if this has not run.
        unbinder = ButterKnife.bind(this, view)
    }

    override fun showProgress() {
        progressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    override fun unbind() {
        unbinder.unbind()
    }

    override fun setConsentCallback(doOnBackPressed: (Boolean, Boolean) -> Unit) {
        // A later call replaces the earlier callback.
        this.consentCallback = doOnBackPressed
    }

    override fun enableSwitches() {
        guideConsentSwitch.isEnabled = true
        commercialGuideConsentSwitch.isEnabled = true
    }

    override fun disableSwitches() {
        guideConsentSwitch.isEnabled = false
        commercialGuideConsentSwitch.isEnabled = false
    }

    override fun openGuide() {
        if (DeviceUtils.isGuideSupported()) {
            // On devices where the check fails, nothing is started and no message is shown.
            context.startActivity(Navigation.guideIntent())
        }
    }

    override fun submitConsent() {
        // Guide consent is passed first and commercial consent second, so guide on with commercial
        // off gives (true, false).
        consentCallback((guideConsentSwitch.isChecked), (commercialGuideConsentSwitch.isChecked))
    }

    override fun uncheckGuideConsent() {
        guideConsentSwitch.isChecked = false
    }

    override fun checkCommercialConsent() {
        commercialGuideConsentSwitch.isChecked = true
    }

    override fun showError(errorMessage: String) {
        // The message goes to the app-wide toaster, not to a view in this screen.
        AppContext.toaster.show(errorMessage)
    }

    override fun checkGuideConsent() {
        guideConsentSwitch.isChecked = true
    }

    override fun uncheckCommercialConsent() {
        commercialGuideConsentSwitch.isChecked = false
    }
}
