/*
 * Shows a Material bottom sheet whose content is a Compose `AdInfoComposable` for the ad id passed
 * in the fragment arguments. Dependencies are injected in `onAttach`, which runs before the view
 * is built. The sheet closes itself through `dismiss()` on the composable's dismiss callback, and
 * opens links through `UrlOpener`.
 */
package app.ads4

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ads3.AdInfoComposable
import app.di.modules.FragmentModule
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torlatra.app.App
import com.torlatra.app.StringResources
import com.torlatra.app.account.AccountManager
import urlopen.UrlOpener
import javax.inject.Inject

class CogwheelBottomSheetDialogFragment : BottomSheetDialogFragment() {

    @Inject
    lateinit var account: AccountManager

    override fun getTheme() = StringResources.THIRD_ID

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs after `super.onAttach`, so `requireActivity()` has a host. Injection is
        // complete before `onCreateView` reads anything.
        App.activityComponent(requireActivity()).fragmentComponent(FragmentModule()).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val args = requireArguments()
        // If the "AD_ID" string is missing, this fails fast rather than rendering an empty sheet.
        // `requireArguments()` also throws if the fragment was created with no bundle at all.
        val adId = args.getString("AD_ID") ?: throw IllegalArgumentException("AD_ID argument is required")

        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle. The composition
            // is released when the view is destroyed, even if the fragment instance survives.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AdInfoComposable(
                    adId = adId,
                    onDismiss = { dismiss() },
                    onLinkClick = { link ->
                        UrlOpener.openUrl(requireContext(), link)
                    },
                    modifier = Modifier.navigationBarsPadding()
                )
            }
        }
    }
}
