/*
 * Hosts the profile view model. It injects its dependencies, starts the view model, renders
 * whatever its state flow holds through the ViewFactory, and releases the view model on each
 * resume. Injection must come first, because the lazy view model reads viewModelFactory when it is
 * first used.
 */
package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.identity.di.AccountFragmentModule
import app.profile.ui.ProfileViewModel
import app.ui.callbacks.ViewFactory
import com.torlatra.app.App
import javax.inject.Inject

/**
 * The profile page of "My page": login, account and settings links, built by the ViewFactory from
 * the profile view model's state.
 */
class AccountFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var viewFactory: ViewFactory

    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ProfileViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before viewModel is touched on the next line, because creating it reads the
        // injected factory.
        App.appComponent(requireContext())
            .profileComponent(AccountFragmentModule(this))
            .inject(this)
        viewModel.init()
    }

    /**
     * The view is built from the state flow instead of being inflated from a layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        viewFactory.createView(viewModel.stateFlow)

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first.
        viewModel.release()
    }
}
