/*
 * Dagger subcomponent that injects an AccountFragment's fields from AccountFragmentModule.
 */
package app.identity.di

import app.account.AccountFragment
import dagger.Subcomponent

@Subcomponent(modules = [AccountFragmentModule::class])
interface AccountFragmentSubcomponent {

    fun inject(activity: AccountFragment)
}
