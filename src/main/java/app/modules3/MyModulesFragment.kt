/*
 * Hosts the My Modules screen. onCreate injects the screen, presenter and view-model factory, and
 * the lazily created view-model depends on that factory, so it must not be touched before
 * injection. onCreateView ties the presenter to the view-model's state stream for the view's
 * lifetime and returns the screen's view. Each start loads modules and each stop clears the
 * view-model's disposables, so loading runs again on every start. A VisibilityTracker receives
 * lifecycle and visibility events, and it reports a closed view back to the view-model.
 */
package app.modules3

import app.mymodules.contract.MyModulesPresenter
import app.mymodules.contract.MyModulesScreen
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.feed.VisibilityTracker
import app.inject.FragmentModule
import app.mymodules.MyModulesViewModel
import app.mymodules.ViewState
import app.util2.Logger
import com.torlatra.app.App
import javax.inject.Inject

class MyModulesFragment : Fragment() {
    @Inject
    lateinit var view: MyModulesScreen
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var renderer: MyModulesPresenter

    /**
     * ViewModelProvider keeps one instance per fragment across configuration changes, and the
     * first access needs viewModelFactory to be injected already.
     */
    private val viewModel: MyModulesViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        )[MyModulesViewModel::class.java]
    }
    private val logger: VisibilityTracker by lazy { VisibilityTracker("MyModules") }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.appComponent(requireContext())
            .myModulesComponent(FragmentModule(this))
            .inject(this)

        // Only the second callback does work: it tells the view-model that the view was closed.
        logger.setOnVisibilityCallbacks(
            { /*No-op*/ },
            { viewModel.onViewClosed() },
            { /*No-op*/ }
        )
        
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // LiveData counts only observers whose owner is at least started, so an observer left from
        // an earlier view does not block this new one.
        if (!viewModel.getState().hasActiveObservers()) {
            viewModel.getState().observe(viewLifecycleOwner, Observer { state ->
                when (state) {
                    is ViewState.Empty -> renderer.showEmpty(state)
                    is ViewState.Content -> renderer.showLoading(state)
                    is ViewState.LoggedOut -> renderer.showSuccess(state)
                    is ViewState.Error -> renderer.showError(state)
                    else -> Logger.d(Exception("No such state handled in MyModules"))
                }
            })
        }

        return view.createView(container!!)
    }


    override fun onStart() {
        super.onStart()
        logger.onStarted()
        viewModel.loadModules(forceNetwork = false)
    }

    override fun onStop() {
        logger.onStopped()
        // Work is cancelled before super.onStop, and onStart's load starts it again when the
        // fragment returns.
        viewModel.clearDisposables()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logger.onViewCreated()

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        logger.setVisibleToUser(isVisibleToUser)
    }

}
