/*
 * Shows details of the event held by the activity-wide shared view model in a bottom sheet. It
 * sets a title for two failure statuses and passes the event's validation JSON to a preview view.
 * initViews reads views from bottomSheetView, so it needs the layout from layoutId to be inflated
 * first.
 */
package com.oblera.pulse.unicorn.android.ui.bottomsheet

import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.oblera.pulse.android.unicorn.domain.model.EventStatus
import com.oblera.pulse.android.unicorn.mvvm.ui.MvvmBottomSheet
import com.oblera.pulse.android.unicorn.mvvm.viewmodel.ViewModelShared
import com.oblera.pulse.unicorn.android.ui.custom.jsonpreview.JsonPreviewView
import com.oblera.pulse.unicorn.android.viewmodel.bottomsheet.ViewModelEventStatusInfoBottomSheet
import resources.LayoutIds
import resources.Strings
import resources.ViewIds

class EventStatusInfoBottomSheet : MvvmBottomSheet<ViewModelEventStatusInfoBottomSheet>() {

    override val viewModel by viewModels<ViewModelEventStatusInfoBottomSheet>()
    /**
     * Activity-scoped, so it holds the event that another screen in the same activity stored.
     */
    private val sharedViewModel by activityViewModels<ViewModelShared>()

    override val layoutId = LayoutIds.eventStatusInfoBottomSheet

    override fun initViewModel(viewModel: ViewModelEventStatusInfoBottomSheet)  { }

    override fun initViews() {
        // With no event, nothing is filled in and the layout's defaults stay.
        sharedViewModel.pulseEvent?.let { pulseEvent ->
            setTitle(pulseEvent.eventStatus)
            // The JSON shows only when both the validation and its string are non-null, while the
            // title is still set.
            pulseEvent.eventValidation?.jsonString?.let { jsonString ->
                showJsonContent(jsonString)
            }
        }
    }

    private fun setTitle(eventStatus: EventStatus) {
        // Any other status leaves the title as the layout defines it.
        when (eventStatus) {
            EventStatus.FAILED_INVALID -> bottomSheetView.findViewById<TextView>(ViewIds.titleText).setText(
                Strings.failedInvalidTitle)
            EventStatus.INVALID -> bottomSheetView.findViewById<TextView>(ViewIds.titleText).setText(
                Strings.invalidTitle)
            else -> Unit
        }
    }

    private fun showJsonContent(json: String) {
        bottomSheetView.findViewById<JsonPreviewView>(ViewIds.jsonPreview).bindJson(json)
    }
}
