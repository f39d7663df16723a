/*
 * Supplies the participant page's action-bar menu by inflating it and tinting the share icon
 * white. When share is tapped with a loaded person, it shares the participant's name, text and
 * page link, then calls trackPersonView. It reads the fragment's view-model state directly at tap
 * time rather than observing it.
 */
package com.torlatra.app.participant.integration

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.MenuProvider
import app.share.ShareIntentLauncher
import com.torlatra.app.App
import com.torlatra.app.R

class ParticipantMenuProvider(
    private val fragment: ParticipantPageFragment,
) : MenuProvider {

    override fun onPrepareMenu(menu: Menu) {
        super.onPrepareMenu(menu)

        menu.findItem(R.id.action_share).apply {
            val drawable = icon
            if (drawable != null) {
                // The wrapped drawable is the one that gets tinted, so it is set back as the
                // item's icon below.
                val wrapped = DrawableCompat.wrap(drawable)
                DrawableCompat.setTint(
                    wrapped,
                    ResourcesCompat.getColor(
                        fragment.resources,
                        android.R.color.white,
                        fragment.requireActivity().theme
                    )
                )
                icon = wrapped
            }
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.action_share -> {
                val isHeaderLoading = fragment.viewModel.state.value.isHeaderLoading
                val person = fragment.viewModel.state.value.person

                // Sharing needs a loaded header and a person; otherwise the tap falls through to
                // return false.
                if (!isHeaderLoading && person != null) {
                    val subject = App.getFormattedString(R.string.share_participant_subject, person.name)
                    val text = App.getFormattedString(
                        R.string.share_participant_text,
                        subject,
                        person.name,
                        "${App.configValue.api.websiteUrl}/medverkande/${fragment.participantSlug}"
                    )

                    ShareIntentLauncher().shareText(
                        person.name,
                        sharedTitle = subject,
                        sharedBody = text,
                        activity = fragment.requireActivity()
                    )

                    fragment.viewModel.trackPersonView()

                    return true
                }
            }
        }

        // False tells the host the item was not handled, both for other item IDs and for a share
        // tapped before loading finishes.
        return false
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_participant_page, menu)
    }
}
