/*
 * Declares the subcomponent that builds the channel fragment's graph from ChannelListingModule.
 */
package app.channellisting.di

import com.torlatra.app.channel.integration.ChannelFragment
import dagger.Subcomponent

@Subcomponent(modules = [ChannelListingModule::class])
interface ChannelListingSubcomponent {
    /**
     * Injects into the fragment that also supplies the module below.
     */
    fun inject(activity: ChannelFragment)
}
