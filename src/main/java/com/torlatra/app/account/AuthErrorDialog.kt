/*
 * Shows a Compose bottom sheet and reports the user's choice to the parent through the fragment
 * result API under REQUEST_KEY, as a bundle whose "result" string is confirm, cancel, close or
 * dismiss. The buttons, the close action, a back press or outside tap, and a programmatic dismiss
 * all check the resultSent flag, so each instance posts at most one result.
 */
package com.torlatra.app.account

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torlatra.app.AppStyles
import app.ui.dialog.dialogLayout

class AuthErrorDialog : BottomSheetDialogFragment() {

    /**
     * Set by whichever path posts first, so that later paths skip posting.
     */
    private var resultSent = false

    @Composable
    private fun AuthErrorDialogContent(
        onConfirm: () -> Unit,
        onCancel: () -> Unit,
        onClose: () -> Unit,
    ) {
        dialogLayout(
            onClose = onClose,
            bottomBar = null,
            content = {
                AuthErrorDialogComposables.dialogLayoutContent(this)
                AuthErrorDialogBody(onConfirm = onConfirm, onCancel = onCancel)
            },
        )
    }

    override fun getTheme(): Int = AppStyles.dialogTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Each callback posts one result code through sendResult, which also closes the
                // sheet.
                AuthErrorDialogContent(
                    onConfirm = { sendResult(RESULT_CONFIRM) },
                    onCancel = { sendResult(RESULT_CANCEL) },
                    onClose = { sendResult(RESULT_CLOSE) }
                )
            }
        }
    }

    /**
     * Runs on back press or outside tap. The sheet is already closing, so only the result is
     * posted, using the same value as RESULT_DISMISS.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (!resultSent) {
            resultSent = true
            setFragmentResult(REQUEST_KEY, bundleOf("result" to "dismiss"))
        }
    }

    /**
     * For example, a confirm tap sets the flag, posts "confirm" and calls dismiss(), which then
     * sees the flag and only closes the sheet.
     */
    private fun sendResult(result: String) {
        if (!resultSent) {
            resultSent = true
            setFragmentResult(REQUEST_KEY, bundleOf("result" to result))
            dismiss()
        }
    }

    /**
     * Covers closes that do not start from a button, such as a caller dismissing the instance that
     * show returned.
     */
    override fun dismiss() {
        if (!resultSent) {
            resultSent = true
            setFragmentResult(REQUEST_KEY, bundleOf("result" to "dismiss"))
        }
        super.dismiss()
    }

    companion object {
        const val TAG = "LoggedOutDialog"
        const val REQUEST_KEY = "logged_out_dialog_result"
        const val RESULT_CONFIRM = "confirm"
        const val RESULT_CANCEL = "cancel"
        const val RESULT_CLOSE = "close"
        const val RESULT_DISMISS = "dismiss"

        /**
         * Adds the sheet under TAG and returns it so the caller can keep a reference.
         */
        fun show(fragmentManager: FragmentManager): AuthErrorDialog {
            val dialog = AuthErrorDialog()
            dialog.show(fragmentManager, TAG)
            return dialog
        }
    }
}
