/*
 * Remembers the last selected position so that a selection reports the page left before the page
 * entered; scroll state changes pass straight through and scroll offsets are dropped.
 */
package pager;

import androidx.viewpager.widget.ViewPager;

/**
 * Passes a pager's page changes on to a listener and also tells it which page was left when
 * another one is selected.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {

    public interface Listener {
        void onPageSelected(int position);

        void onPageDeselected(int position);

        void onPageScrollStateChanged(int state);
    }

    private final Listener listener;

    /**
     * -1 stands for no selection yet.
     */
    private int selectedPosition = -1;

    public PageChangeListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Selecting 0 then 2 gives onPageSelected(0), then onPageDeselected(0) and
        // onPageSelected(2); selecting 2 again repeats only onPageSelected(2).
        if (selectedPosition != -1 && selectedPosition != position) {
            listener.onPageDeselected(selectedPosition);
        }
        selectedPosition = position;
        listener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        listener.onPageScrollStateChanged(state);
    }
}
