/*
 * Shows a fixed array of feature flags in a RecyclerView, one row per element. Each row's switch
 * starts from the provider's state, and user toggles go to the shared listener.
 */
package app.modules.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlatra.app.LayoutIds
import featureflags.Feature
import featureflags.FeatureProvider

class FeatureAdapter<T : Feature>(
    private val items: Array<T>,
    private val provider: FeatureProvider,
    private val checkedListener: (feature: Feature, isChecked: Boolean) -> Unit,
) : RecyclerView.Adapter<FeatureViewHolder<T>>() {

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: FeatureViewHolder<T>, position: Int) =
        holder.bind(items[position])

    /**
     * The view type is ignored because all rows use one layout. The row is inflated without
     * attaching because RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder<T> =
        FeatureViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(LayoutIds.featureItem, parent, false),
            provider,
            checkedListener
        )
}
