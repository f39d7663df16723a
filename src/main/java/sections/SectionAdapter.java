/*
 * Wraps another RecyclerView adapter and merges its rows with header rows from a SectionListener
 * into one list of global positions. Headers live in a SparseArray keyed by global position.
 * isHeader, toWrappedPosition and toAdapterPosition convert between global and wrapped positions,
 * so view-type, id and bind calls either build a header or pass the converted position to the
 * wrapped adapter. An observer registered in setWrappedAdapter turns each change in the wrapped
 * adapter into shifted notifications here and rebuilds the headers through updateSections. The
 * same adapter also answers spacing and sticky-header queries from the decoration classes.
 */
package sections;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlatra.app.Dimens;

import decoration.Decorations;
import decoration.StickyHeaders;

import java.util.List;

import app.util2.CollectionUtils;
import app.util2.ViewUtils;

/**
 * Adapter wrapping another adapter and inserting section headers at the positions
 * given by a {@link SectionListener}.
 * The wrapped adapter must hold items sorted or the sections will be messed up.
 * The list is not sorted internally.
 */
public class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements Decorations.SpacingProvider, StickyHeaders.StickyHeaderListener {

    /**
     * Spacing in pixels returned for non-header rows by getItemSpacing and getDecorationType. It
     * is converted from 16dp once, when the class loads.
     */
    private static final int headerMargin = (int) ViewUtils.dpToPx(16f);
    /**
     * onCreateViewHolder tests for this type before delegating. A wrapped adapter that also used
     * 1212 would get header holders for those rows.
     */
    private static final int headerViewType = 1212;
    private final Context context;
    private int headerLayout;
    private int headerTextViewId;
    private SectionListener listener;
    /**
     * While false, getItemCount reports 0, so headers vanish too. Every observer callback resets
     * it to whether the wrapped adapter has any items.
     */
    private boolean visible = true;
    /**
     * Key is the header's global position, and it equals the stored Section's position field.
     * Iterating by index therefore gives headers in ascending position order.
     */
    private SparseArray<Section> sections = new SparseArray<>();
    /**
     * Last nonzero top padding seen on a header view. It restores the padding when a recycled
     * holder that was zeroed for the first header is reused lower down.
     */
    private int savedPaddingTop;
    private RecyclerView.Adapter wrappedAdapter;
    private int topMargin;
    /**
     * Added to each Section's offset on every updateSections, which pushes all headers down by
     * this many wrapped rows.
     */
    private int sectionOffset = 0;
    private boolean sectionsEnabled = true;
    private boolean firstItemNoTopMargin = false;
    /**
     * When not -1, getItemSpacing and getDecorationType return this value for every position.
     */
    private int fixedHeaderType = -1;
    private int itemWidth = -1;

    /**
     * Throws IllegalStateException on a null listener. The wrapped adapter may be null here, but
     * setWrappedAdapter must then be called before getItemCount runs, because getItemCount reads
     * the wrapped adapter while visible is true.
     */
    public SectionAdapter(Context context, int headerLayout, int headerTextViewId,
                          RecyclerView.Adapter wrapped, SectionListener listener) {
        this.headerLayout = headerLayout;
        this.headerTextViewId = headerTextViewId;
        this.context = context;
        this.listener = listener;
        this.topMargin = ViewUtils.getDimensionPixelSize2(Dimens.section_header_top_margin);

        if (this.listener == null) {
            throw new IllegalStateException("RecyclerSectionListener should not be null!");
        }

        if (wrapped != null) {
            setWrappedAdapter(wrapped);
        }
    }

    /**
     * Rebuilds the header map from the listener, then notifies a removal for each title that is
     * gone and an insert for each new title. Sections are compared by title alone, so a header that
     * only moved position sends no notification.
     */
    private void updateSections() {
        if (!sectionsEnabled) {
            clearSections();
            return;
        }

        // updateSections assigns positions in the order of this list, so it should be ordered by
        // offset.
        List<Section> items = this.listener.getSections();

        // The old map is snapshotted before clearing so that its titles and positions can be
        // compared afterwards.
        List<Section> oldSections = CollectionUtils.sparseToList(sections);
        int i = 0;
        sections.clear();
        for (Section section : items) {
            // Each earlier header pushes this one down by one row. Example: offsets 0 and 3 with
            // sectionOffset 0 give positions 0 and 3+1=4.
            section.offset += sectionOffset;
            section.position = i + section.offset;
            // Positions grow with i when offsets are ordered, so keys arrive ascending, which is
            // the cheap case for SparseArray.append.
            this.sections.append(section.position, section);
            i++;
        }

        List<Section> deltas =
                CollectionUtils.symmetricDifference(items, oldSections);

        // Sections that are gone are reported as removed at their old positions, last first, then
        // the new ones are reported as inserted.
        for (int d = oldSections.size() - 1; d >= 0; d--) {
            if (!items.contains(oldSections.get(d))) {
                notifyItemRemoved(oldSections.get(d).position);
            }
        }
        for (Section delta : deltas) {
            if (items.contains(delta)) {
                notifyItemInserted(delta.position);
            }
        }
    }

