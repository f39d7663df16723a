/*
 * Debug screen that shows and edits three groups of search settings held in
 * DebugSettingsRepository. These are a start-feed scroll speed on a seek bar, a normal-versus-test
 * behavior choice on two radio buttons, and a set of section types on checkboxes, stored as a JSON
 * string list. onCreateView inflates the layout, and bindViews restores each control from the
 * repository. After that, every listener writes changes straight back, with no separate save step.
 * The test options panel is visible only while test behavior is selected.
 */
package com.torlatra.app.ui.fragments.settings.debugmenu.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.TextView
import app.ui.fragment.VisibilityFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torlatra.app.LayoutIds
import com.torlatra.app.StringIds
import com.torlatra.app.ViewIds
import com.torlatra.app.repository.debugsetting.DebugSettingsRepository
import com.torlatra.app.repository.debugsetting.DebugSettingsRepository.DebugSettingKey
import app.di.FragmentComponent
import java.lang.reflect.Type
import javax.inject.Inject

class SearchSettingsFragment : VisibilityFragment() {

    companion object

    @Inject
    lateinit var debugSettingsRepository: DebugSettingsRepository

    private lateinit var scrollSpeed: SeekBar
    private lateinit var scrollSpeedValue: TextView
    private lateinit var searchNormalBehaviorOption: RadioButton
    private lateinit var searchTestBehaviorOption: RadioButton
    private lateinit var searchTestOptions: View
    private lateinit var mSearchSettingsPlayProvidersTypeOption: CheckBox
    private lateinit var mSearchSettingsProgramsTypeOption: CheckBox
    private lateinit var mSearchSettingsSportEventsTypeOption: CheckBox
    private lateinit var mSearchSettingsPersonsTypeOption: CheckBox
    private lateinit var mSearchSettingsChannelsTypeOption: CheckBox
    private lateinit var mSearchSettingsBroadcastsTypeOption: CheckBox

    /**
     * TypeToken keeps the String element type, so Gson parses and writes the stored list with the
     * same type in both directions.
     */
    private val listType: Type = object : TypeToken<List<String>>() {}.type

    override fun injectComponent(component: FragmentComponent) {
        component.inject(this)
    }

    override fun onHidden() {
    }

    override fun onShown() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val v = inflater.inflate(LayoutIds.debugSearchSettings, container, false)
        activity?.setTitle(getString(StringIds.searchSettingsTitle))

        bindViews(v)

