/*
 * Holds the header row shown to signed-out users and lets its owner attach a log-in action to the
 * info text.
 */
package com.torlatra.app.settings.modules.common.ui.holders

import com.torlatra.app.ViewIds
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife

class UiSettingsMyModulesHeaderForNotLoggedInHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(ViewIds.loginInfo)
    lateinit var loginInfo: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    /**
     * A new listener replaces the earlier one, so a reused row never runs an old callback.
     */
    fun bindOnLogIn(onLogIn: () -> Unit) {
        loginInfo.setOnClickListener {
            onLogIn()
        }
    }
}
