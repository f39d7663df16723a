package app.mainmenu

/**
 * One tab of the main menu; id is its index, 0 (guide) to 4 (my page).
 */
data class MainMenuItem(
    val id: Int,
    val nameResId: Int,
    val selectedIconResId: Int,
    val deselectedIconResId: Int,
)
