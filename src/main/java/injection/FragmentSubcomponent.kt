/*
 * Dagger subcomponent over FragmentModule; inject fills a VideoFragment's fields.
 */
package injection

import dagger.Subcomponent
import app.video.integration.VideoFragment

@Subcomponent(modules = [FragmentModule::class])
interface FragmentSubcomponent {

    fun inject(fragment: VideoFragment)
}
