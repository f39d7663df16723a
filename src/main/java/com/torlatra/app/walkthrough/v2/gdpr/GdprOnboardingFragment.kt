/*
 * Runs a four-step consent walkthrough where each step is a new instance of this fragment, created
 * for a position number passed in its arguments. onCreate reads that number and builds an
 * OnboardingScreenData for it: title, description, extra buttons and the main button's label and
 * click action. onCreateView then renders that data into the bound views. Moving forward replaces
 * the whole fragment with one for the next position and adds it to the back stack. Finishing runs
 * DataClearer.onOnboardingCompleted and closes the hosting activity.
 */
package com.torlatra.app.walkthrough.v2.gdpr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.torlatra.app.AppContext
import com.torlatra.app.Dimens
import com.torlatra.app.LayoutIds
import com.torlatra.app.Strings
import com.torlatra.app.ViewIds
import com.torlatra.app.account.AccountManager
import com.torlatra.app.ui.fragments.settings.datamanagement.view.DataManagementFragment
import d5.Observable
import eq.ExternalUrlOpener
import fg.FragmentComponent
import jl.DataClearer
import lr.ButtonData
import lr.OnboardingScreenData
import zo.BaseFragment2
import java.util.LinkedList
import javax.inject.Inject

class GdprOnboardingFragment : BaseFragment2() {

    companion object Factory {

        /**
         * The position goes into the arguments bundle rather than a field, so it survives the
         * fragment being recreated by the system; showCurrentScreen reads it back under the same
         * key.
         */
        fun newInstance(currentScreenPosition: Int) = GdprOnboardingFragment().apply {
            arguments = Bundle().apply {
                putInt("com.torlatra.app.walkthrough.ARG_SCREEN_POSITION", currentScreenPosition)
            }
        }
    }

    @BindView(ViewIds.onboardingFragmentContainer) lateinit var onboardingFragmentContainer: ViewGroup

    @BindView(ViewIds.extraButtonsContainer) lateinit var extraButtonsContainer: ViewGroup

    @BindView(ViewIds.titleLabel) lateinit var titleLabel: TextView

    @BindView(ViewIds.descLabel) lateinit var descLabel: TextView

    @BindView(ViewIds.nextScreenButton) lateinit var nextScreenButton: TextView

    @Inject lateinit var accountManager: AccountManager

    /**
     * Set from the arguments in showCurrentScreen. renderScreen uses it to detect the last step,
     * and showNextScreen adds one to it for the next instance.
     */
    private var screenPosition: Int = 0

    override fun injectComponent(fragmentComponent: FragmentComponent) {
        fragmentComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // gdprOnboardingData has to exist before onCreateView reads it, so it is built here rather
        // than in the view callbacks.
        showCurrentScreen()
    }

    private fun showCurrentScreen() {
        // A missing arguments bundle falls back to position 0, the first step.
        screenPosition = arguments?.getInt("com.torlatra.app.walkthrough.ARG_SCREEN_POSITION") ?: 0

        // Only positions 0 to 3 assign gdprOnboardingData. onCreateView reads it unconditionally,
        // so this fragment relies on being created with one of these positions.
        when (screenPosition) {
            0 -> setupFirstScreen()
            1 -> setupSecondScreen()
            2 -> setupThirdScreen()
            3 -> setupLastScreen()
        }
    }

    override fun onExitScreen() {
    }

