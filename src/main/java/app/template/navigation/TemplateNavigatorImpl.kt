package app.template.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import session.TemplateNavigator

/**
 * Goes back by popping the host's back stack; the fragment is the screen it navigates from.
 */
class TemplateNavigatorImpl(
    private val fragmentManager: FragmentManager,
    private val fragment: Fragment
) : TemplateNavigator {

    override fun goBack() {
        if (fragment.isAdded) fragmentManager.popBackStack()
    }
}
