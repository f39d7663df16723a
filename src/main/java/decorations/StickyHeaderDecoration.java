/*
 * Draws a copy of the current section's header over the top of a RecyclerView. onDrawOver finds
 * the header at or above the first visible row, gets its view from headerView, and shifts it up
 * while the next header scrolls into its place. headerView builds that view from the adapter
 * outside the list and caches it by position and width. An observer on the adapter drops the cache
 * on any data change, so a rebound header shows the new content.
 */
package decorations;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import decoration.StickyHeaders;

/**
 * Keeps the header of the section at the top of a sectioned list drawn over the list while its
 * rows scroll under it; the next header pushes it up. The section provider tells headers apart
 * (decoration type 0), the adapter draws them.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    private final RecyclerView.Adapter adapter;
    private final StickyHeaders.StickyHeaderListener sectionProvider;
    private final int backgroundColor;
    private final int height;
    private int headerPosition = RecyclerView.NO_POSITION;
    private View headerView;

    private StickyHeaderDecoration(Builder builder) {
        this.adapter = builder.adapter;
        this.sectionProvider = builder.sectionProvider;
        this.backgroundColor = ContextCompat.getColor(builder.context, builder.backgroundColorId);
        this.height = builder.context.getResources().getDimensionPixelSize(builder.heightId);
        // The observer is registered here, so the adapter must be set on the Builder before build
        // or this call throws NullPointerException. Every change clears the cached view because
        // its bound content may now be stale.
        this.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headerView = null;
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                headerView = null;
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                headerView = null;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                headerView = null;
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                headerView = null;
            }
        });
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        // The first child on screen decides the section. A child with NO_POSITION, such as one
        // being removed, leaves nothing drawn for that frame.
        int top = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (top == RecyclerView.NO_POSITION) {
            return;
        }
        int header = top;
        // Walks back from the top row to the nearest row of decoration type 0, asking the provider
        // once for each row passed. If no header lies at or above the top row, nothing is drawn.
        while (header >= 0 && !isHeader(header, parent)) {
            header--;
        }
        if (header < 0) {
            return;
        }
        View view = headerView(header, parent);
        // The next header on screen pushes this one up as it reaches it.
        int offset = 0;
        // Child 0 can be skipped: its position is top, which is either the header already found or
        // not a header.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && position > header && isHeader(position, parent)) {
                // With a height of 48 px and the next header's top at 30 px, offset is -18 and the
                // sticky header is drawn 18 px higher. At a top of 48 px or more, offset stays 0.
                offset = Math.min(0, child.getTop() - height);
                break;
            }
        }
        canvas.save();
        canvas.translate(0, offset);
        view.draw(canvas);
        canvas.restore();
    }

    private boolean isHeader(int position, RecyclerView parent) {
        return sectionProvider.getDecorationType(position, parent) == 0;
    }

    @SuppressWarnings("unchecked")
    private View headerView(int position, RecyclerView parent) {
        // Rebuilds when nothing is cached, when the section changed or when the list width
        // changed, because the view was measured and laid out for exactly one width.
        if (headerView == null || headerPosition != position || headerView.getWidth() != parent.getWidth()) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
            View view = holder.itemView;
            view.setBackgroundColor(backgroundColor);
            // The view never joins the view tree, so it is measured and laid out by hand to the
            // list width and the configured height before it can draw.
            view.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, parent.getWidth(), height);
            headerView = view;
            headerPosition = position;
        }
        return headerView;
    }

    public static class Builder {
        private final Context context;
        private int backgroundColorId;
        private int heightId;
        private RecyclerView.Adapter adapter;
        private StickyHeaders.StickyHeaderListener sectionProvider;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setBackgroundColorId(int backgroundColorId) {
            this.backgroundColorId = backgroundColorId;
            return this;
        }

        public Builder setHeightId(int heightId) {
            this.heightId = heightId;
            return this;
        }

        public Builder setAdapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder setSectionProvider(StickyHeaders.StickyHeaderListener sectionProvider) {
            this.sectionProvider = sectionProvider;
            return this;
        }

        public StickyHeaderDecoration build() {
            return new StickyHeaderDecoration(this);
        }
    }
}
