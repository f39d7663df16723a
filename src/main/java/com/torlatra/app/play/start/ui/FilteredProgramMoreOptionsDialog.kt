/*
 * Shows a dialog with a single favourite option. Tapping it publishes the chosen action through
 * the fragment result API under REQUEST_KEY_MORE_OPTIONS and then closes the dialog. The result
 * goes to whatever listener the parent fragment manager has registered for that key.
 */
package com.torlatra.app.play.start.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import butterknife.BindView
import com.torlatra.app.ViewIds
import butterknife.ButterKnife
import com.torlatra.app.AppDrawables
import com.torlatra.app.LayoutIds

class FilteredProgramMoreOptionsDialog : DialogFragment() {
    @BindView(ViewIds.favouriteOption)
    lateinit var favourite: ImageView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The safe calls skip the background when the fragment has no dialog window.
        dialog?.window?.setBackgroundDrawableResource(AppDrawables.dialogBackground)
        val view = inflater.inflate(
            LayoutIds.dialogFilteredProgramMoreOptions, container, false
        )
        ButterKnife.bind(this, view)

        favourite.setOnClickListener {
            sendAction(ACTION_ADD_TO_FAVOURITES)
        }
        return view
    }

    private fun sendAction(action: Int) {
        // The action Int is stored under EXTRA_KEY_ACTION, and a listener reads it from the
        // bundle. ACTION_ADD_TO_FAVOURITES is the only action sent.
        setFragmentResult(
            REQUEST_KEY_MORE_OPTIONS, bundleOf(EXTRA_KEY_ACTION to action)
        )
        dismiss()
    }

    companion object {
        fun newInstance(): DialogFragment = FilteredProgramMoreOptionsDialog()

        const val REQUEST_KEY_MORE_OPTIONS = "request_key_more_options"
        /**
         * Because this key is private, a listener outside the class must read the action using the
         * same literal string.
         */
        private const val EXTRA_KEY_ACTION = "extra_key_action"

        const val ACTION_ADD_TO_FAVOURITES = 0
    }
}
