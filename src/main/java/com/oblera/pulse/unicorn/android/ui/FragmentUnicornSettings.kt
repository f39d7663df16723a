/*
 * Binds a settings screen's switches and radio buttons to the properties of ViewModelSettings.
 * Each row's wrapper layout toggles its control when clicked, and each control's change listener
 * writes the new value back to the view model. The pop-up master switch pushes its value down to
 * the invalid-event and failed-event switches, and those two switches recompute the master switch
 * in turn. The two sticky notification radio buttons are kept mutually exclusive by hand, and
 * selecting either one also turns the sticky switch on. Listeners are detached around programmatic
 * changes so these links do not trigger each other in a loop.
 */
package com.oblera.pulse.unicorn.android.ui

import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import com.oblera.pulse.android.unicorn.domain.model.StickyNotificationEnum
import com.oblera.pulse.unicorn.android.ui.base.BaseFragment
import com.oblera.pulse.unicorn.android.viewmodel.ViewModelSettings
import resources.LayoutIds
import resources.ViewIds

class FragmentUnicornSettings : BaseFragment<ViewModelSettings>() {

    /**
     * All of these are lateinit, so they must be assigned by initViewComponents before any setup
     * method reads them; reading one earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var popUpNotificationSwitch: SwitchCompat
    private lateinit var popUpNotificationWrapper: LinearLayout
    private lateinit var invalidEventSwitch: SwitchCompat
    private lateinit var invalidEventWrapper: LinearLayout
    private lateinit var failedEventSwitch: SwitchCompat
    private lateinit var failedEventWrapper: LinearLayout
    private lateinit var stickyNotificationSwitch: SwitchCompat
    private lateinit var stickyNotificationWrapper: LinearLayout
    private lateinit var simpleNotificationRadioButton: RadioButton
    private lateinit var simpleNotificationWrapper: LinearLayout
    private lateinit var detailedNotificationRadioButton: RadioButton
    private lateinit var detailedNotificationWrapper: LinearLayout

    override val viewModel by viewModels<ViewModelSettings>()

    /**
     * The order matters. Views are looked up first. The initial radio selection is applied before
     * the radio listeners exist, so restoring the saved type does not write it back to the view
     * model or force the sticky switch on.
     */
    override fun initViews() {
        initViewComponents()
        setupPopUpNotificationSwitch()
        setupInvalidEventsSwitch()
        setupFailedEventsSwitch()
        setupStickyNotificationSwitch()
        selectProperStickyNotificationType()
        setupSimpleNotificationRadioButton()
        setupDetailedNotificationRadioButton()
    }

    override fun initViewModel(viewModel: ViewModelSettings) {
        // Implementation not needed.
    }

    override fun getToolbar(): Toolbar = fragmentView.findViewById(ViewIds.settingsToolbar)

    override val layoutId: Int
        get() = LayoutIds.fragmentUnicornSettings

    private fun initViewComponents() {
        popUpNotificationSwitch = fragmentView.findViewById<SwitchCompat>(ViewIds.popUpNotificationsSwitch)
        popUpNotificationWrapper = fragmentView.findViewById<LinearLayout>(ViewIds.popUpNotificationsWrapper)
        invalidEventSwitch = fragmentView.findViewById<SwitchCompat>(ViewIds.invalidEventSwitch)
        invalidEventWrapper = fragmentView.findViewById<LinearLayout>(ViewIds.invalidEventWrapper)
        failedEventSwitch = fragmentView.findViewById<SwitchCompat>(ViewIds.failedEventSwitch)
        failedEventWrapper = fragmentView.findViewById<LinearLayout>(ViewIds.failedEventWrapper)
        stickyNotificationSwitch = fragmentView.findViewById<SwitchCompat>(ViewIds.stickyNotificationsSwitch)
        stickyNotificationWrapper = fragmentView.findViewById<LinearLayout>(ViewIds.stickyNotificationsWrapper)
        simpleNotificationRadioButton = fragmentView.findViewById<RadioButton>(ViewIds.simpleNotificationRadioButton)
        simpleNotificationWrapper = fragmentView.findViewById<LinearLayout>(ViewIds.simpleNotificationWrapper)
        detailedNotificationRadioButton = fragmentView.findViewById<RadioButton>(ViewIds.detailedNotificationRadioButton)
        detailedNotificationWrapper = fragmentView.findViewById<LinearLayout>(ViewIds.detailedNotificationWrapper)
    }

    /**
     * The master switch and both option switches are set here before any listener is attached, so
     * nothing is written to the view model. setupInvalidEventsSwitch and setupFailedEventsSwitch
     * then overwrite the option switches with their own stored values.
     */
    private fun setupPopUpNotificationSwitch() {
        val isPopUpNotificationEnabled = viewModel.popUpNotificationEnabled
        popUpNotificationSwitch.isChecked = isPopUpNotificationEnabled
        setPopUpNotificationOptionsChecked(isPopUpNotificationEnabled)
        setPopUpNotificationSwitchListener()
        popUpNotificationWrapper.setOnClickListener {
            popUpNotificationSwitch.isChecked = !popUpNotificationSwitch.isChecked
        }
    }
    private fun clearPopUpNotificationSwitchListener() {
        popUpNotificationSwitch.setOnCheckedChangeListener(null)
    }

