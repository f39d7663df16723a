/*
 * Shows a full-screen dialog, built in Compose, that asks the user to log in, chosen by a type
 * name passed through `newInstance`. `onAttach` injects the `AccountManager`, and `onCreate` sets
 * a light no-title theme. On API 35 and newer, `onCreate` also turns on edge-to-edge for the host
 * activity. `onStart` then stretches the window and pads it by the system bar insets on newer
 * versions, or colours the status bar on older ones. Unlike the bottom sheet, dismissal sends no
 * fragment result.
 */
package notloggedin

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.activity.enableEdgeToEdge
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import app.di.modules.FragmentModule
import app.login.NotLoggedInDialog
import app.theme.TvnuTheme
import com.torlatra.app.App
import com.torlatra.app.ColorIds
import com.torlatra.app.account.AccountManager
import javax.inject.Inject

/**
 * Full-screen dialog that asks the user to log in.
 */
class NotLoggedInDialogFragment : DialogFragment() {

    @Inject
    lateinit var accountManager: AccountManager

    /**
     * Throws `IllegalStateException` on first read if the arguments were not set by `newInstance`.
     */
    private val typeName by lazy {
        checkNotNull(arguments?.getString(EXTRA_TYPE_NAME)) {
            "Expected EXTRA_TYPE_NAME in Bundle arguments"
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs in `onAttach`, so `accountManager` is ready before the login callback can fire.
        App.activityComponent(requireActivity()).fragmentComponent(FragmentModule()).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be called in `onCreate`, before the dialog is created, for the style and theme to
        // apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_NoActionBar)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Applies to the host activity's window, not only to this dialog.
            requireActivity().enableEdgeToEdge()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).also { view ->
            val type = NotLoggedInDialogType.fromName(typeName)
            view.setContent {
                TvnuTheme() {
                    // `onLogin` resolves the origin string from the view's context, starts
                    // authentication, then dismisses; no flag or result is recorded.
                    NotLoggedInDialog(
                        type = type,
                        onLogin = {
                            accountManager.startAuthentication(requireActivity(), view.context.getString(type.origin))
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

    override fun onStart() {
        super.onStart()
        // Returns early when there is no dialog window, so the layout steps below are skipped.
        val window = dialog?.window ?: return
        // `MATCH_PARENT` in both directions makes the window fill the screen, and zero padding
        // removes the decor view's default inset around the content.
        window.setLayout(MATCH_PARENT, MATCH_PARENT)
        window.decorView.setPadding(0, 0, 0, 0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Each inset pass pads only the top and bottom, leaving the sides at zero. For
            // example, a 24px status bar and a 48px navigation bar give padding (0, 24, 0, 48).
            // The insets are returned unchanged, so child views still receive them.
            window.decorView.setOnApplyWindowInsetsListener { view, insets ->
                val systemBarsInsets = insets.getInsets(android.view.WindowInsets.Type.systemBars())
                view.setBackgroundColor(resources.getColor(ColorIds.dialogBackground, null))
                view.setPadding(0, systemBarsInsets.top, 0, systemBarsInsets.bottom)
                insets
            }
        } else {
            // Below API 35 there is no inset listener, so only the status bar takes the dialog
            // background colour.
            window.statusBarColor = resources.getColor(ColorIds.dialogBackground, null)
        }
    }

    companion object {
        private const val EXTRA_TYPE_NAME = "com.torlatra.app.EXTRA_TYPE_NAME"

        @JvmStatic
        fun newInstance(typeName: String) = NotLoggedInDialogFragment().apply {
            arguments = Bundle().apply {
                putString(EXTRA_TYPE_NAME, typeName)
            }
        }
    }
}
