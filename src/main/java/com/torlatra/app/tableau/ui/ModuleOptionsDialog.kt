/*
 * Shows an options dialog for one module, with its icon, its title, a log-in row and the move,
 * move up, move down and remove actions. newInstance packs the icon URL, title and login flag into
 * the arguments, and onCreateView reads them back to fill the views and wire the clicks. Each
 * action button goes through sendAction, which posts a fragment result under REQUEST_KEY_ACTION
 * holding one ACTION_ constant and then calls j1. While logged out, the log-in row is visible and
 * the move and remove taps only show a toast. onStart fixes the window width at 320 dp with a
 * wrap-content height.
 */
package com.torlatra.app.tableau.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult

import butterknife.BindView
import butterknife.ButterKnife

import com.torlatra.app.ColorIds
import com.torlatra.app.LayoutIds
import com.torlatra.app.Strings
import com.torlatra.app.ViewIds
import com.torlatra.app.ui.widgets.TextViewPlus

import extensions.dpToPx
import extensions.loadImage

class ModuleOptionsDialog : DialogFragment() {

    @BindView(ViewIds.moduleOptionsCross) lateinit var cross: ImageView
    @BindView(ViewIds.moduleOptionsIcon) lateinit var icon: ImageView
    @BindView(ViewIds.moduleOptionsTitle) lateinit var title: TextViewPlus
    @BindView(ViewIds.moduleOptionsLogIn) lateinit var logIn: LinearLayout
    @BindView(ViewIds.moduleOptionsLogInButton) lateinit var logInButton: Button
    @BindView(ViewIds.moduleOptionsMove) lateinit var move: TextViewPlus
    @BindView(ViewIds.moduleOptionsMoveUp) lateinit var moveUp: TextViewPlus
    @BindView(ViewIds.moduleOptionsMoveDown) lateinit var moveDown: TextViewPlus
    @BindView(ViewIds.moduleOptionsRemove) lateinit var remove: TextViewPlus

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflated = inflater.inflate(LayoutIds.moduleOptionsDialog, container, false)
        ButterKnife.bind(this, inflated)

        val extras = requireArguments()
        // A missing icon URL throws IllegalArgumentException with this message; the title may be
        // absent and is not checked.
        val iconUrl = requireNotNull(extras.getString(EXTRA_KEY_ICON_URL)) {
            "No iconUrl provided!"
        }
        val titleText = extras.getString(EXTRA_KEY_TITLE)
        // getBoolean returns false when the key is absent, so arguments built without newInstance
        // are treated as logged out.
        val isLoggedIn = extras.getBoolean(EXTRA_KEY_LOGGED_IN)

        icon.loadImage(iconUrl)
        title.text = titleText

        cross.setOnClickListener(this::onCrossClicked)

        logIn.visibility = if (isLoggedIn) View.GONE else View.VISIBLE
        // The listed views get the disabled background but keep their listeners, so a tap on move
        // or remove still reaches its handler, which shows the login toast.
        if (!isLoggedIn) {
            listOf(logInButton, move, moveUp, moveDown, remove).forEach { item -> item.setBackgroundResource(ColorIds.disabledButtonBackground) }
        }
        logInButton.setOnClickListener(this::onLogInButtonClicked)

        // isLoggedIn is captured once here and never reread, so a later log-in is seen only when a
        // new dialog is built.
        move.setOnClickListener { onMoveClicked(isLoggedIn, it) }
        moveUp.setOnClickListener { onMoveUpClicked(isLoggedIn, it) }
        moveDown.setOnClickListener { onMoveDownClicked(isLoggedIn, it) }
        // The title is formatted into the Strings.removeModule resource for the remove label.
        remove.text = getString(Strings.removeModule, titleText)
        remove.setOnClickListener { onRemoveClicked(isLoggedIn, it) }

        return inflated
    }

    override fun onStart() {
        super.onStart()
        val dialogWidth = dpToPx(320)
        // The window is sized in onStart, after the dialog exists; the !! throws if the dialog has
        // no window.
        requireDialog().window!!.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun onCrossClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        j1()
    }

    private fun onLogInButtonClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        sendAction(ACTION_LOG_IN)
    }

    private fun onMoveClicked(isLoggedIn: Boolean, @Suppress("UNUSED_PARAMETER") view: View) {
        if (isLoggedIn) sendAction(ACTION_MOVE) else showLoginRequired()
    }

    private fun onMoveUpClicked(isLoggedIn: Boolean, @Suppress("UNUSED_PARAMETER") view: View) {
        if (isLoggedIn) sendAction(ACTION_MOVE_UP) else showLoginRequired()
    }

    private fun onMoveDownClicked(isLoggedIn: Boolean, @Suppress("UNUSED_PARAMETER") view: View) {
        if (isLoggedIn) sendAction(ACTION_MOVE_DOWN) else showLoginRequired()
    }

    private fun onRemoveClicked(isLoggedIn: Boolean, @Suppress("UNUSED_PARAMETER") view: View) {
        if (isLoggedIn) sendAction(ACTION_REMOVE) else showLoginRequired()
    }

    /**
     * Listeners registered for REQUEST_KEY_ACTION read the Int stored under EXTRA_KEY_ACTION; for
     * example, tapping move up posts 1. The result is set before j1 runs.
     */
    private fun sendAction(action: Int) {
        setFragmentResult(REQUEST_KEY_ACTION, bundleOf(EXTRA_KEY_ACTION to action))
        j1()
    }

    private fun showLoginRequired() {
        // No result is posted and j1 is not called, so the dialog stays as it is.
        Toast.makeText(context, Strings.loginRequired, Toast.LENGTH_SHORT).show()
    }

    companion object {
        // Keys
        const val REQUEST_KEY_ACTION = "request_key_module_options"
        /**
         * The chosen action is stored under this key inside the result bundle that
         * REQUEST_KEY_ACTION names.
         */
        const val EXTRA_KEY_ACTION = "extra_key_action"

        // Values
        const val ACTION_LOG_IN = 0
        /**
         * Receivers tell actions apart by this Int alone, so the five values must stay distinct
         * and must not change once receivers match on them.
         */
        const val ACTION_MOVE_UP = 1
        const val ACTION_MOVE_DOWN = 2
        const val ACTION_REMOVE = 3
        const val ACTION_MOVE = 4

        // Private keys
        private const val EXTRA_KEY_ICON_URL = "extra_key_icon_url"
        private const val EXTRA_KEY_TITLE = "extra_key_title"
        private const val EXTRA_KEY_LOGGED_IN = "extra_key_logged_in"

        /**
         * The login state is fixed into the arguments at this point; the return type is
         * DialogFragment, not ModuleOptionsDialog.
         */
        fun newInstance(iconUrl: String, title: String, isLoggedIn: Boolean): DialogFragment = ModuleOptionsDialog().apply {
            arguments = Bundle().apply {
                putString(EXTRA_KEY_ICON_URL, iconUrl)
                putString(EXTRA_KEY_TITLE, title)
                putBoolean(EXTRA_KEY_LOGGED_IN, isLoggedIn)
            }
        }
    }
}
