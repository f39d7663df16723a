/*
 * Declares the RxJava data source for home modules. Reads return Single or Observable, and writes
 * return Completable. The nullable userModules id list is a parameter to both the feed and the
 * provider query.
 */
package home.modules

import com.torlatra.app.api.v2.models.PlayProvider
import com.torlatra.app.core.api.models.Carousel
import com.torlatra.app.core.api.models.StartFeed
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface ModuleRepository {

    fun getCarousel(): Single<Carousel>
    fun getStartFeed(scheduleDate: String, userModules: List<String>?): Single<StartFeed>
    fun getPlayProviders(userModules: List<String>?): Single<List<PlayProvider>>
    /**
     * This returns an Observable rather than a Single, so the module list may be emitted more than
     * once.
     */
    fun getUserModules(forceNetwork: Boolean): Observable<List<String>>
    fun saveUserModules(modules: List<String>): Completable
    fun removeModule(moduleId: String): Completable

}
