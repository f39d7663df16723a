/*
 * Shows a dialog with three program-type choices (movies and series together, movies, series),
 * highlights the choice passed in at creation, and returns the tapped choice through the fragment
 * result API before closing. Callers build it with create, which stores the current choice in the
 * arguments; onCreateView reads that value to mark one row, then wires each row to sendResult. The
 * result bundle carries the chosen number under EXTRA_KEY_ACTION.
 */
package com.torlatra.app.play.start.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import butterknife.BindView
import com.torlatra.app.ViewIds
import butterknife.ButterKnife
import com.torlatra.app.AppDrawables
import com.torlatra.app.LayoutIds
import com.torlatra.app.ui.widgets.TextViewPlus

class ProgramTypeDialog : DialogFragment() {

    @BindView(ViewIds.film)
    lateinit var film: TextViewPlus
    @BindView(ViewIds.filmAndSerier)
    lateinit var filmAndSerier: TextViewPlus
    @BindView(ViewIds.serier)
    lateinit var serier: TextViewPlus

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so that the theme applies to
        // it.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            android.R.style.Theme_Material_Light_Dialog_NoActionBar_MinWidth
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The safe calls cover the case where no dialog exists, which happens when the fragment is
        // not shown as a dialog.
        dialog?.window?.setBackgroundDrawableResource(AppDrawables.dialogBackground)

        val v = inflater.inflate(LayoutIds.dialogProgramType, container, false)
        ButterKnife.bind(this, v)

        // The argument comes back boxed and only matches a branch when it equals 0, 1 or 2. With
        // no arguments or any other number, no row is highlighted.
        when (arguments?.get(KEY_SELECTED_ACTION)) {
            ALL -> filmAndSerier.background = ContextCompat.getDrawable(requireContext(), AppDrawables.selectedOptionBackground)
            MOVIES -> film.background = ContextCompat.getDrawable(requireContext(), AppDrawables.selectedOptionBackground)
            SERIES -> serier.background = ContextCompat.getDrawable(requireContext(), AppDrawables.selectedOptionBackground)
        }

        filmAndSerier.setOnClickListener { sendResult(ALL) }
        film.setOnClickListener { sendResult(MOVIES) }
        serier.setOnClickListener { sendResult(SERIES) }

        return v
    }

    /**
     * Publishes the choice under REQUEST_KEY and then dismisses, so one tap delivers one result
     * and closes the dialog.
     */
    private fun sendResult(action: Int) {
        setFragmentResult(
            requestKey = REQUEST_KEY,
            result = bundleOf(
                EXTRA_KEY_ACTION to action
            )
        )
        dismiss()
    }

    companion object {
        private const val REQUEST_KEY = "request_key_program_type_options"
        const val KEY_SELECTED_ACTION = "selected_action"
        const val EXTRA_KEY_ACTION = "extra_key_action"

        /**
         * These numbers both go in as the current selection and come back as the result: 0 is
         * both, 1 is movies, 2 is series.
         */
        const val ALL = 0
        private const val MOVIES = 1
        private const val SERIES = 2

        /**
         * Returns a new dialog whose arguments hold selectedAction. For example, create(1) opens
         * with the movies row highlighted.
         */
        fun create(selectedAction: Int): DialogFragment {
            return ProgramTypeDialog().apply {
                arguments = Bundle().apply {
                    putInt(KEY_SELECTED_ACTION, selectedAction)
                }
            }
        }
    }
}
