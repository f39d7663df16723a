/*
 * Implements the home module repository by delegating each call to one of four services. Carousel,
 * start feed and play providers are subscribed on the io scheduler. The user's module list waits
 * for the first startup-completion signal and then emits what the settings repository fetches, on
 * whatever thread that emits. Saving and removing modules are passed to the settings repository as
 * Completables.
 */
package repository

import app.carousel.CarouselRepository
import app.channels.SettingsRepository
import app.startfeed3.StartFeedRepository
import app.startup.StartupCoordinator
import com.torlatra.app.Constants
import com.torlatra.app.api.v2.models.PlayProvider
import com.torlatra.app.core.api.models.Carousel
import com.torlatra.app.core.api.models.StartFeed
import home.modules.ModuleRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * The start feed's module repository: the feed from the start-feed service, the carousel from the
 * recommendations, and the user's module list and providers from the settings. The feed's sources
 * load off the main thread, where the user's module list arrives.
 */
class StartFeedRepositoryImpl(
    private val startupService: StartupCoordinator,
    private val startFeedService: StartFeedRepository,
    private val settingsRepository: SettingsRepository,
    private val recommendationsRepository: CarouselRepository,
) : ModuleRepository {

    override fun getCarousel(): Single<Carousel> = recommendationsRepository.getCarousel().subscribeOn(Schedulers.io())

    /**
     * A null module list is sent as empty, and firstOrError keeps only the first emitted feed,
     * failing if the stream completes without one.
     */
    override fun getStartFeed(scheduleDate: String, userModules: List<String>?): Single<StartFeed> =
        startFeedService.fetchStartFeed(Constants.SupportedVersions.SUPPORTED_VERSIONS.toList(), userModules ?: emptyList(), scheduleDate)
            .firstOrError().subscribeOn(Schedulers.io())

    /**
     * fromCallable defers the settings read until subscription, so it runs on the io thread.
     */
    override fun getPlayProviders(userModules: List<String>?): Single<List<PlayProvider>> =
        Single.fromCallable { settingsRepository.getPlayProviders() }.subscribeOn(Schedulers.io())

    // The module list is read once startup has completed.
    override fun getUserModules(forceNetwork: Boolean): Observable<List<String>> =
        startupService.observeStartupCompletion().take(1)
            .flatMap { settingsRepository.fetchModuleIds(forceNetwork) }

    override fun saveUserModules(modules: List<String>): Completable = settingsRepository.enableModules(modules)

    override fun removeModule(moduleId: String): Completable = settingsRepository.enableModulesByIds(moduleId)
}
