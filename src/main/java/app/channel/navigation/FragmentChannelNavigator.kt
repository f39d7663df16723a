/*
 * Implements ChannelNavigator over the fragment manager that ChannelListingModule provides, which
 * is the channel fragment's parent manager.
 */
package app.channel.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.channel.ChannelNavigator

/**
 * Channel-page navigation through the hosting activity: back pops the fragment back stack, or
 * closes the activity when the stack is empty.
 */
class FragmentChannelNavigator(
    private val fragmentManager: FragmentManager,
    private val currentFragment: Fragment
) : ChannelNavigator {

    override fun navigateBack() {
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack()
        } else {
            // With no back stack entry left, finishing the activity is the only way back;
            // requireActivity throws if the fragment is detached.
            currentFragment.requireActivity().finish()
        }
    }
}
