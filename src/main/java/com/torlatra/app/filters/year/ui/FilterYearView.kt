/*
 * Shows a release-year range filter as a seek bar with min and max labels. `createView` inflates
 * the layout and binds the fields. `bindUiModel` writes the years into the labels and puts the
 * thumbs on a scale of year offsets from 1900. The attached listener turns thumb moves back into
 * real years before calling the model's range callback. `showRange` takes real years and updates
 * only the labels. `unbind` releases the bindings.
 */
package com.torlatra.app.filters.year.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.innovattic.rangeseekbar.RangeSeekBar
import com.torlatra.app.Constants
import com.torlatra.app.LayoutIds
import app.filter.FilterView
import pj.YearFilterUiModel

class FilterYearView : FilterView {

    @BindView lateinit var rangeSeekBar: RangeSeekBar
    @BindView lateinit var maxYear: TextView
    @BindView lateinit var minYear: TextView

    private lateinit var unbinder: Unbinder

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(LayoutIds.filter_year, container, false)
        // The fields are filled here, so this must run before `bindUiModel` or `showRange`.
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun bindUiModel(uiModel: YearFilterUiModel) {
        minYear.text = uiModel.min.toString()
        maxYear.text = uiModel.max.toString()
        // The seek bar works with years as offsets from 1900
        rangeSeekBar.max = Constants.YearFilter.MAX_YEAR - 1900
        // For example, a model min of 1970 places the left thumb at 70.
        rangeSeekBar.minThumbValue = uiModel.min.minus(1900)
        rangeSeekBar.maxThumbValue = uiModel.max.minus(1900)
        // Each bind replaces the listener with one that holds the new model.
        rangeSeekBar.seekBarChangeListener = YearRangeListener(uiModel)
    }

    /**
     * These are full years, not seek bar offsets.
     */
    override fun showRange(min: Int, max: Int) {
        minYear.text = min.toString()
        maxYear.text = max.toString()
    }

    override fun unbind() {
        unbinder.unbind()
    }

    private class YearRangeListener(private val uiModel: YearFilterUiModel) : RangeSeekBar.SeekBarChangeListener {

        override fun onValueChanged(minThumb: Int, maxThumb: Int) {
            // Thumb values are offsets, so they are turned back into years: a thumb at 85 is passed
            // as 1985.
            uiModel.rangeCallback().invoke(minThumb + 1900, maxThumb + 1900)
        }

        override fun a() {

        }

        override fun b() {

        }
    }
}
