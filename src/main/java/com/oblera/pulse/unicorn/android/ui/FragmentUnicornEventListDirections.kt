/*
 * Supplies the NavDirections that the event list passes to findNavController().navigate, one per
 * destination. Each wraps a single action id and carries no arguments, so the destinations receive
 * nothing through navigation.
 */
package com.oblera.pulse.unicorn.android.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import resources.ViewIds

/**
 * The private constructor leaves the companion's factory functions as the only way to use this
 * class.
 */
class FragmentUnicornEventListDirections private constructor() {

	companion object {
		fun actionFragmentUnicornEventListToFragmentUnicornSettings(): NavDirections {
			return ActionOnlyNavDirections(ViewIds.actionSettings)
		}
		fun actionFragmentUnicornEventListToEventFilterBottomSheet(): NavDirections {
			return ActionOnlyNavDirections(ViewIds.actionEventFilterBottomSheet)
		}
		fun actionFragmentUnicornEventListToEventSortBottomSheet(): NavDirections {
			return ActionOnlyNavDirections(ViewIds.actionEventSortBottomSheet)
		}
		fun actionFragmentUnicornEventListToEventKeyPathBottomSheet(): NavDirections {
			return ActionOnlyNavDirections(ViewIds.actionEventKeyPathBottomSheet)
		}
		fun actionFragmentUnicornEventListToFragmentUnicornEventDetails(): NavDirections {
			return ActionOnlyNavDirections(ViewIds.actionEventDetails)
		}
	}
}
