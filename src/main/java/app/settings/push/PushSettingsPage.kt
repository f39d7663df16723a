/*
 * Shows the push settings as a scrolling column of check boxes and keeps the user's choices in
 * memory. On a fresh view it fetches the device's opt-out tags for every configured setting and
 * checks each setting that is not among them. After recreation it rebuilds from the list saved in
 * the bundle instead. Each toggle replaces the matching entry in settings and passes the whole
 * list to the parent fragment, when that parent implements Listener. The loading subscription and
 * the column reference are both dropped with the view.
 */
package app.settings.push

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import app.di.FragmentComponent
import app.externalconfig.ExternalConfigSettings
import app.pushsettings.PushSettingsModule
import app.ui.fragment.VisibilityFragment
import app.util2.Logger
import com.torlatra.app.account.AccountManager
import com.torlatra.app.api.v2.TvApiException
import com.torlatra.app.api.v2.TvApiInterface
import com.torlatra.app.api.v2.models.PushSetting
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import tags.TagSyncManager
import javax.inject.Inject

/**
 * The push-settings tab of SettingsFragment: one check box per push setting of the external
 * config, checked unless this device has opted out of it (the server's "optout" tags). Each change
 * is reported to the parent fragment, its [Listener], which saves the settings later.
 */
class PushSettingsPage : VisibilityFragment() {

    /** Told of every change, with the whole list as it now stands. */
    interface Listener {
        /**
         * From this page, hasChildren is always false, and hasPushSetting is true whenever the
         * list has any entries.
         */
        fun onPushSettings(
            pushSettings: List<@JvmSuppressWildcards PushSetting>,
            selected: PushSetting,
            hasChildren: Boolean,
            hasPushSetting: Boolean,
        )
    }

    /**
     * Filled by injectComponent, as are the two fields below it; reading any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var api: TvApiInterface

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var externalConfig: ExternalConfigSettings

    /**
     * Holds the tag request so that onDestroyView can drop it.
     */
    private val disposables = CompositeDisposable()
    /**
     * The current choices, in the same order as the check boxes; onChecked and onSaveInstanceState
     * both read it.
     */
    private var settings: List<PushSetting> = emptyList()
    /**
     * Non-null only between onCreateView and onDestroyView, so a late show() stores the settings
     * but draws nothing.
     */
    private var list: LinearLayout? = null

    override fun injectComponent(component: FragmentComponent) {
        // Builds the push settings subcomponent with a fresh module instance.
        component.pushSettingsComponent(PushSettingsModule()).inject(this)
    }

    override fun onShown() {}

    override fun onHidden() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The column is kept so that show() can refill it; the ScrollView lets a long list scroll.
        val column = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        list = column
        return ScrollView(inflater.context).apply { addView(column) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty saved list is treated like no saved list, so the settings are loaded again from
        // the server.
        val restored = savedInstanceState?.getParcelableArrayList<PushSetting>(STATE_SETTINGS)
        if (!restored.isNullOrEmpty()) {
            show(restored)
        } else {
            loadSettings()
        }
    }

    /** The config's settings, with the ones that the server lists as opted out unchecked. */
    private fun loadSettings() {
        // The config's list fixes which settings exist and their order; the server only decides
        // which ones are checked.
        val all = externalConfig.pushSettings
        // The request runs on the io scheduler and delivers on the main thread, because show()
        // touches views. On error the column stays as it was and only a log line is written.
        disposables.add(
            api.getTags(
                all.map { it.ident },
                accountManager.getActiveAccount()?.accessKey,
                TagSyncManager.getChannelId(),
                "optout",
            )
                .map { response ->
                    if (!response.isSuccessful) throw TvApiException(response.raw())
                    // A missing body or result counts as no opt-outs, so every setting comes up
                    // checked.
                    response.body()?.result.orEmpty().map { it.value }.toSet()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { optedOut -> show(all.map { it.withNewCheckedSetting(it.ident !in optedOut) }) },
                    { error -> Logger.error("Failed to load push settings: $error") },
                )
        )
    }

    private fun show(pushSettings: List<PushSetting>) {
        // Stored before the view check, so the settings can still be saved even when the view is
        // gone.
        settings = pushSettings
        val column = list ?: return
        // Clears the old boxes so that a second call does not add duplicates.
        column.removeAllViews()
        pushSettings.forEachIndexed { index, setting ->
            column.addView(CheckBox(column.context).apply {
                // With no description the box shows just the name; otherwise it shows the name and
                // the description on two lines.
                text = if (setting.description.isNullOrEmpty()) setting.name else "${setting.name}\n${setting.description}"
                // The checked state is set before the listener is attached, so building the box
                // does not fire onChecked.
                isChecked = setting.isChecked
                // The captured index matches the position in settings, because show() builds both
                // from the same list.
                setOnCheckedChangeListener { _, checked -> onChecked(index, checked) }
            })
        }
    }

    private fun onChecked(index: Int, checked: Boolean) {
        // The setting is replaced, not changed in place: a copy with the new flag goes into a new
        // list at the same index.
        val selected = settings[index].withNewCheckedSetting(checked)
        // For example, unchecking the second of three settings leaves a list whose entry 1 is
        // unchecked and whose other entries are as they were.
        settings = settings.toMutableList().also { it[index] = selected }
        (parentFragment as? Listener)?.onPushSettings(settings, selected, false, settings.isNotEmpty())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved as a copy so that the view rebuilt in onViewCreated can skip the network.
        outState.putParcelableArrayList(STATE_SETTINGS, ArrayList(settings))
    }

    override fun onDestroyView() {
        // clear disposes the pending tag request, so its result never reaches show() once the view
        // is gone. Unlike dispose, clear keeps the container usable for the next view.
        disposables.clear()
        // Dropping the column lets the old views be freed and makes any later show() skip drawing.
        list = null
        super.onDestroyView()
    }

    private companion object {
        /**
         * Bundle key of the saved settings list.
         */
        const val STATE_SETTINGS = "push_settings"
    }
}
