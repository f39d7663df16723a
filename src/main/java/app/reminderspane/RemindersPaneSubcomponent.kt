/*
 * Dagger subcomponent, built with RemindersPaneModule, that fills the @Inject fields of
 * RemindersDialogFragment.
 */
package app.reminderspane

import app.reminders4.RemindersDialogFragment
import dagger.Subcomponent

@Subcomponent(modules = [RemindersPaneModule::class])
interface RemindersPaneSubcomponent {
    fun inject(remindersDialogFragment: RemindersDialogFragment)
}
