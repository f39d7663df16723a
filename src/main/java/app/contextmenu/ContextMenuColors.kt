/*
 * Holds the five colors a context menu uses for its background and for enabled and disabled text
 * and icons, with equality, hashing and string form written out by hand over all five fields.
 */
package app.contextmenu

import androidx.compose.ui.graphics.Color

class ContextMenuColors(
    val backgroundColor: Color,
    val textColor: Color,
    val iconColor: Color,
    val disabledTextColor: Color,
    val disabledIconColor: Color,
) {
    /**
     * Two instances are equal only when all five colors match, whatever their identity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ContextMenuColors) return false

        if (backgroundColor != other.backgroundColor) return false
        if (textColor != other.textColor) return false
        if (iconColor != other.iconColor) return false
        if (disabledTextColor != other.disabledTextColor) return false
        if (disabledIconColor != other.disabledIconColor) return false

        return true
    }

    /**
     * Combines the field hashes with the multiplier 31 in declaration order, so equal instances
     * always hash alike.
     */
    override fun hashCode(): Int {
        var result = backgroundColor.hashCode()
        result = 31 * result + textColor.hashCode()
        result = 31 * result + iconColor.hashCode()
        result = 31 * result + disabledTextColor.hashCode()
        result = 31 * result + disabledIconColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "ContextMenuColors(backgroundColor=$backgroundColor, textColor=$textColor, iconColor=$iconColor, disabledTextColor=$disabledTextColor, disabledIconColor=$disabledIconColor)"
    }
}
