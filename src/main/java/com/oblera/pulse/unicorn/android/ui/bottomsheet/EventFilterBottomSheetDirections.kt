/*
 * Builds the navigation directions for the four transitions out of the event filter sheet, each an
 * ActionOnlyNavDirections that wraps one action id and carries no arguments. The private
 * constructor leaves the companion's factory functions as the only way to obtain them.
 */
package com.oblera.pulse.unicorn.android.ui.bottomsheet

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import resources.ViewIds

public class EventFilterBottomSheetDirections private constructor() {
  public companion object {
    /**
     * Nothing is attached, so the destination receives no argument bundle from this call.
     */
    public fun actionEventFilterBottomSheetToFilterEventTypeBottomSheet(): NavDirections =
        ActionOnlyNavDirections(ViewIds.actionEventFilterBottomSheetToFilterEventTypeBottomSheet)

    public fun actionEventFilterBottomSheetToFilterObjectTypeBottomSheet(): NavDirections =
        ActionOnlyNavDirections(ViewIds.actionEventFilterBottomSheetToFilterObjectTypeBottomSheet)

    public fun actionEventFilterBottomSheetToFilterStatusBottomSheet(): NavDirections =
        ActionOnlyNavDirections(ViewIds.actionEventFilterBottomSheetToFilterStatusBottomSheet)

    public fun actionEventFilterBottomSheetToFilterTrackerTypeBottomSheet(): NavDirections =
        ActionOnlyNavDirections(ViewIds.actionEventFilterBottomSheetToFilterTrackerTypeBottomSheet)
  }
}