    /**
     * Headers get their margin, title, colors and padding set here. Other rows go to the wrapped
     * adapter at the converted position. A null payload list selects the two-argument bind, which
     * is how the plain onBindViewHolder arrives.
     */
    private void bindItem(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (isHeader(position)) {
            RecyclerView.LayoutParams lp =
                    (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // Example: a header at global 0 with firstItemNoTopMargin set gets margin 0; every
            // other header gets topMargin.
            lp.topMargin = position == 0 && firstItemNoTopMargin ? 0 : topMargin;
            holder.itemView.setLayoutParams(lp);

            TextView titleView = ((SectionViewHolder) holder).titleView;
            Section currentSection = sections.get(position);
            titleView.setText(currentSection.title);

            // Integer.MIN_VALUE means no color was given. In that case the recycled view keeps
            // whatever text or background color it already had.
            if (currentSection.getTextColor() != Integer.MIN_VALUE) {
                titleView.setTextColor(currentSection.getTextColor());
            }
            if (currentSection.getBackgroundColor() != Integer.MIN_VALUE) {
                holder.itemView.setBackgroundColor(currentSection.getBackgroundColor());
            }

            // The first header after the offset gets no top padding, the others get the saved one
            if (sectionOffset > 0) {
                View itemview = holder.itemView;
                // Any nonzero top padding is remembered before it might be zeroed. Example with
                // sectionOffset 2: the header at global 2 gets padding 0, and a header at 7 gets
                // the saved value.
                if (itemview.getPaddingTop() > 0) {
                    savedPaddingTop = itemview.getPaddingTop();
                }
                if (position - sectionOffset == 0) {
                    itemview.setPadding(itemview.getPaddingLeft(), 0,
                            itemview.getPaddingRight(), itemview.getPaddingBottom());
                } else {
                    itemview.setPadding(itemview.getPaddingLeft(), savedPaddingTop,
                            itemview.getPaddingRight(), itemview.getPaddingBottom());
                }
            }

        } else {
            if (payloads == null) {
                wrappedAdapter.onBindViewHolder(holder, toWrappedPosition(position));
            } else {
                wrappedAdapter.onBindViewHolder(holder, toWrappedPosition(position), payloads);
            }
        }
    }

    /**
     * Removals are notified from the highest key down, so each reported position is still valid
     * when it is sent. The map is cleared only after all notices are out.
     */
    private void clearSections() {
        for (int i = sections.size() - 1; i >= 0; i--) {
            int key = sections.keyAt(i);
            Section obj = sections.get(key);
            notifyItemRemoved(obj.position);
        }
        sections.clear();
    }

    /**
     * The argument is an index into the map, not a position. Every header with index at or above
     * it is notified as removed, from last to first, and the map is rebuilt from the rest.
     * Example: three headers and 1 keep only index 0; zero or less removes all of them.
     */
    private void removeSectionsAfter(int position) {
        List<Section> oldSections = CollectionUtils.sparseToList(sections);

        for (int i = sections.size() - 1; i >= position; i--) {
            int key = sections.keyAt(i);
            Section obj = sections.get(key);
            notifyItemRemoved(obj.position);
            oldSections.remove(obj);
        }

        sections.clear();
        for (Section section : oldSections) {
            sections.append(section.position, section);
        }
    }

    private boolean hasSectionChanges() {

        // Section.equals compares titles only, so a header that keeps its title but changes offset
        // does not count as a change here.
        List<Section> sections = listener.getSections();
        List<Section> oldSections = CollectionUtils.sparseToList(this.sections);

        List<Section> delta = CollectionUtils.symmetricDifference(sections, oldSections);

        return delta.size() > 0;
    }

    /**
     * Affects positions only at the next updateSections; headers already in the map keep their
     * keys.
     */
    public SectionAdapter setSectionOffset(int sectionOffset) {
        this.sectionOffset = sectionOffset;
        return this;
    }

    /**
     * Read when a header is bound, so rows already on screen keep the old margin until they are
     * rebound.
     */
    public SectionAdapter setTopMargin(int margin) {
        this.topMargin = margin;
        return this;
    }

    /** The width in pixels that every row gets, headers included; -1 keeps the layouts' own width. */
    public SectionAdapter setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
        return this;
    }

