/*
 * Builds pages lazily from registered fragment classes: addFragment appends a page description,
 * getItem makes a new instance whenever the state adapter needs one, and instantiateItem and
 * destroyItem keep a position-to-fragment map of the pages in use for getFragment. A page's
 * position is its order of addition, until release empties both collections.
 */
package pager;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the details screen: each page is a fragment class with its arguments, built when
 * the pager first shows it.
 */
public class DetailsPagerAdapter extends FragmentStatePagerAdapter {

    private static final class Page {
        final Class<? extends Fragment> fragmentClass;
        final Bundle args;
        final String title;

        Page(Class<? extends Fragment> fragmentClass, Bundle args, String title) {
            this.fragmentClass = fragmentClass;
            this.args = args;
            this.title = title;
        }
    }

    private final List<Page> pages = new ArrayList<>();

    /**
     * Holds only the pages the pager keeps attached; with the default offscreen limit of 1 and
     * page 0 on screen, it holds positions 0 and 1.
     */
    private final SparseArray<Fragment> fragments = new SparseArray<>();

    public DetailsPagerAdapter(FragmentManager fragmentManager) {
        // The web page (WebViewFragment, a VisibilityFragment) is shown, and loads, on setUserVisibleHint.
        super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    /**
     * notifyDataSetChanged lets the pager see the new count at once: three adds give getCount 3
     * and positions 0 to 2.
     */
    public void addFragment(Class<? extends Fragment> fragmentClass, @Nullable Bundle args, @Nullable String title) {
        pages.add(new Page(fragmentClass, args, title));
        notifyDataSetChanged();
    }

    /** The page's fragment while the pager holds it, else null. */
    @Nullable
    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    /** Drops the pages and the fragments held for them. */
    public void release() {
        fragments.clear();
        pages.clear();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Page page = pages.get(position);
        try {
            // Needs an accessible no-argument constructor; otherwise the reflective failure is
            // rethrown as IllegalStateException naming the class.
            Fragment fragment = page.fragmentClass.newInstance();
            fragment.setArguments(page.args);
            return fragment;
        } catch (IllegalAccessException | InstantiationException e) {
            throw new IllegalStateException("Cannot create " + page.fragmentClass.getName(), e);
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // The superclass either reuses the fragment it holds for the position or calls getItem;
        // either way the result is recorded for getFragment.
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removed before the superclass call, so getFragment returns null for a page as soon as
        // the pager lets it go.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).title;
    }
}
