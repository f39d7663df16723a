/*
 * Supplies a popup fragment, a content view model and presenter, an action menu, a progress
 * drawable and an available-modules cache.
 */
package app.di2

import dagger.Module
import dagger.Provides
import app.menu.ActionMenu
import app.popup.PopupBuilder.PopupDialogFragment
import app.prefs.AvailableModulesCache
import com.torlatra.app.components.ApplicationScope
import drawables.ProgressDrawable
import presenter.ContentPresenter
import viewmodel.ContentViewModel

/**
 * Each provider here has no dependencies; all but the modules cache are unscoped, so every injection gets a new instance.
 */
@Module
class MiscModule {
    @Provides
    fun providePopupDialogFragment(): PopupDialogFragment {
        // Built through the newInstance factory rather than the constructor.
        val result = PopupDialogFragment.newInstance()
        return result
    }

    @Provides
    fun provideContentViewModel(): ContentViewModel {
        val result = ContentViewModel()
        return result
    }

    @Provides
    fun provideContentPresenter(): ContentPresenter {
        val result = ContentPresenter()
        return result
    }

    @Provides
    fun provideActionMenu(): ActionMenu = ActionMenu()

    @Provides
    fun provideProgressDrawable(): ProgressDrawable = ProgressDrawable()

    /**
     * Scoped, so there is one AvailableModulesCache per component, and whatever one holder stores
     * is seen by every other holder.
     */
    @Provides
    @ApplicationScope
    fun provideAvailableModulesCache(): AvailableModulesCache = AvailableModulesCache()
}
