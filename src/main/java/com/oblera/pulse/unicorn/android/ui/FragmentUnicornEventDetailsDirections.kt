/*
 * Builds the navigation directions from the event details screen to the status info bottom sheet,
 * as an action id with no arguments.
 */
package com.oblera.pulse.unicorn.android.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import resources.ViewIds

class FragmentUnicornEventDetailsDirections private constructor() {
    companion object {
        fun actionFragmentUnicornEventDetailsToEventStatusInfoBottomSheet(): NavDirections = ActionOnlyNavDirections(
            ViewIds.action_fragmentUnicornEventDetails_to_eventStatusInfoBottomSheet,
        )
    }
}
