/*
 * Shows the main menu as a Compose view and keeps its highlighted entry matched to the screen the
 * host displays. onCreate injects the navigator and view-model factory through the app component,
 * and the lazily built view model then receives that navigator. The Compose content collects an
 * activity-wide visibility flag and the view model's UI state, and wraps the menu in a tap-target
 * coordinator. Between onViewCreated and onDestroyView the fragment is registered as a listener on
 * the host BaseActivity.
 */
package com.torlatra.app.mainmenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.mainmenu.MainMenuComposable
import app.mainmenu.MainMenuModule
import app.mainmenu.MainMenuNavigator
import app.mainmenu.MainMenuViewModel
import app.mainmenu.MainMenuVisibilityViewModel
import app.mypage.MyPageViewPagerFragment
import app.search.SearchFragment
import app.theme.AppTheme
import app.theme.TvnuTheme
import app.theme.appFontFamily
import app.ui.dialog.DialogSurface
import app.ui.guide.GuideViewPagerFragment
import app.ui.pager.ContainerVisibility
import com.torlatra.app.App
import com.torlatra.app.StringIds
import com.torlatra.app.common.integration.BaseActivity
import javax.inject.Inject
import app.taptarget.TapTargetCircle
import app.taptarget.TapTargetCoordinator
import app.taptarget.TapTargetText
import app.taptarget.tapTarget
import play.start.integration.PlayStartFragment
import sport.listing.integration.SportListingFragment

class MainMenuFragment : Fragment(), ContainerVisibility {
    @Inject
    lateinit var navigator: MainMenuNavigator

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var menuOpenState: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Built on first access, scoped to this fragment, with the injected navigator attached. It
     * must not be read before onCreate has injected, or the lateinit fields throw.
     */
    private val requireViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[MainMenuViewModel::class.java].apply {
            navigator = this@MainMenuFragment.navigator
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to finish here, before the view is created and anything reads the lazy
        // view model.
        App.appComponent(requireActivity())
            .mainMenuComponent(MainMenuModule(this))
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Scoped to the activity, so every fragment of that activity shares one visibility flag.
        val visibilityViewModel by activityViewModels<MainMenuVisibilityViewModel>()
        return ComposeView(requireContext()).apply {
            setContent {
                val visible = visibilityViewModel.visible.collectAsState()
                // Reading the collected value inside setContent recomposes the menu each time a
                // new UI state is emitted.
                val state = requireViewModel.uiState.collectAsState().value
                // The highlight is shown only while the visibility flag is true. Finishing the
                // sequence triggers nothing.
                TapTargetCoordinator(
                    isVisible = visible.value,
                    onFinished = {}
                ) {
                    TvnuTheme {
                        DialogSurface {
                            // The tap target is first in order (0), and tapping it selects index
                            // 3, the index selectTabFor gives SportListingFragment.
                            MainMenuComposable(
                                items = state.items,
                                selectedIndex = state.current,
                                onItemClick = state.onItemClick,
                                modifier = tapTarget(
                                    Modifier,
                                    title = TapTargetText(stringResource(StringIds.tapTargetTitle), AppTheme.typography.title, AppTheme.colors.textPrimary, fontFamily = appFontFamily),
                                    description = TapTargetText(stringResource(StringIds.tapTargetDescription) + "\n", AppTheme.typography.body, AppTheme.colors.textPrimary, fontFamily = appFontFamily),
                                    order = 0,
                                    circle = TapTargetCircle(AppTheme.colors.onPrimary, 1f),
                                    onClick = { state.onItemClick(3) },
                                    onFinished = {}
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps the shown fragment's type to a fixed menu index. For example, a SearchFragment gives 2,
     * which leads to selectItem(2). Any other fragment type returns early and leaves the selection
     * unchanged.
     */
    fun selectTabFor(fragment: Fragment) {
        val viewModel = requireViewModel
        val selectedIndex = when (fragment) {
            is GuideViewPagerFragment -> 0
            is PlayStartFragment -> 1
            is SearchFragment -> 2
            is SportListingFragment -> 3
            is MyPageViewPagerFragment -> 4
            else -> return
        }

        viewModel.selectItem(selectedIndex)
    }

    /**
     * Unregistering here pairs with the registration in onViewCreated. The cast throws if the host
     * is not a BaseActivity.
     */
    override fun onDestroyView() {
        (activity as BaseActivity).removeListener(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).addListener(this)
    }

    // Goes back to the first tab when another tab is selected and reports whether that happened.
    override val isEnabled: Boolean
        get() {
            // For example, with selectedIndex 2 this calls openLibrary(false) and yields true. At
            // index 0 it yields false and navigates nowhere.
            return if (requireViewModel.selectedIndex != 0) {
                navigator.openLibrary(false)
                true
            } else {
                false
            }
        }
}
