/*
 * Defines two fixed menu entries, each pairing a string resource id with an item id: primary uses
 * 1, secondary 0.
 */
package menu

import com.torlatra.app.StringIds

sealed class MenuItem2(
    private val textResId: Int,
    private val itemId: Int
) {
    fun getItemId(): Int {
        return itemId
    }

    fun getTextResId(): Int {
        return textResId
    }

    object PrimaryItem : MenuItem2(StringIds.primaryItemLabel, 1)
    object SecondaryItem : MenuItem2(StringIds.secondaryItemLabel, 0)
}
