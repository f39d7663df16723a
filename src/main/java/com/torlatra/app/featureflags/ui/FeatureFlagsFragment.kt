/*
 * Displays the feature flags list inside a fragment. onCreate injects the fragment through the app
 * component. onCreateView then inflates the layout, finds the list view and gives it a vertical
 * layout manager. It also gives the list an adapter with a preferences provider and a toggle
 * callback.
 */
package com.torlatra.app.featureflags.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlatra.app.App
import com.torlatra.app.LayoutIds
import com.torlatra.app.ViewIds
import app.modules.ui.FeatureAdapter
import featureflags.FeatureFlag
import featureflags.SharedPreferencesFeatureProvider

class FeatureFlagsFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // inject(this) runs in onCreate, which comes before onCreateView, so anything it supplies
        // is ready when the view is built.
        App.appComponent(requireContext()).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(LayoutIds.fragment_feature_flags, container, false)

        // Every FeatureFlag value is listed, backed by a FeatureProvider on the
        // application context so the fragment is not retained.
        val recyclerView = view.findViewById<RecyclerView>(ViewIds.feature_flags_list).apply {
            // LinearLayoutManager defaults to vertical, so flags stack one per row.
            setLayoutManager(LinearLayoutManager(this@FeatureFlagsFragment.context))
            // Toggling a feature has no effect here
            adapter = FeatureAdapter(FeatureFlag.values(), provider = SharedPreferencesFeatureProvider(requireContext().applicationContext)) { _, _ ->
            }
        }

        return view
    }
}
