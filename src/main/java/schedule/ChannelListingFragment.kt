/*
 * Shows one channel's schedule listing as Compose content inside an inflated View layout.
 * newInstance stores the channel slug, date, timestamp and filter id as arguments, and onCreate
 * injects the factory and navigator. The lazy view model is built on first use and given the
 * navigator. onViewCreated asks it to load the schedule from the arguments, and the Compose
 * content redraws from its uiState.
 */
package schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.schedule.ScheduleViewModel
import app.theme.TvnuTheme
import app.util2.DateUtils
import channellisting.ChannelListingScreenComposable
import com.torlatra.app.App
import com.torlatra.app.LayoutIds
import com.torlatra.app.ViewIds
import app.ui.dialog.DialogSurface
import app.schedule.domain.ScheduleNavigator
import javax.inject.Inject

class ChannelListingFragment : Fragment() {
    /**
     * Set by inject in onCreate and read only through the lazy viewModel.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Injected together with the factory and handed to the view model when it is first built.
     */
    @Inject
    lateinit var navigator: ScheduleNavigator

    /**
     * Lazy so viewModelFactory and navigator are read only after onCreate has injected them.
     * Touching this earlier throws for an uninitialized lateinit.
     */
    private val viewModel: ScheduleViewModel by lazy {
        // The view model is scoped to this fragment, so it outlives a configuration change, while
        // each new fragment instance assigns its own navigator to it.
        ViewModelProvider(this, viewModelFactory).get(ScheduleViewModel::class.java).apply {
            navigator = this@ChannelListingFragment.navigator
        }
    }

    /**
     * Fails fast if the fragment was not created through newInstance.
     */
    private val channelSlug: String by lazy {
        // Read on first use in onViewCreated, so a bad Bundle fails there, not in newInstance.
        arguments?.getString("EXTRA_CHANNEL_SLUG") ?: error("Expected EXTRA_CHANNEL_SLUG in Bundle arguments")
    }

    /**
     * Bundle.getLong returns 0 for a missing key, so the current time is used only when there are
     * no arguments at all.
     */
    private val scheduleDate: Long by lazy {
        arguments?.getLong("EXTRA_SCHEDULE_DATE")
            ?: System.currentTimeMillis()
    }

    /**
     * As with the date, a missing key yields 0. The error is raised only when arguments is null.
     */
    private val scheduleTimestamp: Long by lazy {
        arguments?.getLong("EXTRA_SCHEDULE_TIMESTAMP") ?: error("Expected EXTRA_SCHEDULE_TIMESTAMP in Bundle arguments")
    }

    /**
     * A missing key yields 0, not an error. The error is raised only when arguments is null.
     */
    private val selectedFilterId: Int by lazy {
        arguments?.getInt("EXTRA_SELECTED_FILTER_ID") ?: error("Expected EXTRA_SELECTED_FILTER_ID in Bundle arguments")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before anything reads viewModel, and it needs the fragment attached
        // to its activity.
        App.appComponent(requireActivity())
            .scheduleComponent(app.injection.FragmentModule(this)).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(LayoutIds.fragment_channel_listing, container, false)
        view.findViewById<ComposeView>(ViewIds.compose_view).setContent {
            TvnuTheme {
                // The interop connection lets the Compose content take part in nested scrolling
                // with its View-based parents.
                DialogSurface(
                    modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection())
                ) {
                    // Recomposes whenever the view model emits a new uiState.
                    val uiState by viewModel.uiState.collectAsState()
                    // The composable gets the hosting activity, so it must run only while the
                    // fragment is attached; requireActivity throws otherwise.
                    ChannelListingScreenComposable(uiState, requireActivity())
                }
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so recreating the view reloads the schedule. The date goes
        // through DateUtils.getDateOnly, while the timestamp is passed as given.
        viewModel.loadSchedule(channelSlug, DateUtils.getDateOnly(scheduleDate), scheduleTimestamp, selectedFilterId)
    }

    companion object {
        /**
         * The supported way to create this fragment: the lazy properties above read exactly these
         * four keys.
         */
        fun newInstance(channelSlug: String, scheduleDate: Long, scheduleTimestamp: Long, selectedFilterId: Int) = ChannelListingFragment().apply {
            // These keys must stay identical to the ones the lazy properties read; a mismatch
            // shows up as the slug error, or as a silent 0 for the Long and Int values.
            arguments = Bundle().apply {
                putString("EXTRA_CHANNEL_SLUG", channelSlug)
                putLong("EXTRA_SCHEDULE_DATE", scheduleDate)
                putLong("EXTRA_SCHEDULE_TIMESTAMP", scheduleTimestamp)
                putInt("EXTRA_SELECTED_FILTER_ID", selectedFilterId)
            }
        }
    }
}
