/*
 * Shows a Compose screen of modules with a search field in the options menu. onCreate injects the
 * factory and context first. Only after that can the lazy view model be built, in onCreateView and
 * the menu callbacks. Each change to the search text, and each onStart with an empty string, goes
 * to the view model through updateQuery. Its uiStates flow is collected back into the composable.
 * When the search field loses focus, its menu item collapses.
 */
package com.torlatra.app.settings.modules.all.integration

import android.content.Context
import android.os.Bundle
import android.app.SearchManager
import android.text.InputType
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.modules.state.AllModulesViewModel
import app.settings.injection.IntegrationModule
import app.settings.ui.AllModulesScreenComposable
import app.theme.Theme
import com.torlatra.app.App
import com.torlatra.app.ColorIds
import com.torlatra.app.LayoutResources
import com.torlatra.app.ViewIds
import javax.inject.Inject
import app.ui.dialog.DialogSurface

class AllModulesFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var appContext: Context

    /**
     * The factory is read on first access, so this must not be touched before injection in
     * onCreate has set viewModelFactory. Otherwise the lateinit read throws.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[AllModulesViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills both @Inject fields from the app component. IntegrationModule is handed this
        // fragment.
        App.appComponent(requireContext())
            .allModulesComponent(IntegrationModule(this))
            .inject(this)
        // Without this flag onCreateOptionsMenu is never called and the search field never
        // appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(LayoutResources.allModulesMenu, menu)
        val searchManager = activity?.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchMenuItem = menu.findItem(ViewIds.searchItem)
        val searchView = searchMenuItem?.actionView as SearchView

        // Takes the searchable configuration declared for the host activity's component.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(activity?.componentName))
        searchView.inputType = InputType.TYPE_CLASS_TEXT
        // The inner text field is found by the appcompat id so its hint colour can be set.
        val searchEditText = searchView.findViewById<View>(androidx.appcompat.R.id.search_src_text) as EditText
        searchEditText.setHintTextColor(ContextCompat.getColor(appContext, ColorIds.searchHint))

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submit handling to the SearchView's default behaviour.
                return false
            }

            override fun onQueryTextChange(query: String): Boolean {
                // Called on every keystroke, so the view model sees each partial query, for
                // example "a", then "ab".
                viewModel.updateQuery(false, query)
                return false
            }
        })

        (menu.findItem(ViewIds.searchItem)?.actionView as SearchView)
            .setOnQueryTextFocusChangeListener { _, hasFocus -> onSearchFocusChanged(menu, hasFocus) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                Theme {
                    DialogSurface {
                        // Recomposes on each uiStates emission and passes only its state field to
                        // the screen.
                        AllModulesScreenComposable(uiState = viewModel.uiStates.collectAsState().value.state)
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Sends an empty query each time the fragment starts, including on return from another
        // screen.
        viewModel.updateQuery(false, "")
    }

    // Collapses the search field once it loses focus.
    private fun onSearchFocusChanged(menu: Menu, hasFocus: Boolean) {
        // Gaining focus does nothing; only losing it collapses the field.
        if (!hasFocus) {
            val searchMenuItem = menu.findItem(ViewIds.searchItem)
            searchMenuItem.collapseActionView()
        }
    }

    companion object {
        fun create(): AllModulesFragment {
            return AllModulesFragment()
        }
    }
}
