/*
 * Shows one pulse event taken from sharedViewModel: toolbar and status-bar colours follow its
 * status, chips show its platform and status, text views show its title and timestamp, and a JSON
 * preview renders its json. initViews sets up search first, then fills the event views. Text typed
 * in the SearchView goes straight to the preview, which is bound to a separate search component. A
 * share item sends the json as plain text, and the status chip's callback opens a bottom sheet
 * through navigation.
 */
package com.oblera.pulse.unicorn.android.ui

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.oblera.pulse.android.unicorn.domain.extensions.getTypeAndObjectType
import com.oblera.pulse.android.unicorn.domain.model.EventPlatform
import com.oblera.pulse.android.unicorn.domain.model.EventStatus
import com.oblera.pulse.android.unicorn.domain.model.PulseEvent
import com.oblera.pulse.unicorn.android.ui.base.BaseFragment
import com.oblera.pulse.unicorn.android.ui.custom.chip.ChipEventPlatform
import com.oblera.pulse.unicorn.android.ui.custom.chip.ChipEventStatus
import com.oblera.pulse.unicorn.android.ui.custom.jsonpreview.JsonPreviewView
import com.oblera.pulse.unicorn.android.ui.custom.jsonpreview.search.JsonPreviewSearch
import com.oblera.pulse.unicorn.android.ui.extensions.setupComponentStyle
import com.oblera.pulse.unicorn.android.viewmodel.ViewModelEventDetails
import resources.ColorIds
import resources.LayoutIds
import resources.MenuIds
import resources.ViewIds

class FragmentUnicornEventDetails : BaseFragment<ViewModelEventDetails>() {

    /**
     * Scoped to this fragment by viewModels() and exposed through the viewModel override below.
     */
    private val eventViewModel: ViewModelEventDetails by viewModels()

    /**
     * Left empty because the event is read from sharedViewModel, not from this view model.
     */
    override fun initViewModel(viewModel: ViewModelEventDetails) {
    }

    /**
     * Used both by the base class and by the status colouring below.
     */
    override fun getToolbar(): Toolbar = fragmentView.findViewById(ViewIds.toolbarEventDetails)

    override fun initViews() {
        initSearchView()
        setupEventViews()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(MenuIds.toolbar_event_details, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            ViewIds.menuShare -> {
                onMenuShareClicked()
                true
            }

            else -> false
        }
    }

    override val viewModel: ViewModelEventDetails get() = eventViewModel

    override val layoutId = LayoutIds.fragment_unicorn_event_details

    private fun initSearchView() {
        fragmentView.findViewById<SearchView>(ViewIds.searchViewEventDetails).apply {
            setupComponentStyle()
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Both keystrokes and submits forward the phrase, so the preview search updates as
                // the user types; null text is ignored and true marks the event handled.
                override fun onQueryTextChange(newText: String?): Boolean {
                    newText?.let { setSearchPhrase(it) }
                    return true
                }

                override fun onQueryTextSubmit(query: String?): Boolean {
                    query?.let { setSearchPhrase(it) }
                    return true
                }
            })
        }
    }

    private fun onMenuShareClicked() {
        // Does nothing when no event is held; otherwise it shares the same json string that the
        // preview displays.
        sharedViewModel.pulseEvent?.let { pulseEvent ->
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, pulseEvent.json.toString())
                type = "text/plain"
            }
            // A chooser with a null title lets the user pick the receiving app each time.
            val shareIntent = Intent.createChooser(sendIntent, null)
            startActivity(shareIntent)
        }
    }

    private fun openEventStatusInfoBottomSheet() {
        // The action carries no arguments, so the bottom sheet gets no event data from it.
        val action = FragmentUnicornEventDetailsDirections.actionFragmentUnicornEventDetailsToEventStatusInfoBottomSheet()
        NavHostFragment.findNavController(this).navigate(action)
    }

    private fun setEventPlatform(eventPlatform: EventPlatform) {
        fragmentView.findViewById<ChipEventPlatform>(ViewIds.chipEventPlatform).setEventPlatform(eventPlatform)
    }

    private fun setEventStatus(event: PulseEvent) {
        // The chip gets the whole event plus a callback that opens the status info bottom sheet.
        fragmentView.findViewById<ChipEventStatus>(ViewIds.chipEventStatus).bindEvent(
            event,
        ) { openEventStatusInfoBottomSheet() }
    }

    private fun setEventText(event: PulseEvent) {
        fragmentView.findViewById<TextView>(ViewIds.textEventDetailsTitle).text = event.getTypeAndObjectType()
        fragmentView.findViewById<TextView>(ViewIds.textEventDetailsTimestamp).text = event.timestamp
    }

    private fun setJsonPreviewDataBind(json: String) {
        // The preview receives the json first, and then the JsonPreviewSearch view found in the
        // same layout.
        val jsonPreviewView = fragmentView.findViewById<JsonPreviewView>(ViewIds.jsonPreviewView)
        jsonPreviewView.bindJson(json)
        val jsonPreviewSearch = fragmentView.findViewById<JsonPreviewSearch>(ViewIds.jsonPreviewSearch)
        jsonPreviewView.bindJsonPreviewSearch(jsonPreviewSearch)
    }

    private fun setSearchPhrase(searchPhrase: String) {
        // The preview is looked up again on every call rather than kept in a field.
        fragmentView.findViewById<JsonPreviewView>(ViewIds.jsonPreviewView).setSearchPhrase(searchPhrase)
    }

    private fun setToolbarAndStatusBarBasedOnEventStatus(eventStatus: EventStatus) {
        // The when is exhaustive over EventStatus, so a new status will not compile until it has a
        // branch. For example, FAILED_VALID takes the failed colours, not the valid ones.
        val (newStatusBarColor, newToolbarColor) = when (eventStatus) {
            EventStatus.VALID, EventStatus.SENT -> Pair(
                ColorIds.status_valid_status_bar,
                ColorIds.status_valid,
            )

            EventStatus.FAILED, EventStatus.FAILED_VALID, EventStatus.FAILED_INVALID -> Pair(
                ColorIds.status_failed_status_bar,
                ColorIds.status_failed,
            )

            EventStatus.INVALID -> Pair(ColorIds.status_invalid_status_bar, ColorIds.status_invalid)
        }

        // If activity is null the status bar is skipped, while requireContext throws when the
        // fragment is not attached.
        activity?.window?.statusBarColor = ContextCompat.getColor(requireContext(), newStatusBarColor)
        // The toolbar background is replaced with a new plain colour drawable on each call.
        getToolbar().background = ColorDrawable(ContextCompat.getColor(requireContext(), newToolbarColor))
    }

    private fun setupEventViews() {
        // With no event, every view keeps its layout default.
        sharedViewModel.pulseEvent?.let { event ->
            setToolbarAndStatusBarBasedOnEventStatus(event.eventStatus)
            setEventPlatform(event.eventPlatform)
            setEventStatus(event)
            setEventText(event)
            // Converted once here; sharing converts the event's json again.
            val eventJson = event.json.toString()
            setJsonPreviewDataBind(eventJson)
        }
    }
}
