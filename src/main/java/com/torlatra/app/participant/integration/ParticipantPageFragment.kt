/*
 * Builds the participant page from three ComposeViews (header, filters row and content), each
 * themed and reading the same view model, with one order-dialog flag shared by the filters row and
 * content. Dependencies are injected in onCreate. That must happen before the lazy view model is
 * first read, since it needs the injected factory and navigator. The share menu is registered when
 * the view is built, and the participant is loaded in onViewCreated using the slug from the
 * arguments.
 */
package com.torlatra.app.participant.integration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.ui.nav.ContentNavigationContract
import app.participant.ParticipantPageViewModel
import app.participant.injection.ParticipantModule
import app.theme.TvnuTheme
import com.torlatra.app.App
import com.torlatra.app.R
import javax.inject.Inject

class ParticipantPageFragment : Fragment() {

    @Inject
    lateinit var navigator: ContentNavigationContract

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Built on first read and handed the injected navigator; reading it before onCreate injects
     * would hit an uninitialised lateinit.
     */
    internal val viewModel: ParticipantPageViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ParticipantPageViewModel::class.java]
            .also { vm -> vm.navigator = navigator }
    }

    private val menuProvider: ParticipantMenuProvider by lazy {
        ParticipantMenuProvider(this)
    }

    // Falls back to the package-prefixed key when the plain one is absent
    internal val participantSlug: String by lazy {
        arguments?.getString("EXTRA_PARTICIPANT_SLUG")
            ?: arguments?.getString("com.torlatra.app.EXTRA_PARTICIPANT_SLUG")
            ?: error("Expected EXTRA_PARTICIPANT_SLUG in Bundle arguments")
    }

    /**
     * Tied to the view lifecycle, so the menu shows only while resumed and is removed when the
     * view is destroyed.
     */
    private fun registerMenuProvider() {
        requireActivity().addMenuProvider(
            menuProvider,
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }

    /**
     * Called from ParticipantActionContent when the state carries a general error.
     */
    internal fun unregisterMenuProvider() {
        requireActivity().removeMenuProvider(menuProvider)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.appComponent(requireContext())
            .participantPageComponent(ParticipantModule(this))
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.participant_page_fragment, container, false)
        registerMenuProvider()

        // One flag serves both the filters and the content views; a fresh one starting at false is
        // made each time the view is created.
        val isOrderDialogVisible = mutableStateOf(false)

        view.findViewById<ComposeView>(R.id.participant_header_compose_view).apply {
            setContent {
                TvnuTheme {
                    ParticipantContentLayout(this@ParticipantPageFragment).renderContent()
                }
            }
        }

        view.findViewById<ComposeView>(R.id.participant_filters_compose_view).apply {
            setContent {
                TvnuTheme {
                    ParticipantListLayout(this@ParticipantPageFragment, isOrderDialogVisible).renderContent()
                }
            }
        }

        view.findViewById<ComposeView>(R.id.participant_content_compose_view).apply {
            setContent {
                TvnuTheme {
                    ParticipantActionLayout(this@ParticipantPageFragment, isOrderDialogVisible).renderContent()
                }
            }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, including a return from the back stack, so the participant
        // is requested again each time.
        viewModel.loadParticipant(participantSlug)
    }

    companion object {
        fun newInstance(
            participantSlug: String,
        ): ParticipantPageFragment {
            val fragment = ParticipantPageFragment()
            val bundle = Bundle()
            // This key is the first one participantSlug looks up.
            bundle.putString("EXTRA_PARTICIPANT_SLUG", participantSlug)
            fragment.arguments = bundle

            return fragment
        }
    }
}
