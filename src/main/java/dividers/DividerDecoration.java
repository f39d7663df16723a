/*
 * Puts a divider under chosen rows of a RecyclerView in two steps. getItemOffsets reserves size
 * pixels below each such row, and onDraw fills that gap with the paint colour. Both steps ask
 * hasDivider, so the reserved space and the drawn line always agree.
 */
package dividers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import sections.SectionAdapter;

/**
 * Draws a line of one colour and size under the rows that the visibility provider picks. With a
 * section adapter, a row followed by a section header gets no line.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    /** Whether the row at the position gets a divider under it. */
    public interface VisibilityProvider {
        boolean isVisible(int position, RecyclerView parent);
    }

    private final Paint paint = new Paint();
    private final int size;
    private final VisibilityProvider visibilityProvider;
    private final SectionAdapter sectionAdapter;

    private DividerDecoration(Builder builder) {
        paint.setColor(builder.color);
        size = builder.size;
        visibilityProvider = builder.visibilityProvider;
        sectionAdapter = builder.sectionAdapter;
    }

    /**
     * A row gets a divider only if it has an adapter position, the visibility provider (when set)
     * accepts it, and the section adapter (when set) reports no header next. With neither provider
     * set, every positioned row gets one.
     */
    private boolean hasDivider(int position, RecyclerView parent) {
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        if (visibilityProvider != null && !visibilityProvider.isVisible(position, parent)) {
            return false;
        }
        return sectionAdapter == null || !sectionAdapter.isNextItemHeader(position, parent);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Only the bottom offset is used. A row without a divider gets 0, and a Builder never
        // given sizeRes leaves size at 0, so no space is reserved.
        outRect.set(0, 0, 0, hasDivider(parent.getChildAdapterPosition(view), parent) ? size : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(parent.getChildAdapterPosition(child), parent)) {
                // The rectangle spans the child's width and exactly the reserved gap: a child
                // whose bottom is at 120 px, with size 2, gets a line from 120 to 122.
                canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            }
        }
    }

    public static class Builder {
        private final Context context;
        private int color;
        private int size;
        private VisibilityProvider visibilityProvider;
        private SectionAdapter sectionAdapter;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder colorRes(int colorRes) {
            // Colour and size are resolved from resources when each Builder method is called, not
            // at build, so the context must be able to read them then.
            color = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder sizeRes(int sizeRes) {
            size = context.getResources().getDimensionPixelSize(sizeRes);
            return this;
        }

        public Builder visibilityProvider(VisibilityProvider visibilityProvider) {
            this.visibilityProvider = visibilityProvider;
            return this;
        }

        public Builder sectionAdapter(SectionAdapter sectionAdapter) {
            this.sectionAdapter = sectionAdapter;
            return this;
        }

        public DividerDecoration build() {
            return new DividerDecoration(this);
        }
    }
}
