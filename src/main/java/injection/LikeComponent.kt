/*
 * inject fills the widget's injected members from this graph, LikeModule's presenter binding
 * included.
 */
package injection

import com.torlatra.app.ui.widgets.like.view.LikeWidget
import dagger.Subcomponent

/** Dagger builds this subcomponent from LikeModule, for the like widget it holds. */
@Subcomponent(modules = [LikeModule::class])
interface LikeComponent {

    fun inject(likeWidget: LikeWidget)
}
