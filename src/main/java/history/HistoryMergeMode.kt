/*
 * Three modes for whether history is merged, cleared, or never merged.
 */
package history

enum class HistoryMergeMode {
    MergeIfPossible,
    ClearHistory,
    NeverMerge,
}
