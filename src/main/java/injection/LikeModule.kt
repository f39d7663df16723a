/*
 * Each instance is bound to one view, so each widget needs its own module; the API and account
 * manager come from the parent graph, and every request makes a new presenter.
 */
package injection

import com.torlatra.app.account.AccountManager
import com.torlatra.app.api.v2.TvApiInterface
import dagger.Module
import dagger.Provides
import likes.LikePresenter
import likeview.LikeView

/** Dagger module that LikeComponent is built from; it holds the like widget that the presenter drives. */
@Module
class LikeModule(private val view: LikeView) {

    @Provides
    fun provideLikePresenter(api: TvApiInterface, accountManager: AccountManager): LikePresenter =
        LikePresenter(view, api, accountManager)
}
