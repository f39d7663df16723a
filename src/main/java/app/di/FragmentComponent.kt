/*
 * Declares the Dagger subcomponent that ActivityComponent.fragmentComponent creates from a
 * FragmentModule. It can use its own module's bindings plus those of ActivityComponent and
 * AppComponent. It creates nested subcomponents for fragment-level features and fills the injected
 * members of fragments and bottom sheets.
 */
package app.di

import app.ui.guide.GuideViewPagerFragment
import com.torlatra.app.ui.fragments.settings.debugmenu.view.SearchSettingsFragment as DebugMenuFragment
import com.torlatra.app.remind.RemindBottomSheetDialog
import com.torlatra.app.remind.RemindOptionsSheet

import dagger.Subcomponent

import app.di.modules.FragmentModule

import notloggedin.LoginWallFragment
import notloggedin.NotLoggedInDialogFragment

import app.ads4.CogwheelBottomSheetDialogFragment
import com.torlatra.app.ui.fragments.detailsv2.view.DetailsFragment
import app.ui.broadcast.BroadcastRecyclerFragment
import app.settings.SettingsFragment
import app.mypage.MyPageViewPagerFragment
import favoritescalendar.FavoritesCalendarModule
import favoritescalendar.FavoritesCalendarSubcomponent
import app.reminderspane.RemindersPaneModule
import app.reminderspane.RemindersPaneSubcomponent
import app.favorites.di.FavoritesProgramModule
import app.favorites.di.FavoritesProgramComponent
import app.pushsettings.PushSettingsModule
import app.pushsettings.PushSettingsSubcomponent
import app.channel.di.FragmentModule as FilterPaneModule
import app.channel.di.FragmentSubcomponent as FilterPaneSubcomponent
import app.programlist2.ProgramListModule
import app.programlist2.ProgramListFragmentSubcomponent

/**
 * The interface carries no scope annotation, so FragmentModule may only contribute unscoped
 * bindings. A scoped binding there would fail Dagger's build-time check.
 */
@Subcomponent(modules = [FragmentModule::class])
interface FragmentComponent {
    /**
     * Each nested subcomponent inherits this graph, so the feature modules passed in can rely on
     * bindings from all three enclosing levels.
     */
    fun favoritesCalendarComponent(favoritesCalendarModule: FavoritesCalendarModule): FavoritesCalendarSubcomponent
    fun remindersPaneComponent(remindersPaneModule: RemindersPaneModule): RemindersPaneSubcomponent
    fun favoritesProgramComponent(favoritesProgramModule: FavoritesProgramModule): FavoritesProgramComponent
    fun pushSettingsComponent(pushSettingsModule: PushSettingsModule): PushSettingsSubcomponent
    fun filterPaneComponent(filterPaneModule: FilterPaneModule): FilterPaneSubcomponent
    /**
     * This ProgramListModule is the one from app.programlist2, not the app.programlist module used
     * in AppComponent.
     */
    fun programListComponent(programListModule: ProgramListModule): ProgramListFragmentSubcomponent

    fun inject(remindBottomSheetDialog: RemindBottomSheetDialog)
    fun inject(remindOptionsSheet: RemindOptionsSheet)
    fun inject(detailsFragment: DetailsFragment)
    /**
     * Dagger accepts any name for a members-injection method with one parameter and no return
     * value, so this name works the same as inject.
     */
    fun injectBroadcastRecyclerFragment(broadcastRecyclerFragment: BroadcastRecyclerFragment)
    fun inject(cogwheelBottomSheetDialogFragment: CogwheelBottomSheetDialogFragment)
    fun inject(notLoggedInDialogFragment: NotLoggedInDialogFragment)
    fun inject(loginWallFragment: LoginWallFragment)
    fun inject(settingsFragment: SettingsFragment)
    fun inject(guideViewPagerFragment: GuideViewPagerFragment)
    fun inject(myPageViewPagerFragment: MyPageViewPagerFragment)
    /**
     * DebugMenuFragment is the alias of SearchSettingsFragment.
     */
    fun inject(debugMenuFragment: DebugMenuFragment)
}
