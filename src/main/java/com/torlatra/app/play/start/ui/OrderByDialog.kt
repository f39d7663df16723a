/*
 * Offers four ordering choices and returns whichever one the user taps as an Int, through the
 * fragment result API under REQUEST_KEY_ORDER_BY_OPTIONS, before dismissing. newInstance stores
 * the current choice in the arguments. onCreateView reads that choice back to give the matching
 * option a highlighted background, then wires each option to sendSelection with its constant.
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

class OrderByDialog : DialogFragment() {
    @BindView(ViewIds.popularity)
    lateinit var popularity: TextViewPlus

    @BindView(ViewIds.imdbOrder)
    lateinit var imdb: TextViewPlus

    @BindView(ViewIds.latest)
    lateinit var latest: TextViewPlus

    @BindView(ViewIds.lastChance)
    lateinit var lastChance: TextViewPlus

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only when called before the dialog is built, which is why it sits
        // in onCreate rather than onCreateView.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog_NoActionBar_MinWidth)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setBackgroundDrawableResource(AppDrawables.dialogBackground)
        val view = inflater.inflate(
            LayoutIds.dialogOrderBy, container, false
        )
        ButterKnife.bind(this, view)
        // The boxed Int from the arguments is compared with the constants by equality. If there
        // are no arguments, or the value is outside 0 to 3, no branch matches and no option is
        // highlighted. The key string must match the one used in newInstance.
        when (arguments?.get("selected_action")) {
            ORDER_BY_POPULARITY -> {
                // Only the selected option's background is replaced, so the other three keep the
                // background the layout gives them.
                popularity.background = ContextCompat.getDrawable(
                    requireContext(), AppDrawables.selectedOptionBackground
                )
            }

            ORDER_BY_IMDB -> {
                imdb.background = ContextCompat.getDrawable(
                    requireContext(), AppDrawables.selectedOptionBackground
                )
            }

            ORDER_BY_LATEST -> {
                latest.background = ContextCompat.getDrawable(
                    requireContext(), AppDrawables.selectedOptionBackground
                )
            }

            ORDER_BY_LAST_CHANCE -> {
                lastChance.background = ContextCompat.getDrawable(
                    requireContext(), AppDrawables.selectedOptionBackground
                )
            }
        }
        // Every option sends a result, including the one already selected, so tapping the current
        // choice still notifies the listener and closes the dialog.
        popularity.setOnClickListener {
            sendSelection(ORDER_BY_POPULARITY)
        }
        imdb.setOnClickListener {
            sendSelection(ORDER_BY_IMDB)
        }
        latest.setOnClickListener {
            sendSelection(ORDER_BY_LATEST)
        }
        lastChance.setOnClickListener {
            sendSelection(ORDER_BY_LAST_CHANCE)
        }

        return view
    }

    private fun sendSelection(
        action: Int
    ) {
        // The action is stored under the same literal key name as in
        // FilteredProgramMoreOptionsDialog. The two kinds of result are kept apart by their
        // different request keys.
        setFragmentResult(
            REQUEST_KEY_ORDER_BY_OPTIONS, bundleOf(EXTRA_KEY_ACTION to action)
        )
        dismiss()
    }

    companion object {
        fun newInstance(selectedAction: Int): DialogFragment {
            val fragment = OrderByDialog()
            val args = Bundle()
            args.putInt("selected_action", selectedAction)
            fragment.arguments = args
            return fragment
        }

        const val REQUEST_KEY_ORDER_BY_OPTIONS = "request_key_order_by_options"
        private const val EXTRA_KEY_ACTION = "extra_key_action"

        /**
         * These values are both what newInstance expects and what the listener receives. For
         * example, newInstance(ORDER_BY_LATEST) highlights "latest", and a tap on the IMDb option
         * then sends 1.
         */
        const val ORDER_BY_POPULARITY = 0
        const val ORDER_BY_IMDB = 1
        const val ORDER_BY_LATEST = 2
        const val ORDER_BY_LAST_CHANCE = 3
    }
}
