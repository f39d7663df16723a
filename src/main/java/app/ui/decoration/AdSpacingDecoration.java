/*
 * Sets the offsets around each RecyclerView item based on its layout manager. Every side starts at
 * a quarter of spacing; grid layouts then adjust the outer columns, linear layouts use itemSpacing
 * on the sides with optional vertical gaps, and staggered grids add edge spacing or pad the
 * RecyclerView itself. After that the last item gets lastItemExtra added to its bottom, the
 * per-side exclusion lists zero single sides, and the result is passed to setAdItemOffset. The
 * builder treats -1 as "unset" and copies whichever of spacing and itemSpacing is set first into
 * the other.
 */
package app.ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.torlatra.app.App;
import com.torlatra.app.Dimens;
import com.torlatra.tvadtechimpl.adapters.TvAdItemDecoration;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class AdSpacingDecoration extends TvAdItemDecoration {

  private  boolean          includeVerticalSpacing = false;
  private  boolean          edgeSpacingEnabled     = true;
  private  boolean          fullWidthEdges         = true;
  private  boolean          staggered              = false;
  /**
   * Checked only when staggered is true; a listed position then returns before any offset is
   * written.
   */
  private  List<Integer>    excludedPositions      = new LinkedList<>();
  private  List<Integer>    topExcludedPositions      = new LinkedList<>();
  private  List<Integer>    bottomExcludedPositions      = new LinkedList<>();
  private  List<Integer>    leftExcludedPositions      = new LinkedList<>();
  private  List<Integer>    rightExcludedPositions      = new LinkedList<>();
  private  int              itemSpacing;
  private  int              spacing;
  /**
   * Any value above -1 is added to the bottom of the last adapter item; the single-int constructor
   * leaves it 0, which adds nothing.
   */
  private int lastItemExtra;
  private  boolean          horizontal;

  /**
   * Both spacing values get the same number, edge spacing stays enabled, and no positions are
   * excluded, unlike the builder, which excludes position 0.
   */
  public AdSpacingDecoration(int spacing) {
    this.spacing = spacing;
    this.itemSpacing = spacing;
    this.includeVerticalSpacing = false;
  }

  public AdSpacingDecoration(AdSpacingBuilder builder) {
    this.spacing                = builder.spacing;
    this.itemSpacing            = builder.itemSpacing;
    this.horizontal             = builder.horizontal;
    this.includeVerticalSpacing = builder.includeVerticalSpacing;
    this.edgeSpacingEnabled     = builder.edgeSpacingEnabled;
    this.fullWidthEdges         = builder.fullWidthEdges;
    this.staggered              = builder.staggered;
    this.excludedPositions      = builder.excludedPositions;
    this.lastItemExtra      = builder.lastItemExtra;
    this.topExcludedPositions = builder.topExcludedPositions;
    this.bottomExcludedPositions = builder.bottomExcludedPositions;
    this.leftExcludedPositions = builder.leftExcludedPositions;
    this.rightExcludedPositions = builder.rightExcludedPositions;
  }

  /**
   * Full-span items are never treated as first or last, so they keep their side offsets.
   */
  private boolean isFirstInRow(final boolean spanFull, final int spanIndex) {
    return !spanFull && spanIndex == 0;
  }

  private boolean isLastInRow(
      final boolean spanFull, final int spanIndex, final int totalCount
  ) {
    return !spanFull && spanIndex == totalCount - 1;
  }



  /**
   * getDimension returns pixels as a float, and the cast drops the fraction.
   */
  public static AdSpacingDecoration createDefault() {
    return new AdSpacingBuilder()
        .setItemSpacing((int) App.getAppContext().getResources().getDimension(Dimens.itemSpacing))
        .setSpacing((int) App.getAppContext().getResources().getDimension(Dimens.spacing))
        .setEdgeSpacingEnabled(true).setIncludeVerticalSpacing(true)
        .build();
  }

  @Override
  public void getItemOffsets(
      Rect outRect, View view, final RecyclerView parent, RecyclerView.State state
  ) {
    // Whatever super writes into outRect is overwritten below, because all four sides are
    // reassigned.
    super.getItemOffsets(outRect, view, parent, state);
    final int position = parent.getChildAdapterPosition(view);

    // -1 is RecyclerView's no-position value, as for a view being removed, so no offsets are set.
    if (position == -1) {
      return;
    }
    if (excludedPositions.contains(position) && this.staggered) {
      return;
    }
    // -1 is the builder's "unset" value; it is turned into 0 in the field itself, so this happens
    // once.
    if (this.itemSpacing == -1) {
      this.itemSpacing = 0;
    }
    if (this.spacing == -1) {
      this.spacing = 0;
    }

    // Adjust the values of spacing for between items.
    int spacingMerge = spacing / 4;

        // Each side gets spacing / 4, for example 4 px from spacing 16, so two neighbouring items
        // leave an 8 px gap.
        outRect.top = spacingMerge;
        outRect.bottom = spacingMerge;
        outRect.left = spacingMerge;
        outRect.right = spacingMerge;


    if (parent.getLayoutManager() instanceof GridLayoutManager) {
      final int  spanSize    = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup()
          .getSpanSize(position);
      final int  spanCount   = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
      final boolean spanFull    = spanSize == spanCount;
      final int  spanIndex   = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup()
          .getSpanIndex(position, spanCount);

      // Full-width items drop their side offsets unless fullWidthEdges is set.
      if (spanFull && !this.fullWidthEdges) {
        outRect.left = 0;
        outRect.right = 0;
      }

      // With spanCount 3, span index 0 gets itemSpacing on the left, index 2 on the right, and
      // index 1 keeps the quarter spacing on both sides; disabling edge spacing makes those outer
      // sides 0.
      if (isFirstInRow(spanFull, spanIndex)) {
        outRect.left = edgeSpacingEnabled ? this.itemSpacing : 0;
      } else if (isLastInRow(spanFull, spanIndex, spanCount)) {
        outRect.right = edgeSpacingEnabled ? this.itemSpacing : 0;
      }

    } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
      // Linear lists put itemSpacing on both sides and add vertical gaps only when
      // includeVerticalSpacing is set; the first item's top becomes the full spacing.
      outRect.right = outRect.left = this.itemSpacing;
      outRect.top = 0; outRect.bottom = 0;
      if (this.includeVerticalSpacing) {
        outRect.top = spacingMerge;
        outRect.bottom = spacingMerge;
      }
      if (position == 0) {
        outRect.top = this.spacing;
      }

    } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
      boolean spanFull;
      // In staggered mode each item counts as full span, so the padding step below is skipped;
      // outer columns instead add one more quarter spacing, for example a left of 4 becoming 8.
      if (staggered) {
        int totalSpanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view
            .getLayoutParams()).getSpanIndex();
        spanFull = true;
        if (isFirstInRow(false, spanIndex)) {
          outRect.left += spacingMerge;
        } else if (isLastInRow(false, spanIndex, totalSpanCount)) {
          outRect.right += spacingMerge;
        }
      } else {
        // Otherwise only items whose layout params say full span are treated as full span.
        spanFull = view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams &&
            ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).isFullSpan();
      }

      // The first non-full-span item pads the RecyclerView by the quarter spacing on all sides;
      // the left-padding check stops this from repeating on later items, and turning off
      // clipToPadding lets items scroll into the padding.
      if (!spanFull && parent.getPaddingLeft() != spacingMerge) {
        parent.setPadding(spacingMerge, spacingMerge, spacingMerge, spacingMerge);
        parent.setClipToPadding(false);
      }
    }

    if (lastItemExtra > -1) {
      if (position == parent.getAdapter().getItemCount() - 1) {
        outRect.bottom += lastItemExtra;
      }
    }

    // Applied last so a listed side is zero even after the edge and last-item adjustments.
    outRect.left = leftExcludedPositions.contains(position) ? 0 : outRect.left;
    outRect.right = rightExcludedPositions.contains(position) ? 0 : outRect.right;
    outRect.top = topExcludedPositions.contains(position) ? 0 : outRect.top;
    outRect.bottom = bottomExcludedPositions.contains(position) ? 0 : outRect.bottom;

    // The ad hook runs after all spacing is set and may change outRect further.
    setAdItemOffset(outRect, view, parent, state);
  }

  /**
   * Builder for {@link AdSpacingDecoration}
   */
  public static class AdSpacingBuilder {

    private boolean       includeVerticalSpacing = false;
    /**
     * -1 marks these as unset; setSpacing and setItemSpacing each fill the other when it is still
     * -1.
     */
    private int           spacing     = -1;
    private int           itemSpacing = -1;
    private int           lastItemExtra = -1;
    private boolean       horizontal;
    /**
     * Defaults to false here, while the single-int constructor of the decoration leaves edge
     * spacing on.
     */
    private boolean       edgeSpacingEnabled;
    private boolean       fullWidthEdges              = true;
    private boolean       staggered                   = false;
    private List<Integer> excludedPositions           = new LinkedList<>();
    private List<Integer> topExcludedPositions           = new LinkedList<>();
    private List<Integer> bottomExcludedPositions           = new LinkedList<>();
    private List<Integer> leftExcludedPositions           = new LinkedList<>();
    private List<Integer> rightExcludedPositions           = new LinkedList<>();

    /**
     * Position 0 is excluded by default.
     */
    public AdSpacingBuilder() {
      // Arrays.asList gives a fixed-size list holding only position 0.
      excludedPositions = Arrays.asList(0);
    }

    /**
     *
     * @param spacing spacing between items
     * @return itself
     */
    public AdSpacingBuilder setSpacing(int spacing) {
      // For example, setSpacing(16) alone sets both values to 16, while setItemSpacing(8) first
      // then setSpacing(16) keeps 8 and 16.
      this.spacing = spacing;
      if (itemSpacing == -1) {
        itemSpacing = spacing;
      }
      return this;
    }

    /**
     *
     * @param includeVerticalSpacing Include spacing in between content items vertically.
     * @return itself
     */
    public AdSpacingBuilder setIncludeVerticalSpacing(boolean includeVerticalSpacing) {

      this.includeVerticalSpacing = includeVerticalSpacing;
      return this;
    }

    public AdSpacingDecoration build() {
      return new AdSpacingDecoration(this);
    }

    /**
     * Mirrors setSpacing: spacing copies this value only if it is still unset.
     */
    public AdSpacingBuilder setItemSpacing(int itemSpacing) {
      this.itemSpacing = itemSpacing;
      if (spacing == -1) {
        spacing = itemSpacing;
      }
      return this;
    }

    public AdSpacingBuilder setEdgeSpacingEnabled(boolean edgeSpacingEnabled) {
      this.edgeSpacingEnabled = edgeSpacingEnabled;
      return this;
    }


  }
}
