package com.torlatra.app.ui.fragments.settings.debugmenu.view

/**
 * The debug menu, which IntentFactory.getDebugMenuIntent opens, under the name that
 * FragmentComponent injects.
 */
typealias DebugMenuFragment = SearchSettingsFragment
