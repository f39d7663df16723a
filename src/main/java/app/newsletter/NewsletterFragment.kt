/*
 * Shows a newsletter prompt as a bottom sheet and reports the user's choice back to a caller.
 * showNewsletter registers a fragment-result listener under REQUEST_CODE_NEWSLETTER on the
 * activity's fragment manager, then shows the sheet. The sheet builds a Compose prompt from the
 * external newsletter config and the active account. Each button, and a cancel, writes an integer
 * RESULT_NEWSLETTER code under that key before closing, and onResult maps code 0 to onSuccess and
 * codes 1, 2 and 3 to onFailure. Injection in onAttach must happen before onCreate reads the
 * config.
 */
package app.newsletter

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.LifecycleOwner
import app.externalconfig.ExternalConfigSettings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torlatra.app.App
import com.torlatra.app.LayoutIds
import com.torlatra.app.StringIds
import com.torlatra.app.StringResources
import com.torlatra.app.ViewIds
import com.torlatra.app.account.AccountManager
import com.torlatra.app.account.AuthResult
import com.torlatra.app.core.repository.AccountRepository
import com.torlatra.app.externalconfig.dto.NewsletterPromptConfig
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tracking.Analytics

class NewsletterFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Inflates the tooltip layout into a focusable, full-size PopupWindow placed 48 px below
         * anchorView, and posts its dismissal on the layout's handler 3000 ms later; the
         * transparent drawable lets only the layout's own drawing show.
         */
        private fun showTooltip(anchorView: View, textResId: Int) {
            val layout = LayoutInflater.from(anchorView.context).inflate(LayoutIds.newsletter_tooltip, null)
            val tooltipText: TextView = layout.findViewById(ViewIds.TooltipText)

            // Set the tooltip text dynamically
            tooltipText.setText(textResId)

            val popupWindow = PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true).apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // Make it transparent
            }
            popupWindow.showAsDropDown(anchorView, 0, 48)

            layout.postDelayed({ dismissWindow(popupWindow) }, TimeUnit.SECONDS.toMillis(3))
        }

        private fun dismissWindow(popupWindow: PopupWindow) {
            popupWindow.dismiss()
        }

        private fun showDialog(
            fm: FragmentManager,
            lifeCycleOwner: LifecycleOwner,
            onSuccess: (() -> Unit)?,
            onFailure: (() -> Unit)?
        ) {
            // The listener is registered before the sheet is shown, so a result set by any exit
            // path finds it; it is bound to lifeCycleOwner and is delivered only while that owner
            // is started.
            fm.setFragmentResultListener("REQUEST_CODE_NEWSLETTER", lifeCycleOwner) { requestKey, data ->
                onResult(onSuccess, onFailure, requestKey, data)
            }

            NewsletterFragment().apply {
                isCancelable = true
            }.show(fm, NewsletterFragment::class.simpleName)
        }

        private fun onResult(
            onSuccess: (() -> Unit)?,
            onFailure: (() -> Unit)?,
            requestKey: String,
            data: Bundle
        ) {
            // getInt returns 0 when the key is absent, which takes the onSuccess branch; a code
            // outside 0 to 3 invokes neither callback, and requestKey is not consulted.
            val result = data.getInt("RESULT_NEWSLETTER")
            when (result) {
                0 -> onSuccess?.invoke() // subscribed
                1 -> onFailure?.invoke() // declined
                3 -> onFailure?.invoke() // prompt cancelled
                2 -> onFailure?.invoke() // prompt closed
            }
        }

        private fun showDefaultSuccess(activity: AppCompatActivity) {
            val root: View = activity.findViewById(android.R.id.content)
            showTooltip(root, StringIds.newsletter_tooltip_success)
        }

        private fun noOp() {
            // do nothing
        }

        /**
         * The defaults show the success tooltip over the activity's content root and do nothing on
         * failure; passing null for either callback suppresses it, because onResult invokes them
         * with ?.
         */
        fun showNewsletter(
            activity: AppCompatActivity,
            onSuccess: (() -> Unit)? = { showDefaultSuccess(activity) },
            onFailure: (() -> Unit)? = { noOp() }
        ) {
            showDialog(activity.supportFragmentManager, activity, onSuccess, onFailure)
        }
    }

    @Inject
    lateinit var externalConfig: ExternalConfigSettings

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var newsletterRepository: AccountRepository

    @Inject
    lateinit var analytics: Analytics

    /**
     * Both helpers launch in GlobalScope, so the repository call and the analytics event are not
     * cancelled when the sheet is dismissed or destroyed; subscribe reports true to analytics and
     * unsubscribe reports false.
     */
    private fun subscribe(authResult: AuthResult) {
        GlobalScope.launch {
            newsletterRepository.logout(authResult.accessKey)
            analytics.onSubscriptionChanged(true)
        }
    }

    private fun unsubscribe(authResult: AuthResult) {
        GlobalScope.launch {
            newsletterRepository.revokeAccess(authResult.accessKey)
            analytics.onSubscriptionChanged(false)
        }
    }

    override fun getTheme(): Int = StringResources.NewsletterDialogTheme

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills the @Inject fields here, before onCreate and onCreateView read externalConfig and
        // accountManager; reading a lateinit field earlier throws.
        App.appComponent(context).inject(this)
    }

    /**
     * Runs when the cancelable sheet is cancelled rather than closed by a button, and reports code
     * 3; the button handlers call dismiss(), which does not route through here, so each exit path
     * sends one code.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        accountManager.getActiveAccount()?.let { unsubscribe(it) }
        setFragmentResult(
            "REQUEST_CODE_NEWSLETTER",
            bundleOf("RESULT_NEWSLETTER" to 3)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Closes the sheet early when no config is available; onCreateView checks again and
        // returns a null view in the same case.
        externalConfig.getNewsletterConfig() ?: dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val config: NewsletterPromptConfig? = externalConfig.getNewsletterConfig()
        if (config == null) {
            Log.d("####NP", "NewsletterPromptConfig is null")
            dismiss()
            return null
        }
        // The header and disclaimer are required, and a missing one aborts with dismiss and a null
        // view, like a missing config; contentText is passed on without a check.
        val headerText = config.headerText ?: run {
            Log.d("####NP", "NewsletterPromptConfig.headerText is null")
            dismiss()
            return null
        }
        val disclaimerText = config.disclaimerText ?: run {
            Log.d("####NP", "NewsletterPromptConfig.disclaimerText is null")
            dismiss()
            return null
        }
        val contentText = config.contentText

        val activeAccount = accountManager.getActiveAccount()
        if (activeAccount == null) {
            Log.d("####NP", "Active account is null")
            dismiss()
            return null
        }

        // Each callback sets its result code before calling dismiss, while the fragment is still
        // attached to the manager that holds the listener: 0 for primary, 1 for secondary, 2 for
        // close.
        val parent = ComposeView(requireContext())
        parent.setContent {
            NewsletterPrompt(
                headerText = headerText,
                disclaimerText = disclaimerText,
                contentText = contentText,
                onPrimaryClick = {
                    subscribe(activeAccount)
                    setFragmentResult(
                        "REQUEST_CODE_NEWSLETTER",
                        bundleOf("RESULT_NEWSLETTER" to 0)
                    )
                    dismiss()
                },
                onSecondaryClick = {
                    unsubscribe(activeAccount)
                    setFragmentResult(
                        "REQUEST_CODE_NEWSLETTER",
                        bundleOf("RESULT_NEWSLETTER" to 1)
                    )
                    dismiss()
                },
                onClosePromptClick = {
                    unsubscribe(activeAccount)
                    setFragmentResult(
                        "REQUEST_CODE_NEWSLETTER",
                        bundleOf("RESULT_NEWSLETTER" to 2)
                    )
                    dismiss()
                }
            )
        }
        return parent
    }

    override fun onStart() {
        super.onStart()
        // Clears the dialog window's background so only the Compose prompt's own drawing is
        // visible; this is done in onStart, when the dialog and its window exist.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }
}
