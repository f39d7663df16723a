/*
 * Shows a bottom sheet, built in Compose, that asks the user to log in. `newInstance` stores a
 * type name in the arguments, and `onCreateView` turns it into a `NotLoggedInDialogType`. The
 * `AccountManager` is injected in `onAttach`, so it is set before any callback can use it. Tapping
 * login sets `loginInitiated`, starts authentication and dismisses the sheet. `onDismiss` then
 * publishes that flag to the parent fragment manager.
 */
package notloggedin

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import app.di.modules.FragmentModule
import app.login.LoginWallComposable
import app.theme.TvnuTheme
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torlatra.app.App
import com.torlatra.app.StyleIds
import com.torlatra.app.account.AccountManager
import javax.inject.Inject

/**
 * Bottom sheet that asks the user to log in.
 * When the fragment is dismissed, a fragment-result with Bundle of one Boolean of key "login_initiated" is emitted.
 */
class LoginWallFragment : BottomSheetDialogFragment() {

    /**
     * Set by the injection call in `onAttach` and read only from the `onLogin` callback, which
     * cannot run before attach.
     */
    @Inject
    lateinit var accountManager: AccountManager

    /**
     * Stays false unless `onLogin` runs, so closing, swiping away or tapping outside reports
     * false.
     */
    private var loginInitiated = false

    /**
     * First read in `onCreateView`. It throws `IllegalStateException` when the arguments lack the
     * key, which happens if the fragment was built without `newInstance`.
     */
    private val typeName by lazy {
        checkNotNull(arguments?.getString(EXTRA_TYPE_NAME)) {
            "Expected EXTRA_TYPE_NAME in Bundle arguments"
        }
    }

    override fun getTheme(): Int = StyleIds.LoginWallFragment

    override fun onAttach(context: Context) {
        super.onAttach(context)
        App.activityComponent(requireActivity()).fragmentComponent(FragmentModule()).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // `fromName` throws on an unknown name, so a bad argument fails here when the view is
        // created.
        val type = NotLoggedInDialogType.fromName(typeName)
        return ComposeView(requireContext()).also { view ->
            view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            view.setContent {
                TvnuTheme() {
                    // `onLogin` sets the flag before calling `dismiss()`, because dismissing
                    // reaches `onDismiss`, which reads the flag to build the result.
                    LoginWallComposable(
                        type = type,
                        onLogin = {
                            loginInitiated = true
                            accountManager.startAuthentication(requireActivity(), requireContext().getString(type.origin))
                            dismiss()
                        },
                        onClose = {
                            dismiss()
                        }
                    )
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Sent on the parent fragment manager under `REQUEST_KEY_RESULT`, so a listener must be
        // registered there with that key to receive it.
        parentFragmentManager.setFragmentResult(REQUEST_KEY_RESULT, bundleOf("login_initiated" to loginInitiated))
    }

    companion object {
        private const val REQUEST_KEY_RESULT = "login_wall_result"
        private const val EXTRA_TYPE_NAME = "com.torlatra.app.EXTRA_TYPE_NAME"

        /**
         * The only place that writes `EXTRA_TYPE_NAME`, which `typeName` requires.
         */
        fun newInstance(typeName: String) = LoginWallFragment().apply {
            arguments = Bundle().apply {
                putString(EXTRA_TYPE_NAME, typeName)
            }
        }
    }
}
