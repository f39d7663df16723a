/*
 * Shows an IMDb rating range filter as a seek bar with min and max labels. `createView` inflates
 * the layout and fills the bound fields. `bindUiModel` then puts the thumbs on a 0 to 10 scale and
 * attaches a listener that sends every thumb change to the model's range callback. `showRange`
 * only rewrites the labels. `unbind` releases the bindings.
 */
package com.torlatra.app.filters.imdb.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.innovattic.rangeseekbar.RangeSeekBar
import com.torlatra.app.LayoutIds
import app.filter.FilterView
import si.ImdbFilterUiModel

class FilterImdbView : FilterView {

    @BindView lateinit var rangeSeekBar: RangeSeekBar
    @BindView lateinit var maxImdb: TextView
    @BindView lateinit var minImdb: TextView

    private lateinit var unbinder: Unbinder

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(LayoutIds.filter_imdb, container, false)
        // The unbinder is kept for `unbind()`. The bound fields stay uninitialised until this
        // runs, so `createView` must come before `bindUiModel` or `showRange`.
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun bindUiModel(uiModel: ImdbFilterUiModel) {
        minImdb.text = uiModel.min.toString()
        maxImdb.text = uiModel.max.toString()
        // Thumb values are rating values with no offset, so a model min of 6 puts the left thumb
        // at 6 out of 10.
        rangeSeekBar.max = 10
        rangeSeekBar.minThumbValue = uiModel.min + 0
        rangeSeekBar.maxThumbValue = uiModel.max + 0
        // Each bind installs a fresh listener that holds this model, replacing any earlier one.
        rangeSeekBar.seekBarChangeListener = ImdbRangeListener(uiModel)
    }

    /**
     * Only the labels change here; the thumb positions are left as they are.
     */
    override fun showRange(min: Int, max: Int) {
        minImdb.text = min.toString()
        maxImdb.text = max.toString()
    }

    override fun unbind() {
        unbinder.unbind()
    }

    private class ImdbRangeListener(private val uiModel: ImdbFilterUiModel) : RangeSeekBar.SeekBarChangeListener {

        override fun onValueChanged(minThumb: Int, maxThumb: Int) {
            // Thumb values are passed on unchanged because the bar's scale already matches the
            // rating scale.
            uiModel.rangeCallback().invoke(minThumb, maxThumb)
        }

        override fun a() {

        }

        override fun b() {

        }
    }
}
