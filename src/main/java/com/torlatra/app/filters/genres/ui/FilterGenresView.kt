/*
 * Builds and runs the genre filter screen behind the GenresView interface, in the same way as the
 * country screen. createView inflates the genres layout, binds the views and chooses a grid on TV
 * or a list elsewhere. setUiModel creates the GenresAdapter and connects the buttons, and it has
 * to run before showGenreGroups feeds that adapter. The other methods change visibility or whether
 * the keep button is enabled, and unbind drops the bindings.
 */
package com.torlatra.app.filters.genres.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.torlatra.app.DeviceUtils
import com.torlatra.app.LayoutIds
import com.torlatra.app.R
import com.torlatra.app.adapters.layoumanagers.TvGridLayoutManager
import com.torlatra.app.ui.widgets.TextViewPlus

import hi.GenresView
import mi.GenresUiModel
import ni.GenreFilterOption
import oi.GenresAdapter

class FilterGenresView(private val context: Context) : GenresView {

    /**
     * Created in setUiModel. Until then, any use by showGenreGroups fails with an
     * uninitialized-property error.
     */
    private lateinit var adapter: GenresAdapter

    /**
     * Holds the binding from createView. It is released by unbind and throws if unbind runs before
     * createView.
     */
    private lateinit var unbinder: Unbinder

    @BindView(R.id.genres_recycler_view)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.progress_bar)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.error_message)
    lateinit var errorMessage: View

    @BindView(R.id.reload_button)
    lateinit var reloadButton: Button

    @BindView(R.id.select_all_countries)
    lateinit var selectAllButton: TextViewPlus

    @BindView(R.id.unselect_all_countries)
    lateinit var unSelectAllButton: TextViewPlus

    @BindView(R.id.discard_changes_button)
    lateinit var discardButton: TextView

    @BindView(R.id.keep_changes_button)
    lateinit var keepButton: TextView


    override fun unbind() {
        unbinder.unbind()
    }

    override fun showProgress() {
        progressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    /**
     * Error text and reload button are shown as a pair, and hideError reverses both.
     */
    override fun showError() {
        errorMessage.visibility = View.VISIBLE
        reloadButton.visibility = View.VISIBLE
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(LayoutIds.GENRES_FRAGMENT, container, false)
        // Binding fills recyclerView and the other lateinit views, so it must precede the layout
        // manager assignment below.
        unbinder = ButterKnife.bind(this, view)
        if (DeviceUtils.isTv())
            // Example: on a TV, four genre groups fill two rows of two. Elsewhere they form a
            // single column of four.
            recyclerView.layoutManager = TvGridLayoutManager(context, 2)
        else
            recyclerView.layoutManager = LinearLayoutManager(context)

        return view
    }

    override fun hideError() {
        errorMessage.visibility = View.GONE
        reloadButton.visibility = View.GONE
    }

    override fun disableKeepButton() {
        keepButton.isEnabled = false
    }

    override fun enableKeepButton() {
        keepButton.isEnabled = true
    }

    /**
     * Shows the list on every call and passes it to the adapter created by the latest setUiModel.
     */
    override fun showGenreGroups(allGenreGroups: MutableList<GenreFilterOption>) {
        recyclerView.visibility = View.VISIBLE
        adapter.submitList(allGenreGroups)
    }

    override fun setUiModel(uiModel: GenresUiModel) {
        // A second call replaces the adapter with an empty one, so rows already shown disappear
        // until new data arrives.
        adapter = GenresAdapter(uiModel.onSelect, uiModel.onUnselect)
        recyclerView.adapter = adapter

        selectAllButton.setOnClickListener {
            uiModel.onSelectAll.invoke()
        }
        unSelectAllButton.setOnClickListener {
            uiModel.onUnselectAll.invoke()
        }

        reloadButton.setOnClickListener {
            uiModel.onReload.invoke()
        }

        discardButton.setOnClickListener {
            uiModel.onDiscard.invoke()
        }

        // Clicks reach onKeep only while disableKeepButton has not turned the button off.
        keepButton.setOnClickListener {
            uiModel.onKeep.invoke()
        }
    }
}
