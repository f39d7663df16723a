/*
 * The view side of a program list screen: it binds views, picks the list layout, builds the
 * delegate adapter, and shows the items, progress and error state pushed through
 * ProgramListContractView. The order of calls matters. onViewCreated binds the views, initialize
 * creates the adapter, and setPrograms fills it. unbind releases the ButterKnife binding.
 */
package com.torlatra.app.collections.programlist.ui

import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.torlatra.app.DeviceUtils
import com.torlatra.app.ViewIds
import com.torlatra.app.adapters.layoumanagers.TvGridLayoutManager
import com.torlatra.tvadtechimpl.placements.PlacementSponsorPanorama
import list.ListItem
import ads.PanoramaAdDelegate
import contract.ProgramListContractView
import uimodel.ProgramListUiModel
import adapter.ProgramListAdapter
import programitems.ProgramListHeaderItem
import programitems.ProgramListSpanItem
import itemdelegate.ProgramListItemDelegate

class ProgramListView(private val context: Context) : ProgramListContractView {
    @BindView(ViewIds.recyclerView)
    lateinit var recyclerView: RecyclerView
    @BindView(ViewIds.progressBar)
    lateinit var progressBar: ProgressBar
    @BindView(ViewIds.errorRefreshButton)
    lateinit var errorRefreshButton: ImageButton
    @BindView(ViewIds.fragmentError)
    lateinit var fragmentError: View


    private lateinit var adapter: ProgramListAdapter
    private lateinit var unbinder: Unbinder

    override fun onViewCreated(view: View) {
        unbinder = ButterKnife.bind(this, view)
        // On TV the list is a grid with span count 2; elsewhere it is a plain vertical list.
        if (DeviceUtils.isTv()) {
            val gridLayoutManager = TvGridLayoutManager(context, 2)
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Reads adapter.items, so initialize must set the lateinit adapter before the
                    // grid lays out rows, or this throws.
                    val item = adapter.items[position]
                    // A ProgramListSpanItem takes one of the two spans, so two of them sit side by
                    // side; the header and all other items take both spans and fill the row.
                    return if (item is ProgramListSpanItem ) 1 else 2
                }
            }
            recyclerView.layoutManager = gridLayoutManager
        } else {
            recyclerView.layoutManager = LinearLayoutManager(context)
        }
    }


    companion object

    override fun initialize(uiModel: ProgramListUiModel) {
        adapter = ProgramListAdapter(
            ProgramListHeaderDelegate(),
            ProgramListItemDelegate(),
            PanoramaAdDelegate(context, PlacementSponsorPanorama().getRequestInventoryCode())
        )
        recyclerView.adapter = adapter
        errorRefreshButton.setOnClickListener { uiModel.onRefresh.invoke() }

    }

    override fun setPrograms(header: ProgramListHeaderItem?, programsItems: List<ListItem>) {
        // A non-null header goes to position 0, ahead of the programs, so one header and 10
        // programs give 11 items; with a null header the programs are used as given.
        adapter.items = header?.let { listOf(it)+programsItems } ?: programsItems
        adapter.notifyDataSetChanged()
    }


    override fun unbind() {
        unbinder.unbind()
    }

    override fun showProgress() {
        progressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    override fun showError() {
        fragmentError.visibility = View.VISIBLE
    }

    override fun hideError() {
        fragmentError.visibility = View.GONE
    }
}
