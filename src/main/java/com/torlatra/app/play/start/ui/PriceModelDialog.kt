/*
 * Shows four price-model options as a dialog and highlights the one named by the int argument that
 * newInstance stores. A tap publishes that option's code through the Fragment Result API and
 * closes the dialog. The codes 0 to 3 mean the same options in the argument and in the result. The
 * receiver must listen on "request_key_price_model_options" and read the code from
 * "extra_key_action".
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

class PriceModelDialog : DialogFragment() {

    @BindView(ViewIds.all)
    lateinit var all: TextViewPlus

    @BindView(ViewIds.free)
    lateinit var free: TextViewPlus

    @BindView(ViewIds.rental)
    lateinit var rental: TextViewPlus

    @BindView(ViewIds.subscription)
    lateinit var subscription: TextViewPlus

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because it must be in place before the dialog is created.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog_NoActionBar_MinWidth)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The safe calls skip the window background when the fragment is shown without a dialog.
        dialog?.window?.apply {
            setBackgroundDrawableResource(AppDrawables.dialogBackground)
        }
        val rootView = inflater.inflate(LayoutIds.dialogPriceModel, container, false)
        ButterKnife.bind(this, rootView)
        // Actions: 0 = all, 1 = free, 2 = rental, 3 = subscription
        val selectedAction = arguments?.get("selected_action")
        when (selectedAction) {
            0 -> all.background = ContextCompat.getDrawable(requireContext(), AppDrawables.optionSelectedBackground)
            1 -> free.background = ContextCompat.getDrawable(requireContext(), AppDrawables.optionSelectedBackground)
            2 -> rental.background = ContextCompat.getDrawable(requireContext(), AppDrawables.optionSelectedBackground)
            3 -> subscription.background = ContextCompat.getDrawable(requireContext(), AppDrawables.optionSelectedBackground)
            else -> {}
        }
        // Each option sends the same code it is highlighted by above, so a caller can pass the
        // received code back into newInstance.
        all.setOnClickListener { sendResult(0) }
        free.setOnClickListener { sendResult(1) }
        rental.setOnClickListener { sendResult(2) }
        subscription.setOnClickListener { sendResult(3) }
        return rootView
    }

    private fun sendResult(action: Int) {
        // The result goes to the listener registered for this request key, and then dismiss closes
        // the dialog. Each tap therefore yields at most one result per dialog.
        setFragmentResult("request_key_price_model_options", bundleOf("extra_key_action" to action))
        dismiss()
    }

    companion object Factory {
        /**
         * The selection travels in the arguments Bundle under "selected_action", the key
         * onCreateView reads. Arguments are restored when the fragment is re-created.
         */
        fun newInstance(selectedAction: Int): DialogFragment {
            val fragment = PriceModelDialog()
            fragment.arguments = Bundle().apply {
                putInt("selected_action", selectedAction)
            }
            return fragment
        }
    }
}