    /**
     * Changing the master switch sets both option switches to the same value. Each option switch
     * whose state actually changes runs its own listener, which stores its flag and recomputes the
     * master through detectIfPopUpNotificationsAreEnabled.
     */
    private fun setPopUpNotificationSwitchListener() {
        popUpNotificationSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.popUpNotificationEnabled = isChecked
            setPopUpNotificationOptionsChecked(isChecked)
        }
    }

    private fun setPopUpNotificationOptionsChecked(checked: Boolean) {
        invalidEventSwitch.isChecked = checked
        failedEventSwitch.isChecked = checked
    }

    /**
     * Makes the master switch the OR of the two option switches and stores that result. Example:
     * turning the master off while both options are on first unchecks invalid, which gives false
     * || true, so the master is set to true. Then failed is unchecked, which gives false || false,
     * so the master ends false.
     */
    private fun detectIfPopUpNotificationsAreEnabled() {
        // The listener is detached so that updating the switch does not overwrite the option switches
        clearPopUpNotificationSwitchListener()
        val isAnyNotificationEnabled = invalidEventSwitch.isChecked || failedEventSwitch.isChecked
        popUpNotificationSwitch.isChecked = isAnyNotificationEnabled
        viewModel.popUpNotificationEnabled = isAnyNotificationEnabled
        // The listener is reattached only after the switch and view model are updated, so later
        // user toggles on the master switch propagate again.
        setPopUpNotificationSwitchListener()
    }

    /**
     * The initial value is set before the listener exists, so restoring it causes no view model
     * write and no recomputation of the master switch.
     */
    private fun setupInvalidEventsSwitch() {
        invalidEventSwitch.isChecked = viewModel.informAboutInvalidEvents
        invalidEventSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.informAboutInvalidEvents = isChecked
            // Example: with invalid on and failed off, unchecking invalid stores false and then
            // sets the master switch and popUpNotificationEnabled to false.
            detectIfPopUpNotificationsAreEnabled()
        }
        invalidEventWrapper.setOnClickListener {
            invalidEventSwitch.isChecked = !invalidEventSwitch.isChecked
        }
    }

    private fun setupFailedEventsSwitch() {
        failedEventSwitch.isChecked = viewModel.informAboutFailedEvents
        failedEventSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.informAboutFailedEvents = isChecked
            detectIfPopUpNotificationsAreEnabled()
        }
        failedEventWrapper.setOnClickListener {
            failedEventSwitch.isChecked = !failedEventSwitch.isChecked
        }
    }

    /**
     * Unlike the pop-up switches, this switch has no dependent switches. The radio listeners below
     * still set it to true, which runs this listener and stores true.
     */
    private fun setupStickyNotificationSwitch() {
        stickyNotificationSwitch.isChecked = viewModel.stickyNotificationEnabled
        stickyNotificationSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.stickyNotificationEnabled =  isChecked
        }
        stickyNotificationWrapper.setOnClickListener {
            stickyNotificationSwitch.isChecked = !stickyNotificationSwitch.isChecked
        }
    }

    private fun clearDetailedNotificationRadioButtonCheckListener() {
        detailedNotificationRadioButton.setOnCheckedChangeListener(null)
    }

    /**
     * The listener ignores the new checked state, so any change, including an uncheck, selects
     * DETAILED_NOTIFICATION and re-checks this button. Clicking the wrapper of an already selected
     * row therefore leaves it selected.
     */
    private fun setDetailedNotificationRadioButtonCheckListener() {
        detailedNotificationRadioButton.setOnCheckedChangeListener { _, _ ->
            viewModel.stickyNotificationType = StickyNotificationEnum.DETAILED_NOTIFICATION
            detailedNotificationRadioButton.isChecked = true
            stickyNotificationSwitch.isChecked = true
            // The simple button's listener is detached while it is unchecked. That listener also
            // ignores the checked state, so otherwise it would select SIMPLE_NOTIFICATION and
            // uncheck this button.
            clearSimpleNotificationRadioButtonCheckListener()
            simpleNotificationRadioButton.isChecked = false
            setSimpleNotificationRadioButtonCheckListener()
        }
    }

    private fun setupDetailedNotificationRadioButton() {
        setDetailedNotificationRadioButtonCheckListener()
        detailedNotificationWrapper.setOnClickListener {
            detailedNotificationRadioButton.isChecked = !detailedNotificationRadioButton.isChecked
        }
    }

    private fun clearSimpleNotificationRadioButtonCheckListener() {
        simpleNotificationRadioButton.setOnCheckedChangeListener(null)
    }

    /**
     * This mirrors the detailed listener. Any change stores SIMPLE_NOTIFICATION, keeps this button
     * checked, turns the sticky switch on, and unchecks the detailed button while its listener is
     * detached.
     */
    private fun setSimpleNotificationRadioButtonCheckListener() {
        simpleNotificationRadioButton.setOnCheckedChangeListener { _, _ ->
            viewModel.stickyNotificationType = StickyNotificationEnum.SIMPLE_NOTIFICATION
            simpleNotificationRadioButton.isChecked = true
            stickyNotificationSwitch.isChecked = true
            clearDetailedNotificationRadioButtonCheckListener()
            detailedNotificationRadioButton.isChecked = false
            setDetailedNotificationRadioButtonCheckListener()
        }
    }

    private fun setupSimpleNotificationRadioButton() {
        setSimpleNotificationRadioButtonCheckListener()
        simpleNotificationWrapper.setOnClickListener {
            simpleNotificationRadioButton.isChecked = !simpleNotificationRadioButton.isChecked
        }
    }

    /**
     * Any value other than the two handled ones leaves both radio buttons unchecked. Because no
     * radio listener is attached yet, checking a button here neither stores the type nor changes
     * the sticky switch.
     */
    private fun selectProperStickyNotificationType() {
        when (viewModel.stickyNotificationType) {
            StickyNotificationEnum.SIMPLE_NOTIFICATION ->
                simpleNotificationRadioButton.isChecked = true
            StickyNotificationEnum.DETAILED_NOTIFICATION ->
                detailedNotificationRadioButton.isChecked = true
            else -> {
                // Nothing to do here
            }
        }
    }
}
