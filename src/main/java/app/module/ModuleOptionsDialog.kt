/*
 * Shows a fixed-width dialog with a module icon, a title and several action rows, and reports the
 * tapped row to its caller as an integer code through a fragment result. newInstance packs the
 * icon URL, title and login flag into arguments, and onCreateView reads them back, binds the views
 * and wires the click listeners. A row that sends a code also dismisses the dialog. When the user
 * is not logged in, most rows show a login-required toast instead. The binding exists only between
 * onCreateView and onDestroyView.
 */
package app.module

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import app.extensions.dpToPx
import app.extensions.loadImage
import app.ui.binding.ButtonTextRowBinding
import com.torlatra.app.ColorIds
import com.torlatra.app.StringIds

class ModuleOptionsDialog : DialogFragment() {

    companion object {

        /**
         * The keys stored here are read back by the same literal strings in onCreateView, so
         * renaming one side alone breaks the dialog.
         */
        fun newInstance(iconUrl: String, title: String, isLoggedIn: Boolean): DialogFragment {

            return ModuleOptionsDialog().apply {

                arguments = Bundle().apply {

                    putString("extra_key_icon_url", iconUrl)
                    putString("extra_key_title", title)
                    putBoolean("extra_key_logged_in", isLoggedIn)
                }
            }
        }
    }

    private var _binding: ButtonTextRowBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!

    private fun showLoginRequiredToast() {

        Toast.makeText(
            context,
            StringIds.LOGIN_REQUIRED,
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * The listener registered for request_key_module_options receives actionCode under
     * extra_key_action; the dialog then closes itself.
     */
    private fun sendActionResult(actionCode: Int) {

        setFragmentResult(
            "request_key_module_options",
            bundleOf("extra_key_action" to actionCode)
        )

        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding =
            ButtonTextRowBinding.inflate(
                inflater,
                container,
                false
            )

        val args = requireArguments()

        // A missing iconUrl throws here, while a missing title only leaves the footer text and
        // link format with null.
        val iconUrl =
            args.getString("extra_key_icon_url")
                ?: throw IllegalArgumentException("No iconUrl provided!")

        val title =
            args.getString("extra_key_title")

        val isLoggedIn =
            args.getBoolean("extra_key_logged_in")

        binding.dialogModuleIcon.loadImage(iconUrl)

        binding.footerText.text = title

        binding.iconView.setOnClickListener {

            dismiss()
        }

        binding.actionsLayout.visibility =
            if (isLoggedIn) View.GONE else View.VISIBLE

        if (!isLoggedIn) {

            listOf(
                binding.actionButton,
                binding.subtitleText,
                binding.statusText,
                binding.timeText,
                binding.descriptionText
            ).forEach { view ->

                view.setBackgroundResource(
                    ColorIds.ACTION_BACKGROUND
                )
            }
        }

        // Action codes delivered in the fragment result
        binding.actionButton.setOnClickListener {

            // Code 0 is sent whether or not the user is logged in, while the rows below send 4, 1,
            // 2 and 3 only when logged in.
            sendActionResult(
                0
            )
        }

        binding.subtitleText.setOnClickListener {

            if (isLoggedIn) {

                sendActionResult(
                    4
                )

            } else {

                showLoginRequiredToast()
            }
        }

        binding.statusText.setOnClickListener {

            if (isLoggedIn) {

                sendActionResult(
                    1
                )

            } else {

                showLoginRequiredToast()
            }
        }

        binding.timeText.setOnClickListener {

            if (isLoggedIn) {

                sendActionResult(
                    2
                )

            } else {

                showLoginRequiredToast()
            }
        }

        binding.descriptionText.text =
            getString(
                StringIds.MODULE_LINK_FORMAT,
                title
            )

        binding.descriptionText.setOnClickListener {

            if (isLoggedIn) {

                sendActionResult(
                    3
                )

            } else {

                showLoginRequiredToast()
            }
        }

        // Sets the window to 320 dp converted to pixels wide, with a height that wraps its
        // content; the !! throws if the dialog has no window.
        requireDialog().window!!.setLayout(
            320.dpToPx(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        return binding.root
    }

    override fun onDestroyView() {

        // Releases the view hierarchy; any binding access after this point throws.
        _binding = null

        super.onDestroyView()
    }
}