    /**
     * @param position Position
     * @return Size of the spacing: 0 for headers, the default margin for other items
     */
    @Override
    public int getItemSpacing(int position, RecyclerView parent) {
        // A fixed value set in fixedHeaderType overrides the header-or-item choice for every
        // position.
        if (fixedHeaderType != -1) {
            return fixedHeaderType;
        } else if (!isHeader(position)) {
            return headerMargin;
        }
        return 0;
    }

    /**
     * @param position Position
     * @return Is there a header at the position after this one (position+1)?
     */
    @Override
    public boolean isNextItemHeader(int position, RecyclerView parent) {
        // The bound check keeps the last row from probing one past the end.
        return (position + 1) < getItemCount() && isHeader(position + 1);
    }

    /**
     * Makes the same three-way choice as getItemSpacing: the fixed value, headerMargin for items,
     * or 0 for headers.
     */
    @Override
    public int getDecorationType(int position, RecyclerView parent) {
        if (fixedHeaderType != -1) {
            return fixedHeaderType;
        } else if (!isHeader(position)) {
            return headerMargin;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        // Total is wrapped rows plus header rows. Example: 10 items in 3 sections give 13.
        return visible ? this.wrappedAdapter.getItemCount() + sections.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        if (isHeader(position)) {
            // Header ids count down from Integer.MAX_VALUE by index in the map: the first header
            // gets MAX_VALUE, the second MAX_VALUE-1. They differ from wrapped ids only while
            // wrapped ids stay below that range.
            return Integer.MAX_VALUE - sections.indexOfKey(position);
        } else {
            return wrappedAdapter.getItemId(toWrappedPosition(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return headerViewType;
        } else {
            int type = wrappedAdapter.getItemViewType(toWrappedPosition(position));
            return type;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem(holder, position, null);
    }

    /**
     * Header views are inflated against the parent for its layout params but not attached to it. A
     * set itemWidth overrides the width of wrapped rows as well as headers.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder;
        if (viewType == headerViewType) {
            final View view = LayoutInflater.from(context)
                    .inflate(headerLayout, parent, false);
            holder = new SectionViewHolder(view, headerTextViewId);
        } else {
            holder = wrappedAdapter.onCreateViewHolder(parent, viewType);
        }
        if (itemWidth != -1 && holder.itemView.getLayoutParams() != null) {
            holder.itemView.getLayoutParams().width = itemWidth;
        }
        return holder;
    }

    /**
     * Registers an observer on the given adapter, so each of its change events is translated into
     * this adapter's positions and the headers are rebuilt.
     */
    public SectionAdapter setWrappedAdapter(final RecyclerView.Adapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
        this.wrappedAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

            // adapterPosition - positionStart is the number of headers before the changed range.
            // When the titles changed, the headers from that index on are removed, the range is
            // reported changed, and updateSections then re-inserts headers. Example: wrapped start
            // 5 mapped to global 7 means headers from index 2 on are dropped.
            private void notifyRangeChanged(int positionStart, int itemCount, Object payload) {
                visible = SectionAdapter.this.wrappedAdapter.getItemCount() > 0;
                final int adapterPosition = toAdapterPosition(positionStart);
                if (hasSectionChanges()) {
                    removeSectionsAfter(adapterPosition - positionStart);
                    if (payload != null) {
                        notifyItemRangeChanged(adapterPosition, itemCount, payload);
                    } else {
                        notifyItemRangeChanged(adapterPosition, itemCount);
                    }
                    updateSections();
                } else {
                    if (payload != null) {
                        notifyItemRangeChanged(adapterPosition, itemCount, payload);
                    } else {
                        notifyItemRangeChanged(adapterPosition, itemCount);
                    }
                }
            }

            @Override
            public void onChanged() {
                // A full change rebuilds all headers and then refreshes every row.
                visible = SectionAdapter.this.wrappedAdapter.getItemCount() > 0;

                updateSections();
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyRangeChanged(positionStart, itemCount, null);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                visible = SectionAdapter.this.wrappedAdapter.getItemCount() > 0;
                // Headers are rebuilt first so toAdapterPosition counts any header the new items
                // bring.
                updateSections();

                final int adapterPosition = toAdapterPosition(positionStart);
                notifyItemRangeInserted(adapterPosition, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                visible = SectionAdapter.this.wrappedAdapter.getItemCount() > 0;
                final int adapterPosition = toAdapterPosition(positionStart);

                //try to determine if we need to remove any sections.
                int extraItemCount = 0;
                // Example: header at 3, item at 4, header at 5. Removing that item deletes the
                // header at 3 from the map without its own notice, and the removal is widened to
                // rows 3..4. isHeader returns false for -1, so a removal at global 0 does not
                // match.
                if (SectionAdapter.this.isHeader(adapterPosition - 1) &&
                        SectionAdapter.this.isHeader(adapterPosition + 1)) {
                    //the removed item is between two headers so remove the previous header
                    extraItemCount = 1;
                    sections.delete(adapterPosition - 1);
                } else if (SectionAdapter.this.isHeader(adapterPosition - 1) &&
                        positionStart == SectionAdapter.this.wrappedAdapter.getItemCount()) {
                    //last item and previous is a header so remove the previous header
                    extraItemCount = 1;
                    sections.delete(adapterPosition - 1);
                }
                notifyItemRangeRemoved(adapterPosition - extraItemCount, itemCount + extraItemCount);
                updateSections();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                visible = SectionAdapter.this.wrappedAdapter.getItemCount() > 0;
                // After clearSections the map is empty, so wrapped and global positions coincide
                // and the move is reported unshifted before the headers return.
                clearSections();
                notifyItemMoved(fromPosition, toPosition);
                updateSections();
            }
        });
        return this;
    }

    public SectionAdapter setFirstItemNoTopMargin(boolean topMargin) {
        this.firstItemNoTopMargin = topMargin;
        return this;
    }

    /**
     * @param position Global position, which includes header positions
     * @return True, If the item is header
     */
    public boolean isHeader(int position) {
        // Any position with no key, including negative ones, yields null and so false.
        return this.sections.get(position) != null;
    }

    /**
     * @param position The position of the item, which does not include any header positions
     * @return The global position that corresponds to this wrapped item, with respect to any added
     * headers
     */
    public int toAdapterPosition(int position) {
        // Walks the headers in ascending order and counts each one placed at or before the wrapped
        // position. Example: headers at offsets 0 and 3 with sectionOffset 0 map wrapped 0 to 1,
        // wrapped 2 to 3 and wrapped 3 to 5.
        int headers = 0;
        for (int i = 0; i < sections.size(); i++) {
            if (sections.valueAt(i).offset == sectionOffset && position == sectionOffset) {
                headers++;
                break;
            } else if (sections.valueAt(i).offset > position) {
                break;
            } else if (sections.valueAt(i).offset == position) {
                headers++;
                break;
            }
            headers++;
        }
        return position + headers;
    }

    public SectionAdapter setSectionsEnabled(boolean sectionsEnabled) {
        this.sectionsEnabled = sectionsEnabled;
        return this;
    }

    /**
     * @param position Global position which includes header positions too
     * @return Position of the actual items only
     */
    public int toWrappedPosition(int position) {
        // Headers have no wrapped row, so -1 is returned for them.
        if (isHeader(position)) {
            return -1;
        }

        int c = 0;
        // Subtracts one for each header placed earlier, stopping at the first that is not, which
        // relies on ascending key order. Example: headers at 0 and 4 map global 5 to wrapped 3.
        for (int i = 0; i < sections.size(); i++) {
            if (sections.valueAt(i).position < position) {
                c--;
            } else {
                break;
            }
        }
        return position + c;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        bindItem(holder, position, payloads);
    }

    /**
     * Interface to a Section List
     */
    public interface SectionListener {
        /**
         * Called on every rebuild and by hasSectionChanges, so it should return the current
         * headers each time.
         */
        List<Section> getSections();
    }

    /**
     * Class denoting a section/header in the sectioned list
     */
    public static class Section {
        CharSequence title;
        /**
         * Global position assigned by updateSections; until then it keeps the default 0.
         */
        int position;
        /**
         * Wrapped index of the section's first row. updateSections adds sectionOffset to it.
         */
        int offset;
        int textColor;
        int backgroundColor;
        int reserved;

        /**
         * The first argument is stored as offset, not position.
         */
        public Section(int position, CharSequence title) {
            this.offset = position;
            this.title = title;

            // bindItem applies a color only when the field differs from this value.
            textColor = Integer.MIN_VALUE;
            backgroundColor = Integer.MIN_VALUE;
            reserved = Integer.MIN_VALUE;
        }

        public int getBackgroundColor() {
            return backgroundColor;
        }

        public int getTextColor() {
            return textColor;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Section)) return false;

            Section sec = (Section) other;

            // Equality uses the title alone, so two headers with the same title are equal wherever
            // they sit. The contains checks in updateSections rely on this, and hashCode matches
            // it.
            return (title != null ? title.equals(sec.title) : sec.title == null);
        }

        @Override
        public int hashCode() {
            return (title != null ? title.hashCode() : 0);
        }
    }

    private static class SectionViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        SectionViewHolder(View itemView, int textViewId) {
            super(itemView);
            // The title view is looked up once per holder; bindItem casts header holders to this
            // class to reach it.
            titleView = (TextView) itemView.findViewById(textViewId);
        }

    }
}
