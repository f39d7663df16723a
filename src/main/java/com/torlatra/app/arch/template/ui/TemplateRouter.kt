/*
 * goBack pops the fragment manager's back stack only while the fragment is added; once the
 * fragment is detached, the call does nothing.
 */
package com.torlatra.app.arch.template.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Navigation out of the template screen: back pops the host's back stack.
 */
class TemplateRouter(
    private val fragmentManager: FragmentManager,
    private val fragment: Fragment
) {

    fun goBack() {
        if (fragment.isAdded) fragmentManager.popBackStack()
    }
}
