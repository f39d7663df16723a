/*
 * Fills accessibility collection data on an info object from Compose semantics nodes. A container
 * gets its counts copied from its CollectionInfo property or, for a selectable group, inferred
 * from its children that carry Selected. An item gets its row and column from its
 * CollectionItemInfo property or by counting the Selected siblings placed before it. Both inferred
 * paths use isSingleDimension, which reads on-screen positions to decide whether the items form
 * one row or one column, so container and item results agree on orientation.
 */
package app.programlist.accessibility

import accessibility.ModuleChannelScheduleUi
import accessibility.ModuleChannelScheduleUi.CollectionInfoCompat
import accessibility.ModuleChannelScheduleUi.CollectionItemInfoCompat
import androidx.compose.ui.geometry.Offset
import semantics.CollectionInfo
import semantics.CollectionItemInfo
import semantics.SemanticsNode
import semantics.SemanticsProperties
import semantics.getOrNull
import kotlin.math.abs

/**
 * When the node has no CollectionInfo, only a selectable group with at least one Selected child
 * gets collection data; any other node leaves info untouched.
 */
internal fun setCollectionInfo(node: SemanticsNode, info: ModuleChannelScheduleUi) {
    val collectionInfoProperty = node.config.getOrNull(SemanticsProperties.CollectionInfo)
    if (collectionInfoProperty != null) {
        info.setCollectionInfo(collectionInfoProperty.toCollectionInfo())
    } else {
        val collectionItems =
            if (node.config.getOrNull(SemanticsProperties.SelectableGroup) != null) {
                node.children.filter { it.config.contains(SemanticsProperties.Selected) }
            } else emptyList()
        if (collectionItems.isNotEmpty()) {
            // Three Selected children side by side make isSingleDimension true, so obtain receives
            // 1 and 3; stacked vertically they give 3 and 1.
            val isSingleDimension = collectionItems.isSingleDimension()
            info.setCollectionInfo(
                CollectionInfoCompat.obtain(
                    if (isSingleDimension) 1 else collectionItems.size,
                    if (isSingleDimension) collectionItems.size else 1,
                    false,
                    0
                )
            )
        }
    }
}

/**
 * An explicit CollectionItemInfo is set first, but under a non-lazy selectable group parent the
 * computed item info then replaces it.
 */
internal fun setCollectionItemInfo(node: SemanticsNode, info: ModuleChannelScheduleUi) {
    val itemInfoProperty = node.config.getOrNull(SemanticsProperties.CollectionItemInfo)
    if (itemInfoProperty != null) {
        info.setCollectionItemInfo(itemInfoProperty.toCollectionItemInfo(node))
    }

    val parent = node.parent
    if (parent != null && parent.config.getOrNull(SemanticsProperties.SelectableGroup) != null) {
        val parentCollectionInfo = parent.config.getOrNull(SemanticsProperties.CollectionInfo)
        // A parent whose collection info has a negative count is treated as lazy, and the item
        // keeps only its own property info.
        if (parentCollectionInfo == null || !parentCollectionInfo.isLazyCollection()) {
            if (node.config.contains(SemanticsProperties.Selected)) {
                // 1. Collect all items in the parent node that are collection item nodes (have Selected)
                val collectionItems = mutableListOf<SemanticsNode>()
                var currentIndex = 0
                parent.children.forEach { child ->
                    if (child.config.contains(SemanticsProperties.Selected)) {
                        collectionItems.add(child)
                        // 2. Count the items placed before this node
                        if (child.layoutNode.placeOrder < node.layoutNode.placeOrder) {
                            currentIndex++
                        }
                    }
                }

                if (collectionItems.isEmpty()) return

                val isSingleDimension = collectionItems.isSingleDimension()

                // 3. Index of this node among the collection items
                val nextIndex = currentIndex

                // 4. Read the selected state of the node
                val override = node.config.getOrElse(SemanticsProperties.Selected) { false }

                // 5. Set the item info for this node
                val itemInfo =
                    CollectionItemInfoCompat.obtain(
                        if (isSingleDimension) 0 else nextIndex,
                        1,
                        if (isSingleDimension) nextIndex else 0,
                        1,
                        false,
                        override
                    )
                if (itemInfo != null) info.setCollectionItemInfo(itemInfo)
            }
        }
    }
}

private fun CollectionInfo.toCollectionInfo(): CollectionInfoCompat {
    return CollectionInfoCompat.obtain(rowCount, columnCount, false, 0)
}

private fun CollectionItemInfo.toCollectionItemInfo(itemNode: SemanticsNode): CollectionItemInfoCompat {
    return CollectionItemInfoCompat.obtain(
        rowIndex,
        rowSpan,
        columnIndex,
        columnSpan,
        false,
        itemNode.config.getOrElse(SemanticsProperties.Selected) { false }
    )
}

/**
 * Negative counts mark a collection whose size is not known up front.
 */
private fun CollectionInfo.isLazyCollection(): Boolean = rowCount < 0 || columnCount < 0

internal fun SemanticsNode.isLazyContainer(): Boolean =
    config.getOrNull(SemanticsProperties.CollectionInfo) != null ||
        config.getOrNull(SemanticsProperties.SelectableGroup) != null

/**
 * Sums the top-left shifts between neighbours; items at x 0, 100, 200 with y 0 sum to (200, 0) and
 * give true, while equal sums, as for overlapping items, give false.
 */
private fun List<SemanticsNode>.isSingleDimension(): Boolean {
    if (size < 2) return true
    val cornerDiffs = windowed(2) { (current, next) ->
        Offset(
            abs(current.bounds.topLeft.x - next.bounds.topLeft.x),
            abs(current.bounds.topLeft.y - next.bounds.topLeft.y)
        )
    }
    val sumOfCornerDiffs = cornerDiffs.reduce { total, vec -> total + vec }
    return sumOfCornerDiffs.y < sumOfCornerDiffs.x
}
