/*
 * Marks the current tab of a TabLayout by the opacity of its icon.
 */
package app.ui.pager

import com.google.android.material.tabs.TabLayout

/**
 * Shows the selected tab's icon fully opaque and dims the icons of the other tabs; tabs without
 * an icon are left as they are.
 */
class TabSelectedListener : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        tab.icon?.alpha = 255
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        // 128 is about half of the 255 maximum, so the other tabs look dimmed.
        tab.icon?.alpha = 128
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        tab.icon?.alpha = 255
    }
}
