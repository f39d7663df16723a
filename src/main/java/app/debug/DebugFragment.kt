/*
 * Hosts a debug screen whose Compose content renders the state held by DebugViewModel.
 * Dependencies are injected in onCreate, so they are set before the lazy view model is first
 * touched in onCreateView, onViewCreated or onStart. The same state flow feeds two consumers: the
 * composition renders it, and a lifecycle-scoped collector calls handle() on each state not yet
 * handled.
 */
package app.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.torlatra.app.App
import app.ui.dialog.DialogSurface
import app.config.EndpointConfig
import app.di.fragment.FragmentModule
import javax.inject.Inject
import app.debug.overrides.Analytics
import app.debug.overrides.Navigator
import app.debug.ui.DebugComposable
import app.debug.state.DebugViewModel

class DebugFragment : Fragment() {
  @Inject lateinit var settingsStore: EndpointConfig
  @Inject lateinit var featureFlags: Analytics

  @Inject lateinit var navigator: Navigator

  @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

  /**
   * Built on first access, which must follow injection or the lateinit factory throws; the
   * navigator is attached once as the view model's uiEvent target.
   */
  private val viewModel by lazy {
    ViewModelProvider(this, viewModelFactory).get(DebugViewModel::class.java).also {
      it.uiEvent = navigator
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    App.activityComponent(requireActivity())
        .debugComponent(FragmentModule(this))
        .inject(this)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {

    val content =
        ComposeView(requireContext()).apply {
          // Ties the composition's disposal to the destruction of the view tree lifecycle, so it
          // is released with the fragment view.
          setViewCompositionStrategy(
              ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
          )
          setContent {
            val state by viewModel.state.collectAsState()

            DialogSurface(
                modifier =
                    Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
                content = { DebugComposable(state = state) }
                )
          }
        }
    return content
  }

  override fun onStart() {
    super.onStart()
    // Runs on every start, so after each stop and restart the view model is asked to observe
    // settings again.
    viewModel.observeSettings()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Collection pauses while the view lifecycle is below STARTED and is cancelled when the view
    // is destroyed.
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
      viewModel.state.collect { state ->
        // Handle each emitted state that has not been handled yet
        if (!state.isHandled()) {
          state.handle()
        }
      }
    }
  }
}
