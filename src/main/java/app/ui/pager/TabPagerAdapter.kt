/*
 * Feeds a view pager with fragments built from a list of tab descriptions, each naming a fragment
 * class, its arguments, a title and an icon. Callers fill the list with addItem, and the pager
 * then sizes itself from it and asks getItem, which instantiates the named class through the
 * fragment manager's factory. Each fragment the pager attaches is recorded by position together
 * with its tag, so that getFragment and updateItemArguments can reach it later. clearItems and
 * clearFragments drop the descriptions and the recorded instances separately, so callers must
 * clear both to start over.
 */
package app.ui.pager

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.torlatra.app.ui.widgets.behavior.MainActivityScrollBehavior
import sport.listing.integration.SportListingFragment

class TabPagerAdapter(
    private val mContext: Context,
    private val mFragmentManager: FragmentManager,
) : FragmentPagerAdapter(mFragmentManager), MainActivityScrollBehavior.ScrollContainerPagerAdapter {
    /**
     * Keeps the tag beside the fragment so the fragment manager can resolve the current instance
     * by tag later.
     */
    private data class FragmentInstance(val tag: String, var fragment: Fragment)
    private val items = ArrayList<FragmentItem>()
    /**
     * Keyed by page position and filled only in instantiateItem, then emptied all at once by
     * clearFragments, so a position can still point at a fragment whose item is gone.
     */
    private val fragmentInstances = SparseArray<FragmentInstance>()

    data class FragmentItem(
        val clazzName: String,
        val args: Bundle?,
        val title: String,
        var iconResId: Int
    )

    fun addItem(
        clazzName: String,
        args: Bundle?,
        title: String,
        iconResId: Int = 0
    ) {

        items.add(
            FragmentItem(
                clazzName = clazzName,
                args = args,
                title = title,
                iconResId = iconResId
            )
        )
    }

    fun clearItems() {
        items.clear()
    }

    fun getItems(): List<FragmentItem> {
        // Returns a copy rather than the backing list itself.
        return items.toList()
    }

    fun getActiveFragments(): List<Fragment> {
        // Lists the recorded fragments in position order, one for each position the pager has
        // instantiated, including pages no longer shown.
        return (0 until fragmentInstances.size()).map { fragmentInstances.valueAt(it) }.mapNotNull { it.fragment }
    }

    override fun getCount(): Int = items.size

    override fun getItemPosition(`object`: Any): Int {
        // Matches the page that holds this very fragment, so tabs of the same fragment class keep
        // their own positions; a fragment that no listed page holds returns POSITION_NONE and is removed.
        val position = items.indices.indexOfFirst { fragmentInstances.get(it)?.fragment === `object` }
        if (position < 0) {
            return POSITION_NONE
        } else {
            return position
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return items[position].title
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        // FragmentPagerAdapter adds each fragment under a tag, and !! throws if none is set; a
        // later call at the same position replaces the entry.
        fragmentInstances.put(position, FragmentInstance(fragment.tag!!, fragment))
        return fragment
    }

    override fun getFragment(position: Int): Fragment? {
        val instance = fragmentInstances.get(position)
        // Looks the fragment up by tag instead of returning the stored reference, so the result is
        // whatever the fragment manager holds now, or null.
        return instance?.let { mFragmentManager.findFragmentByTag(it.tag) }
    }


    override fun getItem(position: Int): Fragment {
        val item = items[position]
        val fragment = mFragmentManager.fragmentFactory.instantiate(mContext.classLoader, item.clazzName)
        fragment.arguments = item.args
        return fragment
    }

    override fun getItemId(position: Int): Long {
        // The id, and with it the fragment tag FragmentPagerAdapter builds, follows the title, so
        // tabs need distinct titles, and a renamed tab gets a new fragment.
        return items[position].title.hashCode().toLong()
    }

    fun updateItemArguments(arguments: Bundle, position: Int) {
        val item = items[position]
        // The tab keeps its own arguments (its category) and takes the new extras beside them.
        val updatedItem = item.copy(args = Bundle().apply { item.args?.let { putAll(it) }; putAll(arguments) })
        items[position] = updatedItem

        // Update existing fragment if available
        val instance = fragmentInstances.get(position)
        instance?.let {
            val fragment = it.fragment
            if (fragment is SportListingFragment) { // Sport listing fragment updates arguments itself
                fragment.updateArguments(arguments)
            } else if(fragment.isDetached) {
                // Only a detached fragment is removed, so the next instantiateItem finds no
                // fragment under the tag and builds a fresh one from the updated arguments.
                mFragmentManager.beginTransaction().apply {
                    setReorderingAllowed(true)
                    remove(fragment)
                    commit()
                }
            }
        }
    }

    fun clearFragments() {
        fragmentInstances.clear()
    }
}
