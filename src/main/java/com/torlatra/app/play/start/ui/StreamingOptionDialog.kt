/*
 * Shows a dialog with two streaming-provider choices (the user's own providers or all providers),
 * highlights the choice passed in at creation, and reports the tapped one through the fragment
 * result API before dismissing itself. create puts the current choice into the arguments.
 * onCreateView inflates the layout, binds the two rows, marks the matching one, and attaches
 * listeners that call sendResult. The listener reads the chosen number from the bundle under
 * EXTRA_KEY_ACTION.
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

class StreamingOptionDialog : DialogFragment() {

    @BindView(ViewIds.myPlayProviders)
    lateinit var myPlayProviders: TextViewPlus
    @BindView(ViewIds.allPlayProviders)
    lateinit var allPlayProviders: TextViewPlus

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be applied in onCreate, before the dialog is created, for the theme to
        // take effect.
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
        dialog?.window?.setBackgroundDrawableResource(AppDrawables.dialogBackground)

        val v = inflater.inflate(LayoutIds.dialogStreamingOption, container, false)
        ButterKnife.bind(this, v)

        // Only a stored 0 or 1 highlights a row. A missing argument or any other value leaves both
        // rows with their layout backgrounds.
        when (arguments?.get(KEY_SELECTED_ACTION)) {
            MY_PLAY_PROVIDERS -> myPlayProviders.background = ContextCompat.getDrawable(requireContext(), AppDrawables.selectedOptionBackground)
            ALL_PLAY_PROVIDERS -> allPlayProviders.background = ContextCompat.getDrawable(requireContext(), AppDrawables.selectedOptionBackground)
        }

        myPlayProviders.setOnClickListener { sendResult(MY_PLAY_PROVIDERS) }
        allPlayProviders.setOnClickListener { sendResult(ALL_PLAY_PROVIDERS) }

        return v
    }

    /**
     * Sends a one-entry bundle keyed by REQUEST_KEY and closes the dialog right away, so a second
     * tap cannot follow.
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
        private const val REQUEST_KEY = "request_key_streaming_option_options"
        const val KEY_SELECTED_ACTION = "selected_action"
        const val EXTRA_KEY_ACTION = "extra_key_action"

        /**
         * A value of 0 means the user's own providers and 1 means all providers. The same numbers
         * are used for the incoming selection and the outgoing result.
         */
        const val MY_PLAY_PROVIDERS = 0
        private const val ALL_PLAY_PROVIDERS = 1

        /**
         * For example, create(0) opens the dialog with the my-providers row already highlighted.
         */
        fun create(selectedAction: Int): DialogFragment {
            return StreamingOptionDialog().apply {
                arguments = Bundle().apply {
                    putInt(KEY_SELECTED_ACTION, selectedAction)
                }
            }
        }
    }
}
