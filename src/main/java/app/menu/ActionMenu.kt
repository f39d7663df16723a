/*
 * Shows a popup menu anchored to a view, with a coloured title item and coloured move and delete
 * items. Clicking move or delete reports the matching MenuAction to the caller's callback, so only
 * MoveAction and DeleteAction come from this menu.
 */
package app.menu

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.view.MenuCompat
import com.torlatra.app.ColorIds
import com.torlatra.app.LayoutResources
import com.torlatra.app.ViewIds

public class ActionMenu {
    public fun show(context: Context, menuTitle: String, anchorView: View, onActionMove: (MenuAction) -> Unit) {
        val popup = PopupMenu(context, anchorView)
        // The title, move and delete items looked up below must exist in this inflated layout.
        popup.menuInflater.inflate(LayoutResources.action_menu, popup.menu)
        val titleMenu = popup.menu.findItem(ViewIds.action_title)
        val titleMenuString = SpannableString(menuTitle)
        // Colours the whole title text by spanning it from 0 to its length.
        titleMenuString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, ColorIds.title_text)), 0, titleMenuString.length, 0)
        titleMenu.setTitle(titleMenuString)

        // One span object is applied to both the move and delete titles.
        val redTextSpan = ForegroundColorSpan(ContextCompat.getColor(context, ColorIds.action_text))
        val moveMenu = popup.menu.findItem(ViewIds.action_move)
        val moveMenuString = SpannableString(moveMenu.title)
        moveMenuString.setSpan(redTextSpan, 0, moveMenuString.length, 0)
        moveMenu.setTitle(moveMenuString)
        // Returning true marks the click as handled, so it is not passed on to any other menu
        // click listener.
        moveMenu.setOnMenuItemClickListener {
            onActionMove(MenuAction.MoveAction)
            true
        }

        val deleteMenu= popup.menu.findItem(ViewIds.action_delete)
        val deleteMenuString = SpannableString(deleteMenu.title)
        deleteMenuString.setSpan(redTextSpan, 0, deleteMenuString.length, 0)
        deleteMenu.setTitle(deleteMenuString)
        deleteMenu.setOnMenuItemClickListener {
            onActionMove(MenuAction.DeleteAction)
            true
        }
        // Draws dividers between the item groups defined in the inflated layout.
        MenuCompat.setGroupDividerEnabled(popup.menu, true)
        popup.show()
    }
}
