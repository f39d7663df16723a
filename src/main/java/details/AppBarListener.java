/*
 * Turns the action bar title on only when the app bar has scrolled its whole range, by comparing
 * each offset change against getTotalScrollRange.
 */
package details;

import android.app.Activity;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Shows the activity's title in the action bar only while the details app bar is fully collapsed,
 * when the expanded title is out of sight.
 */
public class AppBarListener implements AppBarLayout.OnOffsetChangedListener {

    private final Activity activity;

    public AppBarListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (!(activity instanceof AppCompatActivity)) {
            return;
        }
        ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
        if (actionBar != null) {
            // verticalOffset runs from 0 when expanded to minus the scroll range when collapsed.
            // With a range of 300, an offset of -300 shows the title and -299 hides it.
            boolean collapsed = -verticalOffset >= appBarLayout.getTotalScrollRange();
            actionBar.setDisplayShowTitleEnabled(collapsed);
        }
    }
}
