/*
 * Builds and drives a reorderable list of module entries. createView inflates the layout, wires a
 * ReorderableAdapter with its delegates and attaches drag support through ItemTouchHelper; the
 * show and hide methods then toggle views on the binding. createView must run before any other
 * method, because adapter and itemTouchHelper are lateinit and requireBinding throws while binding
 * is null. Rows are reordered either by dragging, which vibrates on start and on each move, or
 * through a module's menu, which jumps it to the edge of the settings block.
 */
package app.mymodules2

import adapter.DragTouchCallback
import app.mymodules.contract.MyModulesScreen
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.menu.ActionMenu
import app.menu.DividerItemDecoration
import app.menu.MenuAction
import app.ui.binding.ContentListBinding
import app.webview.VibrationManager
import app.modules.settings.MyModulesSettingsModule
import com.torlatra.app.DrawableIds
import settings.LoggedOutHeaderDelegate
import settings.MyModulesSettingsDelegate
import settings.SpacerDelegate
import settings.UiActionDelegate
import ui.UiItem

class MyModulesView(
    private val context: Context,
    private val menuUtils: ActionMenu,
    private val vibrationManager: VibrationManager
) : MyModulesScreen {

    private lateinit var adapter: ReorderableAdapter
    private lateinit var itemTouchHelper: ItemTouchHelper

    private var binding: ContentListBinding? = null
    private val requireBinding get() = binding!!

    /**
     * Replacing the callback makes later moves reach the caller's handler instead of the no-op set
     * in createView. DiffUtil then compares the old list with the new one, so only the rows that
     * changed are updated.
     */
    override fun updateItems(onItemMoved: (List<UiItem>, Int, Int) -> Unit, items: List<UiItem>) {
        adapter.onItemMoved = onItemMoved
        // Before the first update there may be no items; treating that as empty makes the first
        // call dispatch plain insertions.
        val oldItems: List<UiItem> = adapter.getItems() ?: emptyList()
        adapter.setItems(items.toMutableList())
        DiffUtil.calculateDiff(ItemDiffCallback(oldItems, items)).dispatchUpdatesTo(adapter)
    }

    override fun showLoginPrompt(onLogIn: () -> Unit) {
        requireBinding.actionPanel.loginPrompt.visibility = View.VISIBLE
        requireBinding.actionPanel.loginButton.setOnClickListener { onLogIn() }
    }

    override fun showProgress() {
        requireBinding.header.progressIndicator.visibility = View.VISIBLE
        // The header action button is hidden while loading, and neither hideProgress nor hideAll
        // shows it again.
        requireBinding.header.actionButton.visibility = View.GONE
    }

    fun hideProgress() {
        requireBinding.header.progressIndicator.visibility = View.GONE
    }

    override fun showList() {
        requireBinding.recyclerView.visibility = View.VISIBLE
    }

    fun hideList() {
        requireBinding.recyclerView.visibility = View.GONE
    }

    override fun showError() {
        requireBinding.progressBar.visibility = View.VISIBLE
    }

    fun hideError() {
        requireBinding.progressBar.visibility = View.GONE
    }

    fun hideLoginPrompt() {
        requireBinding.actionPanel.loginPrompt.visibility = View.GONE
    }

    override fun hideAll() {
        hideError()
        hideList()
        hideLoginPrompt()
        hideProgress()
    }

    override fun setRefreshListener(onRefresh: () -> Unit) { }

    override fun createView(container: ViewGroup): View {
        binding = ContentListBinding.inflate(LayoutInflater.from(context), container, false)

        requireBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        requireBinding.recyclerView.addItemDecoration(
            DividerItemDecoration(ContextCompat.getDrawable(context, DrawableIds.list_divider)!!)
        )

        // A no-op that stands until updateItems installs the caller's handler.
        val onItemMoved = { _: List<UiItem>, _: Int, _: Int -> }

        val settingsAdapter = MyModulesSettingsDelegate()
        // The menu first runs the module's own callback, with MoveAction mapped to onMoveToTop and
        // DeleteAction to onMoveToBottom, and then reorders the rows with moveModule. Any other
        // action skips the callbacks and is ignored by moveModule.
        settingsAdapter.moreClickListener = { position, moduleName, onMoveToBottom, onMoveToTop, moreView ->
            menuUtils.show(context, moduleName, moreView) { moveType ->
                when (moveType) {
                    MenuAction.MoveAction -> onMoveToTop()
                    MenuAction.DeleteAction -> onMoveToBottom()
                    else -> { }
                }
                moveModule(position, moveType)
            }
        }
        // Dragging begins when the delegate hands a row's holder to this handler. It relies on
        // itemTouchHelper, which is assigned later in this method but before any row can be
        // touched.
        settingsAdapter.clickHandler = { holder -> itemTouchHelper.startDrag(holder) }

        adapter = ReorderableAdapter(
            onItemMoved = onItemMoved,
            settingsAdapter,
            LoggedOutHeaderDelegate(),
            SpacerDelegate(),
            UiActionDelegate(),
        )

        val callback = DragTouchCallback(
            adapter = adapter, onItemStartDrag = { vibrationManager.vibrate() },
            onItemMove = { vibrationManager.vibrate() }
        )
        itemTouchHelper = ItemTouchHelper(callback)
        requireBinding.recyclerView.adapter = adapter
        // The adapter is set on the RecyclerView before the touch helper is attached, so drags act
        // on the list that is already bound.
        itemTouchHelper.attachToRecyclerView(requireBinding.recyclerView)

        requireBinding.actionPanel.loginButton.setOnClickListener { }
        requireBinding.header.actionButton.setOnClickListener { }

        return requireBinding.root
    }

    // Moves the settings module at the given adapter position to the first or the last settings
    // position.
    private fun moveModule(position: Int, moveType: MenuAction) {
        // Settings modules sit in one block that starts at firstSettings.
        val firstSettings = adapter.items.orEmpty().indexOfFirst { it is MyModulesSettingsModule }

        // With settings modules at indices 2 to 5 and a position of 4, MoveAction calls moveItem
        // and commitMove with (4, 2), and DeleteAction calls them with (4, 5). If the list holds
        // no settings module, the index is -1 and is passed on as it is.
        if (moveType == MenuAction.MoveAction) {
            val to = position
            val from = firstSettings
            adapter.moveItem(to, from)
            adapter.commitMove(to, from)
        } else if (moveType == MenuAction.DeleteAction) {
            val from = adapter.items.orEmpty().indexOfLast { it is MyModulesSettingsModule }
            val to = position
            adapter.moveItem(to, from)
            adapter.commitMove(to, from)
        }
    }
}