        return v
    }

    private fun bindViews(v: View) {
        scrollSpeed = v.findViewById(ViewIds.scrollSpeed)
        scrollSpeedValue = v.findViewById(ViewIds.scrollSpeedValue)
        setupScrollSpeed()

        searchTestOptions = v.findViewById(ViewIds.searchTestOptions)
        searchNormalBehaviorOption = v.findViewById(ViewIds.searchNormalBehaviorOption)
        searchTestBehaviorOption = v.findViewById(ViewIds.searchTestBehaviorOption)

        bindNormalBehaviorListener()
        bindTestBehaviorListener()

        mSearchSettingsBroadcastsTypeOption = v.findViewById(ViewIds.searchBroadcastsOption)
        mSearchSettingsChannelsTypeOption = v.findViewById(ViewIds.searchChannelsOption)
        mSearchSettingsPersonsTypeOption = v.findViewById(ViewIds.searchPersonsOption)
        mSearchSettingsPlayProvidersTypeOption = v.findViewById(ViewIds.searchPlayProvidersOption)
        mSearchSettingsProgramsTypeOption = v.findViewById(ViewIds.searchProgramsOption)
        mSearchSettingsSportEventsTypeOption = v.findViewById(ViewIds.searchSportEventsOption)

        // The first element of each pair is the string stored in the JSON list. A checkbox is
        // checked when that exact string is present, and toggling it adds or removes that string.
        val box1 = Pair("broadcasts", mSearchSettingsBroadcastsTypeOption)
        val box2 = Pair("channels", mSearchSettingsChannelsTypeOption)
        val box3 = Pair("persons", mSearchSettingsPersonsTypeOption)
        val box4 = Pair("bradeVik", mSearchSettingsPlayProvidersTypeOption)
        val box5 = Pair("programs", mSearchSettingsProgramsTypeOption)
        val box6 = Pair("welleNiaEvents", mSearchSettingsSportEventsTypeOption)

        bindSearchOptions(box1, box2, box3, box4, box5, box6)

        // The behavior listeners are already bound here, so checking a radio button fires its
        // handler, which sets the panel visibility and writes the same value back. A stored value
        // that matches neither string, ignoring case, leaves both buttons unchecked and the panel
        // at its layout visibility.
        val behavior = debugSettingsRepository.getStringSetting(
            DebugSettingsRepository.DebugSettingKey.SEARCH_SETTINGS_BEHAVIOR_TYPE,
            "NORMAL_BEHAVIOR"
        )
        if (behavior.equals("NORMAL_BEHAVIOR", true)) {
            searchNormalBehaviorOption.isChecked = true
            searchTestOptions.visibility = View.GONE
        } else if (behavior.equals("TEST_BEHAVIOR", true)) {
            searchTestBehaviorOption.isChecked = true
            searchTestOptions.visibility = View.VISIBLE
        }
    }

    private fun bindSearchOptions(vararg typeCheckBoxPairs: Pair<String, CheckBox>) {
        val jsonList = debugSettingsRepository.getStringSetting(
            DebugSettingKey.SEARCH_SETTINGS_TEST_OPTIONS,
            debugSettingsRepository.getSectionTypesJson()
        )
        // The value from getSectionTypesJson is passed as the default for this setting.
        val sectionTypes: MutableList<String> = Gson().fromJson(jsonList, listType)

        fun syncCheckedState(pair: Pair<String, CheckBox>) {
            pair.second.isChecked = pair.first in sectionTypes
        }
        // Checked states are set before any listener is attached, so restoring them writes nothing
        // back.
        typeCheckBoxPairs.forEach(::syncCheckedState)

        fun attachSearchOptionListener(pair: Pair<String, CheckBox>) {
            pair.second.setOnCheckedChangeListener { _, isChecked ->
                onSearchOptionToggled(pair, isChecked)
            }
        }
        typeCheckBoxPairs.forEach(::attachSearchOptionListener)
    }

    private fun onSearchOptionToggled(pair: Pair<String, CheckBox>, isChecked: Boolean) {
        val key = DebugSettingKey.SEARCH_SETTINGS_TEST_OPTIONS
        val default = debugSettingsRepository.getSectionTypesJson()
        // The list is read again on each toggle rather than reusing the one parsed at bind time,
        // so every change applies to the latest stored value. For example, with ["channels",
        // "persons"] stored, checking programs stores ["channels", "persons", "programs"], and
        // unchecking persons then stores ["channels", "programs"].
        val currentJson = debugSettingsRepository.getStringSetting(key, default)
        val updatedOptions = Gson().fromJson<MutableList<String>>(currentJson, listType).apply {
            // remove drops only the first matching entry, and add appends even if the string is
            // already present.
            if (isChecked) add(pair.first) else remove(pair.first)
        }
        debugSettingsRepository.setStringSetting(key, Gson().toJson(updatedOptions, listType))
    }

    private fun bindNormalBehaviorListener() {
        searchNormalBehaviorOption.setOnCheckedChangeListener { _, isChecked ->
            onNormalBehaviorChecked(isChecked)
        }
    }

    private fun onNormalBehaviorChecked(isChecked: Boolean) {
        // Only a check is acted on, and an uncheck event is ignored. The other button's listener
        // is removed while that button is unchecked here, so its handler does not run for this
        // programmatic change, and it is then rebound.
        if (isChecked) {
            if (searchTestBehaviorOption.isChecked) {
                searchTestBehaviorOption.setOnCheckedChangeListener(null)
                searchTestBehaviorOption.isChecked = false
                bindTestBehaviorListener()
            }
            searchTestOptions.visibility = View.GONE

            debugSettingsRepository.setStringSetting(
                DebugSettingsRepository.DebugSettingKey.SEARCH_SETTINGS_BEHAVIOR_TYPE,
                "NORMAL_BEHAVIOR"
            )
        }
    }

    private fun bindTestBehaviorListener() {
        searchTestBehaviorOption.setOnCheckedChangeListener { _, isChecked ->
            onTestBehaviorChecked(isChecked)
        }
    }

    /**
     * Mirrors onNormalBehaviorChecked with the roles swapped: it unchecks the normal option, shows
     * the test options panel and stores TEST_BEHAVIOR.
     */
    private fun onTestBehaviorChecked(isChecked: Boolean) {
        if (isChecked) {
            if (searchNormalBehaviorOption.isChecked) {
                searchNormalBehaviorOption.setOnCheckedChangeListener(null)
                searchNormalBehaviorOption.isChecked = false
                bindNormalBehaviorListener()
            }
            searchTestOptions.visibility = View.VISIBLE

            debugSettingsRepository.setStringSetting(
                DebugSettingsRepository.DebugSettingKey.SEARCH_SETTINGS_BEHAVIOR_TYPE,
                "TEST_BEHAVIOR"
            )
        }
    }

    private fun setupScrollSpeed() {
        // An unset value reads as 0, which puts the bar at its start.
        val speed = debugSettingsRepository.getIntSetting(DebugSettingsRepository.DebugSettingKey.START_FEED_SCROLL_SPEED, 0).toString()
        scrollSpeedValue.text = speed
        // Each seek bar step stands for 200 units of the stored speed
        scrollSpeed.progress = speed.toInt() / 200
        scrollSpeed.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Every progress change is stored at once whether or not it came from the user,
                // since fromUser is not checked. For example, progress 5 stores and shows 1000.
                val delayToSet = progress * 200
                debugSettingsRepository.setIntSetting(DebugSettingsRepository.DebugSettingKey.START_FEED_SCROLL_SPEED, delayToSet)
                scrollSpeedValue.text = delayToSet.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }
}
