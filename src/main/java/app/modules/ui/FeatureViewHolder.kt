/*
 * Binds one feature-flag row, showing its title and description and a switch for whether the
 * provider reports the feature enabled. Views are looked up once per holder and reused across
 * binds. The switch's listener is replaced on every bind, so a recycled row reports only the
 * feature it currently shows.
 */
package app.modules.ui

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.torlatra.app.ViewIds
import featureflags.Feature
import featureflags.FeatureProvider

class FeatureViewHolder<T : Feature>(
    itemView: View,
    private val provider: FeatureProvider,
    private val checkedListener: (feature: Feature, isChecked: Boolean) -> Unit,
) : RecyclerView.ViewHolder(itemView) {

    private val titleView: TextView =
        itemView.findViewById(ViewIds.featureTitle)

    private val descriptionView: TextView =
        itemView.findViewById(ViewIds.featureDescription)

    private val toggleView: SwitchCompat =
        itemView.findViewById(ViewIds.featureSwitch)

    fun bind(feature: T) {
        titleView.text = feature.title
        descriptionView.text = feature.description
        // The previous bind's listener is still attached here and fires, but the isPressed check
        // stops it from reporting the old feature.
        toggleView.isChecked = provider.isEnabled(feature)
        // Only user-initiated toggles are reported, not programmatic ones.
        toggleView.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (compoundButton.isPressed) {
                checkedListener(feature, isChecked)
            }
        }
    }
}
