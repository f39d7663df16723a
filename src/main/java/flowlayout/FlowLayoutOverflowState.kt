package flowlayout

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntSize

/**
 * Describes the overflow behavior of a flow layout, when there is not enough space to
 * display all children.
 *
 * @param type [OverflowType] that will dictate how any extra children beyond those that fit
 * are treated when the content don't fit the container.
 * @param minLinesToShowCollapse The minimum amount of lines to be showed before [OverflowType.ExpandOrCollapseIndicator]
 * will show the collapse indicator.
 * @param minCrossAxisSizeToShowCollapse The minimum cross axis size of the container before
 * [OverflowType.ExpandOrCollapseIndicator] will show the collapse indicator.
 */
class FlowLayoutOverflowState(
        private val type: OverflowType,
        private val minLinesToShowCollapse: Int,
        private val minCrossAxisSizeToShowCollapse: Int
) {
    private var lineCount = 0
    /**
     * -1 means "not set yet". getNoOfItemsShown throws until setNoOfItemsShown or
     * measureOverflowState replaces it.
     */
    private var noOfItemsShown: Int = -1
    private var seeMoreMeasurable: Measurable? = null
    private var seeMorePlaceable: Placeable? = null
    private var collapseMeasurable: Measurable? = null
    private var collapsePlaceable: Placeable? = null
    private var seeMoreSize: IntSize? = null
    private var collapseSize: IntSize? = null
    /**
     * When set, getOverflowInfo asks it for an indicator built for the current item count instead
     * of reusing the cached one.
     */
    private var overflowMeasure: ((isSeeMore: Boolean, noOfMainAxisItemsShown: Int) -> Measurable?)? = null

    /**
     * The type of overflow to show.
     */
    fun getType(): OverflowType = type

    /**
     * Returns [OverflowInfo] containing the [Measurable] for displaying the overflow indicator used in
     * the current [OverflowType], its [Placeable] and its size, or null if no indicator is shown.
     *
     * @param hasNext true if there was at least one item that didn't fit the container and
     * will not be measured.
     * @param lineIndex the index of the current line starting with 0
     * @param totalCrossAxisSize the current size of the container in the cross axis
     */
    internal fun getOverflowInfo(
            hasNext: Boolean,
            lineIndex: Int,
            totalCrossAxisSize: Int
    ): OverflowInfo? {
        when (type) {
            // Visible and Clip never show an indicator.
            OverflowType.Visible, OverflowType.Clip -> return null
            OverflowType.ExpandIndicator, OverflowType.ExpandOrCollapseIndicator -> {
                var measurable: Measurable?
                val size: IntSize?
                val placeable: Placeable?
                if (hasNext) {
                    // hasNext means items were left out, so the see-more indicator is used. The
                    // cached one is the fallback when there is no callback or it returns null.
                    measurable = overflowMeasure?.invoke(true, getNoOfItemsShown()) ?: seeMoreMeasurable
                    size = seeMoreSize
                    // A measurable returned by overflowMeasure has not been measured here, so no
                    // placeable is paired with it and the caller must measure it.
                    placeable = if (overflowMeasure != null) null else seeMorePlaceable
                } else {
                    // The collapse indicator appears only once enough lines and enough cross-axis
                    // size are reached. With minLinesToShowCollapse = 3 it first shows on
                    // lineIndex 2.
                    measurable =
                            if (
                                    lineIndex >= minLinesToShowCollapse - 1 &&
                                            totalCrossAxisSize >= minCrossAxisSizeToShowCollapse
                            ) {
                                overflowMeasure?.invoke(false, getNoOfItemsShown()) ?: collapseMeasurable
                            } else null
                    size = collapseSize
                    placeable = if (overflowMeasure != null) null else collapsePlaceable
                }
                // With no indicator for this case, nothing is reserved.
                measurable ?: return null
                // measureOverflow sets size whenever the matching measurable was measured. Its
                // width holds the main-axis size and its height the cross-axis size.
                return OverflowInfo(measurable, placeable, size!!.packedValue)
            }
        }
    }

    /**
     * Returns the expected size for the overflow indicator used in the current [OverflowType]
     *
     * @param hasNext true if there was at least one item that didn't fit the container and
     * will not be measured.
     * @param lineIndex the index of the current line starting with 0
     * @param totalCrossAxisSize the current size of the container in the cross axis
     */
    internal fun getOverflowSize(hasNext: Boolean, lineIndex: Int, totalCrossAxisSize: Int): IntSize? {
        when (type) {
            OverflowType.Visible, OverflowType.Clip -> return null
            OverflowType.ExpandIndicator -> {
                // ExpandIndicator has no collapse indicator, so when nothing is left over nothing
                // is reserved.
                return if (hasNext) seeMoreSize else null
            }
            OverflowType.ExpandOrCollapseIndicator -> {
                return if (hasNext) seeMoreSize
                else {
                    // This is the same threshold as in getOverflowInfo, written as lineIndex + 1
                    // >= min. The two must stay in step.
                    if (
                            lineIndex + 1 >= minLinesToShowCollapse &&
                                    totalCrossAxisSize >= minCrossAxisSizeToShowCollapse
                    ) {
                        collapseSize
                    } else null
                }
            }
        }
    }

    /**
     * Returns the number of items shown. Throws if it has not been set yet.
     */
    internal fun getNoOfItemsShown(): Int {
        // error() throws IllegalStateException while the value is still the -1 sentinel.
        return noOfItemsShown.takeIf { it != -1 }
                ?: error(
                        "Accessing noOfItemsShown before it is set. " +
                                "Are you calling this in the Composition phase, rather than in " +
                                "the draw phase? Consider our samples on how to use it during the " +
                                "draw phase or consider using ContextualFlowRow/ContextualFlowColumn " +
                                "which initializes this method in the composition phase."
                )
    }

    override fun toString(): String {
        return "FlowLayoutOverflowState(type=$type, " +
                "minLinesToShowCollapse=$minLinesToShowCollapse, " +
                "minCrossAxisSizeToShowCollapse=$minCrossAxisSizeToShowCollapse)"
    }

    /**
     * Only the three constructor settings take part, matching equals. Measured sizes, placeables
     * and counts are excluded, so equality survives remeasuring.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + minLinesToShowCollapse.hashCode()
        result = 31 * result + minCrossAxisSizeToShowCollapse.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlowLayoutOverflowState) return false

        if (type != other.type) return false
        if (minLinesToShowCollapse != other.minLinesToShowCollapse) return false
        return minCrossAxisSizeToShowCollapse == other.minCrossAxisSizeToShowCollapse
    }

    internal fun setLineCount(lineCount: Int) {
        this.lineCount = lineCount
    }

    internal fun setNoOfItemsShown(noOfItemsShown: Int) {
        this.noOfItemsShown = noOfItemsShown
    }

    internal fun measureOverflow(
            measurePolicy: FlowMeasurePolicy,
            seeMoreMeasurable: Measurable?,
            collapseMeasurable: Measurable?,
            constraints: Long
    ) {
        val orientation =
                if (measurePolicy.isHorizontal) Orientation.Horizontal else Orientation.Vertical
        // Zeroing the minimums lets an indicator measure smaller than the container instead of
        // being stretched to its minimum.
        val childConstraints = OrientationConstraints(constraints, orientation)
                .copy(mainAxisMin = 0, crossAxisMin = 0)
                .toBoxConstraints(orientation)
        // The IntSize here is axis-based: width is the main-axis size and height the cross-axis
        // size, whichever way the flow runs. A null placeable gives 0 for both.
        seeMoreMeasurable?.let { measurable ->
            measurable.measureChild(measurePolicy, childConstraints) { placeable ->
                seeMoreSize =
                        IntSize(
                                width = placeable?.let { with(measurePolicy) { it.getMainAxisSize() } } ?: 0,
                                height = placeable?.let { with(measurePolicy) { it.getCrossAxisSize() } }
                                        ?: 0
                        )
                seeMorePlaceable = placeable
            }
            // A null argument leaves the previously stored measurable, size and placeable
            // untouched.
            this.seeMoreMeasurable = seeMoreMeasurable
        }
        collapseMeasurable?.let { measurable ->
            measurable.measureChild(measurePolicy, childConstraints) { placeable ->
                collapseSize =
                        IntSize(
                                width = placeable?.let { with(measurePolicy) { it.getMainAxisSize() } } ?: 0,
                                height = placeable?.let { with(measurePolicy) { it.getCrossAxisSize() } }
                                        ?: 0
                        )
                collapsePlaceable = placeable
            }
            this.collapseMeasurable = collapseMeasurable
        }
    }

    fun measureOverflowState(
            measurePolicy: FlowMeasurePolicy,
            constraints: Long,
            getOverflowMeasurable: ((isSeeMore: Boolean, noOfMainAxisItemsShown: Int) -> Measurable?)
    ) {
        // Set before measuring so getNoOfItemsShown does not throw. Both initial indicators are
        // built as if no items were shown.
        noOfItemsShown = 0
        overflowMeasure = getOverflowMeasurable
        measureOverflow(
                measurePolicy = measurePolicy,
                seeMoreMeasurable = getOverflowMeasurable(true, 0),
                collapseMeasurable = getOverflowMeasurable(false, 0),
                constraints = constraints
        )
    }
}
