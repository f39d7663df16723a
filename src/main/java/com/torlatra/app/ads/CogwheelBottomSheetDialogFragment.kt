/*
 * Shows a bottom sheet with two tappable titles, each opening an external link: one comes from the
 * account manager and the other from the app settings. onAttach injects dependencies, onCreateView
 * inflates and binds the views, onViewCreated decorates and wires them, and onDestroyView releases
 * the bindings. The dialog window is resized each time it is shown.
 */
package com.torlatra.app.ads

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torlatra.app.AppContext
import com.torlatra.app.AppDrawables
import com.torlatra.app.DeviceUtils
import com.torlatra.app.Dimens
import com.torlatra.app.LayoutIds
import com.torlatra.app.R

import eq.ExternalUrlOpener

import fg.FragmentComponent

class CogwheelBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView unbinds it, so it must be
     * assigned by then or the lateinit read throws.
     */
    lateinit var unbinder: Unbinder

    @BindView(R.id.cogwheel_bottom_sheet_manage_title)
    lateinit var cogwheelBottomSheetManageTitle: TextView

    @BindView(R.id.cogwheel_bottom_sheet_more_title)
    lateinit var cogwheelBottomSheetMoreTitle: TextView

    /**
     * Nothing in this class assigns it, so it has to be set before the manage title is tapped, or
     * the lateinit read throws.
     */
    lateinit var accountManager: com.torlatra.app.account.AccountManager

    fun injectComponent(component: FragmentComponent) {
        component.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The size is applied on show, once the window exists. On tablets the width comes from
        // Dimens.bottomSheetWidth, elsewhere it fills the parent, and the height always matches
        // the parent.
        dialog.setOnShowListener {
            dialog.window?.let {
                val width =
                    if (DeviceUtils.isTablet()) resources.getDimensionPixelSize(Dimens.bottomSheetWidth) else MATCH_PARENT
                it.setLayout(width, MATCH_PARENT)
            }
        }
        return dialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs on attach, before onCreateView and onViewCreated, so the click handlers
        // wired there can rely on what it sets.
        injectComponent(
            AppContext.Companion.from(context)
                .fragmentComponent(activity)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(LayoutIds.cogwheelBottomSheet, container, false)
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onDestroyView() {
        // Unbinding before super drops the view references, because the fragment can outlive its
        // view.
        unbinder.unbind()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One drawable instance is placed in the right-hand slot of both titles.
        val arrowDrawable =
            h.a_2.b(view.context, AppDrawables.arrow)
        cogwheelBottomSheetManageTitle.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            arrowDrawable,
            null
        )
        cogwheelBottomSheetMoreTitle.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            arrowDrawable,
            null
        )

        cogwheelBottomSheetManageTitle.setOnClickListener {
            // activity is null once the fragment is detached, so a late tap opens nothing.
            activity?.let {
                ExternalUrlOpener.open(it, accountManager.manageUrl())
            }
        }
        cogwheelBottomSheetMoreTitle.setOnClickListener {
            activity?.let {
                ExternalUrlOpener.open(
                    it,
                    AppContext.Companion.settings()
                        .links()
                        .moreUrl()
                )
            }
        }
    }
}
