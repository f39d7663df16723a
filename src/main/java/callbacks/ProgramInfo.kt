package callbacks

/**
 * Describes one program item's display and tracking fields, all nullable except isEnabled, plus a
 * click callback.
 */
interface ProgramInfo {
    val slug: String?
    val programId: String?
    val title: String?
    fun onClicked()
    val description: String?
    val genre: String?
    val imageUrl: String?
    val isEnabled: Boolean
    val playProvider: String?
    val campaignId: String?
    val status: String?
}
