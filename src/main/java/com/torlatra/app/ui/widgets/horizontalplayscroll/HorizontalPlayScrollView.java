package com.torlatra.app.ui.widgets.horizontalplayscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torlatra.app.DimenRes;
import com.torlatra.app.ui.GreedyRecyclerView;
import com.torlatra.app.IdRes;
import com.torlatra.app.LayoutRes;

/**
 * Horizontal list of programs. In edit mode only the layout is inflated; the adapter and list stay
 * null, so the setters can't be used there.
 */
public class HorizontalPlayScrollView extends FrameLayout {

    private ProgramAdapter adapter;
    private GreedyRecyclerView recyclerView;

    public HorizontalPlayScrollView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, final AttributeSet attrs) {
        View.inflate(context, LayoutRes.V0, this);

        if (!isInEditMode()) {
            adapter = new ProgramAdapter();
            recyclerView = findViewById(IdRes.z1);

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            mLayoutManager.setInitialPrefetchItemCount(4);
            recyclerView.setLayoutManager(mLayoutManager);

            // Gap between items, applied by the decoration below.
            int spacing = getResources().getDimensionPixelSize(DimenRes.t);

            recyclerView.addItemDecoration(new SpacingItemDecoration(spacing, true));
            recyclerView.setAdapter(adapter);
            // Nested scrolling is off so the list's scrolling is not passed on to scrolling
            // parents.
            recyclerView.setNestedScrollingEnabled(false);
        }
    }

    public void setOnProgramClickListener(ProgramAdapter.OnProgramClickListener listener) {
        adapter.setClickListener(listener);
    }

    public void setParentIdToDisallowScroll(int parentId) {
        recyclerView.setParentIdToDisallowScroll(parentId);
    }

    public void setShowCategoryItemField(boolean isVisible) {
        adapter.setShowCategoryField(isVisible);
    }
}
