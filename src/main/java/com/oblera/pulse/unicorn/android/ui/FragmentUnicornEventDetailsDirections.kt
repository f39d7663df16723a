package com.oblera.pulse.unicorn.android.ui

import navigation.ActionDirections
import navigation.Directions
import resources.ViewIds

class FragmentUnicornEventDetailsDirections private constructor() {
    companion object {
        /**
         * Returns a directions object holding only the action id, since this navigation passes no
         * arguments.
         */
        fun actionFragmentUnicornEventDetailsToEventStatusInfoBottomSheet(): Directions = ActionDirections(
            ViewIds.action_fragmentUnicornEventDetails_to_eventStatusInfoBottomSheet,
        )
    }
}
