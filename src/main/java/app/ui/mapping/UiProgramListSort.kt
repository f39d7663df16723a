package app.ui.mapping

/**
 * A program list sort option; as a data class it compares by all three fields.
 */
data class UiProgramListSort(
    val identifier: String,
    val title: String,
    val url: String
)