    override fun onEnterScreen() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // ButterKnife.bind must run before renderScreen and bindNextButton, because both write to
        // the @BindView fields it fills.
        val rootView = inflater.inflate(LayoutIds.fragment_gdpr_onboarding, container, false) as ViewGroup
        ButterKnife.bind(this, rootView)
        renderScreen(savedInstanceState)
        bindNextButton()
        return rootView
    }

    private fun onFirstScreenButtonClick(v: View) {
        showNextScreen()
    }

    private fun bindNextButton() {
        nextScreenButton.visibility = View.VISIBLE
        nextScreenButton.text = gdprOnboardingData.nextButtonText
        nextScreenButton.setOnClickListener(gdprOnboardingData.nextButtonListener)
    }

    /**
     * The DataManagementFragment is looked up by container id in the child fragment manager. It is
     * the one renderScreen placed there, or the one the system restored.
     */
    private fun bindDataManagementCallback() {
        (childFragmentManager.findFragmentById(ViewIds.dataManagementContainer) as DataManagementFragment)
            .setOnDoneListener { finishOnboarding() }
    }

    /**
     * On the last step the main button does not finish by itself. It only registers a done
     * listener, so finishOnboarding runs once the data management fragment reports completion.
     */
    private fun onLastScreenButtonClick(v: View) {
        bindDataManagementCallback()
    }

    /**
     * Holds the content of the current step. It is assigned by exactly one setup method and read
     * by renderScreen and bindNextButton.
     */
    private lateinit var gdprOnboardingData: OnboardingScreenData;

    private fun setupLastScreen() {
        val title = getString(Strings.gdpr_onboarding_last_screen_title)
        // The last step shows no description text. Its body is the embedded data management
        // fragment instead.
        val description = ""
        val actionButtons = LinkedList<lr.ButtonData>()

        val action = View.OnClickListener {
            onLastScreenButtonClick(it)
        }

        val nextButtonText = getString(Strings.ok_button)
        gdprOnboardingData = OnboardingScreenData(title, description, actionButtons, action, nextButtonText)
    }

    private fun onSecondScreenNextClick(v: View) {
        showNextScreen()
    }

    private fun setupFirstScreen() {
        val title = getString(Strings.gdpr_onboarding_first_screen_title)
        val description = getString(Strings.gdpr_onboarding_first_screen_description)
        val actionButtons = LinkedList<ButtonData>()

        val action = View.OnClickListener {
            onFirstScreenButtonClick(it)
        }

        val nextButtonText = getString(Strings.walkthrough_next)
        gdprOnboardingData = OnboardingScreenData(title, description, actionButtons, action, nextButtonText)
    }

    private fun setupSecondScreen() {
        val title = getString(Strings.gdpr_onboarding_second_screen_title)
        val description = getString(Strings.gdpr_onboarding_second_screen_description)
        val actionButtons = LinkedList<ButtonData>()

        // Step two has one extra button, which opens the advertising info link.
        val moreInfoButton = getString(Strings.gdpr_onboarding_advertising_button)
        val moreInfoActionButtonDelegate = View.OnClickListener {
            onAdvertisingButtonClick(it)
        }
        actionButtons.add(ButtonData(moreInfoButton, moreInfoActionButtonDelegate))

        val action = View.OnClickListener {
            onSecondScreenNextClick(it)
        }
        val nextButtonText = getString(Strings.walkthrough_next)

        gdprOnboardingData = OnboardingScreenData(title, description, actionButtons, action, nextButtonText)
    }

    private fun onPolicyButtonClick(v: View) {
        // The activity?.let guard means nothing happens if the fragment is no longer attached.
        activity?.let {
            ExternalUrlOpener.openUrl(it, AppContext.instance.settings().urls().privacyPolicyUrl())
        }
    }

    private fun onAdvertisingButtonClick(v: View) {
        activity?.let {
            ExternalUrlOpener.openUrl(it, accountManager.advertisingInfoUrl())
        }
    }

    private fun setupThirdScreen() {
        val title = getString(Strings.gdpr_onboarding_third_screen_title)
        val description = getString(Strings.gdpr_onboarding_third_screen_description)
        val actionButtons = LinkedList<ButtonData>()

        // Step three has two extra buttons: one opens the privacy policy, the other moves on to
        // step four. The main button skips step four and finishes directly.
        val moreInfoButton = getString(Strings.gdpr_onboarding_policys_button)
        val moreInfoListener = View.OnClickListener {
            onPolicyButtonClick(it)
        }
        actionButtons.add(ButtonData(moreInfoButton, moreInfoListener))

        // The button that leads to step four reuses the last step's title as its label.
        val modifyDefaultSettings = getString(Strings.gdpr_onboarding_last_screen_title)
        val action = View.OnClickListener {
            onThirdScreenNextClick(it)
        }
        actionButtons.add(ButtonData(modifyDefaultSettings, action))

        val onThirdScreenDoneClick = View.OnClickListener {
            onThirdScreenDoneClick(it)
        }

        val nextButtonText = getString(Strings.ok_button)

        gdprOnboardingData = OnboardingScreenData(title, description, actionButtons, onThirdScreenDoneClick, nextButtonText)
    }

    private fun finishOnboarding() {
        // Completion is recorded before the activity closes.
        DataClearer.onOnboardingCompleted(context)
        activity?.finish()
    }

    private fun onThirdScreenDoneClick(v: View) {
        finishOnboarding()
    }

    private fun onThirdScreenNextClick(v: View) {
        showNextScreen()
    }

    private fun showNextScreen() {
        // The next step replaces this whole fragment. Because the transaction is added to the back
        // stack, Back returns to the previous step. For example, position 1 leads to
        // newInstance(2).
        fragmentManager?.beginTransaction()
            ?.replace(ViewIds.onboardingFragmentContaner, newInstance(screenPosition + 1), null)
            ?.addToBackStack(null)
            ?.commit()
    }

    private fun renderScreen(savedInstanceState: Bundle?) {
        // The last screen hosts the data management settings
        val isLastScreen = screenPosition == 3

        titleLabel.text = gdprOnboardingData.title
        descLabel.text = gdprOnboardingData.description

        // The child fragment is added only on a fresh creation. On recreation savedInstanceState
        // is non-null and the child fragment manager restores the existing one, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null && isLastScreen) {
            onboardingFragmentContainer.visibility = View.VISIBLE
            val fragment = DataManagementFragment()
            childFragmentManager
                    .beginTransaction().replace(ViewIds.dataManagementContainer, fragment)
                    .commit()
        }

        // Clearing first keeps buttons from piling up if the screen is rendered again into the
        // same views.
        extraButtonsContainer.removeAllViews()
        // INVISIBLE rather than GONE keeps the container's space in the layout when a step has no
        // extra buttons.
        extraButtonsContainer.visibility = if (gdprOnboardingData.hasExtraButtons()) View.VISIBLE else View.INVISIBLE
        if (gdprOnboardingData.hasExtraButtons()) {
            Observable.fromIterable(gdprOnboardingData.extraButtons)
                    .forEach {
                        val buttonData = it as ButtonData

                        val createButton = createButton(buttonData)
                        // Each button is appended at index childCount, so the on-screen order
                        // follows the order buttons were added in the setup method.
                        extraButtonsContainer.addView(createButton, extraButtonsContainer.childCount)
                    }
        }

    }

    private fun createButton(buttonData: ButtonData): View {
        // Every extra button spans the parent's width, with a fixed top margin from resources that
        // separates it from the view above.
        var layoutParamsModifyDefaultSettings = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParamsModifyDefaultSettings.topMargin = resources.getDimensionPixelSize(Dimens.gdpr_onboarding_button_top_margin)

        // The view is inflated with no parent, so its layout params are set by hand on the next
        // lines.
        val button = View.inflate(context, LayoutIds.gdpr_onboarding_extra_button, null) as TextView
        button.text = buttonData.text
        button.setOnClickListener(buttonData.listener)
        button.layoutParams = layoutParamsModifyDefaultSettings
        return button
    }
}
