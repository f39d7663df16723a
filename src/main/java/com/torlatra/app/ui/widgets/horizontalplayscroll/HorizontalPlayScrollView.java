package com.torlatra.app.ui.widgets.horizontalplayscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.adapter.ProgramAdapter;

import com.torlatra.app.DimenRes;
import com.torlatra.app.ui.GreedyRecyclerView;
import com.torlatra.app.IdRes;
import com.torlatra.app.LayoutRes;
import com.torlatra.app.api.v2.models.PlayMetaData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Horizontal list of programs. In edit mode only the layout is inflated; the adapter and list stay
 * null, so the setters can't be used there.
 */
public class HorizontalPlayScrollView extends FrameLayout {

    private ProgramAdapter adapter;
    private GreedyRecyclerView recyclerView;
    private TextView moreButton;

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

    public void setItems(List<PlayMetaData> items) {
        adapter.setItems(new ArrayList<Object>(items));
    }

    public void clear() {
        adapter.setItems(Collections.emptyList());
    }

    /**
     * Shows a button with the given text at the bottom end of the strip; a tap on it goes to the
     * listener.
     */
    public void showMoreButton(String text, View.OnClickListener listener) {
        if (moreButton == null) {
            moreButton = new TextView(getContext());
            addView(moreButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        }
        moreButton.setText(text);
        moreButton.setOnClickListener(listener);
        moreButton.setVisibility(VISIBLE);
    }
}
