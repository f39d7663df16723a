/*
 * Drives the my-modules settings screen. createView inflates the layout, binds its views and
 * builds the list with adapter delegates for module, spacer, header and footer rows. Module rows
 * can be reordered by dragging or through a move menu. The contract methods switch between
 * loading, error, logged-out and content states, and feed in new item lists that are diffed
 * against the current ones. createView must run before any other method, because the views and the
 * adapter are only set there.
 */
package com.torlatra.app.settings.modules.my.ui

import com.torlatra.app.ViewIds
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.torlatra.app.R
import com.torlatra.app.settings.modules.common.ui.holders.UiSettingsMyModulesHolder
import com.torlatra.app.ui.widgets.ButtonPlus
import itemtouch.ModulesTouchCallback
import listitems.ListItem
import modulecontract.ModulesViewContract
import moduledelegates.FooterDelegate
import moduledelegates.HeaderDelegate
import moduledelegates.ModuleDelegate
import moduledelegates.SpacerDelegate
import moduleadapter.ModulesAdapter
import moduleadapter.ModulesDiffCallback
import moduleitems.ModuleItem
import moduleui.DividerItemDecoration
import moduleui.MenuUtils
import moduleui.MoveType
import vibration.VibrationManager

class MyModulesView(
    private val context: Context,
    private val menuUtils: MenuUtils,
    private val vibrationManager: VibrationManager
) : ModulesViewContract {
    @BindView(ViewIds.myModulesRecyclerView)
    lateinit var recyclerView: RecyclerView

    @BindView(ViewIds.loggedOut)
    lateinit var loggedOut: ConstraintLayout

    @BindView(ViewIds.loginButton)
    lateinit var loginButton: ButtonPlus

    @BindView(ViewIds.fragmentError)
    lateinit var fragmentError: RelativeLayout

    @BindView(ViewIds.progressBar)
    lateinit var progressBar: ProgressBar

    @BindView(ViewIds.errorRefreshButton)
    lateinit var errorRefreshButton: ImageButton

    private lateinit var itemTouchHelper: ItemTouchHelper
    private var unbinder: Unbinder? = null
    private lateinit var adapter: ModulesAdapter

    /**
     * Reorders one module row in the list after a menu choice. Module rows are taken as
     * contiguous, so a row's position is the first module position plus its index among the
     * modules. For example, Header, Spacer, A, B, C, Footer gives first 2 and last 4; B has module
     * index 1, so it moves from 3 to 2 for top, or from 3 to 4 for bottom.
     */
    private fun moveItem(moduleId: Int, moveType: MoveType) {
        val firstModuleIndex = adapter.items.indexOfFirst { it is ModuleItem }
        val lastModuleIndex = adapter.items.indexOfLast { it is ModuleItem }
        // Position among the module rows only, offset by the first module row below
        val moduleIndex = adapter.items.filterIsInstance<ModuleItem>().indexOfFirst { it.id == moduleId }

        when (moveType) {
            MoveType.Cancel -> {}
            MoveType.MoveToTop -> {
                adapter.moveItems(firstModuleIndex + moduleIndex, firstModuleIndex)
                // moveItems changes the backing list and notifyItemMoved animates the same move,
                // so both calls must use the same indexes.
                adapter.notifyItemMoved(firstModuleIndex + moduleIndex, firstModuleIndex)
            }
            MoveType.MoveToBottom -> {
                adapter.moveItems(firstModuleIndex + moduleIndex, lastModuleIndex)
                adapter.notifyItemMoved(firstModuleIndex + moduleIndex, lastModuleIndex)
            }
        }
    }

    override fun createView(container: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_settings_my_modules, container, false)
        // Binding must happen before any view field below is used.
        unbinder = ButterKnife.bind(this, view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // A missing divider drawable throws here instead of leaving the list without dividers.
        val drawable = ContextCompat.getDrawable(context, R.drawable.divider)!!
        recyclerView.addItemDecoration(DividerItemDecoration(drawable))

        adapter = ModulesAdapter(
            { items -> },
            *arrayOf(
                ModuleDelegate().apply {
                    // Once the menu returns a choice, the row's own move callback runs first, and
                    // then moveItem repeats the move in the list that is shown.
                    setOnMoreOptionsClickListener { moduleId, name, moveToBottom, moveToTop, moreOptions ->
                        menuUtils.showMoveMenu(context, name, moreOptions) {
                            when (it) {
                                MoveType.Cancel -> {}
                                MoveType.MoveToTop -> moveToTop.invoke()
                                MoveType.MoveToBottom -> moveToBottom.invoke()
                            }
                            moveItem(moduleId, it)
                        }
                    }
                    // itemTouchHelper is only assigned after the adapter, but this lambda reads it
                    // when a drag starts, and by then it is set.
                    setOnStartDragListener { itemTouchHelper.startDrag(it) }
                },
                SpacerDelegate(),
                HeaderDelegate(),
                FooterDelegate()
            )
        )
        recyclerView.adapter = adapter
        itemTouchHelper = ItemTouchHelper(
            ModulesTouchCallback(adapter, { vibrationManager.vibrate() }, { vibrationManager.vibrate() })
        )
        itemTouchHelper.attachToRecyclerView(recyclerView)
        return view
    }

    override fun showError() {
        fragmentError.visibility = View.VISIBLE
    }

    /**
     * Each show method only makes its own view visible, so every state is hidden here before one
     * is shown.
     */
    override fun hideStates() {
        hideProgressBar()
        hideRecyclerView()
        hideLoggedOut()
        hideFragmentError()
    }

    /**
     * The moved-items listener is replaced on each call. The old items are read before the list is
     * swapped, and the adapter gets its own copy rather than the caller's list. The diff then
     * dispatches only the rows that changed.
     */
    override fun setItems(onItemMoved: (items: List<ListItem>) -> Unit, items: List<ListItem>) {
        adapter.setOnItemMovedListener(onItemMoved)
        val oldItems = adapter.items.orEmpty()
        adapter.items = ArrayList<ListItem>(items)
        DiffUtil.calculateDiff(
            ModulesDiffCallback(oldItems, items)
        ).dispatchUpdatesTo(adapter)
    }

    fun hideFragmentError() {
        fragmentError.visibility = View.GONE
    }

    fun hideRecyclerView() {
        recyclerView.visibility = View.GONE
    }

    fun hideProgressBar() {
        progressBar.visibility = View.GONE
    }

    override fun setOnRefreshListener(onRefresh: () -> Unit) {
        errorRefreshButton.setOnClickListener { onRefresh.invoke() }
    }

    override fun showContent() {
        recyclerView.visibility = View.VISIBLE
    }

    fun hideLoggedOut() {
        loggedOut.visibility = View.GONE
    }

    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
    }

    /**
     * The log-in click listener is set again on each call, replacing the earlier one.
     */
    override fun showLoggedOut(onLogIn: () -> Unit) {
        loggedOut.visibility = View.VISIBLE
        loginButton.setOnClickListener { onLogIn.invoke() }
    }
}
