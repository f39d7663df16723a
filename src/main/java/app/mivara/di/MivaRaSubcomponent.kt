package app.mivara.di

import com.torlatra.app.channel.integration.ChannelFragment
import dagger.Subcomponent

@Subcomponent(modules = [MivaRaModule::class])
interface MivaRaSubcomponent {
    /**
     * Injects into the fragment that also supplies the module below.
     */
    fun inject(activity: ChannelFragment)
}
