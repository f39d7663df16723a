package app.injection.search

import app.analytics2.AnalyticsTracker
import app.navigation2.FragmentLinkNavigator
import resources.ResourcesRepository
import app.search.SearchFragment
import com.torlatra.app.api.v2.TvApiInterface
import com.torlatra.app.api.v2.TvApiLoggerInterface
import com.torlatra.app.core.repository.SearchRepository
import dagger.Module
import dagger.Provides
import io.reactivex.Observable
import androidx.lifecycle.ViewModelProvider
import search.contract.Analytics
import search.SearchAnalyticsTracker
import app.navigation2.LinkNavigator
import search.contract.SearchState
import search.SearchViewModelFactory
import app.tracking.AppAnalytics

@Module
class SearchModule(private val fragment: SearchFragment) {

	/**
	 * Unscoped: every request for the service creates a new instance.
	 */
	@Provides
	fun provideSearchService(
		apiService: TvApiInterface,
		logger: TvApiLoggerInterface,
		startUpObservable: Observable<Boolean>
	): app.api.search.LazySearchService =
		app.api.search.LazySearchService(apiService, logger, startUpObservable)

	@Provides
	fun provideViewModelFactory(
		repository: SearchRepository,
		search: Analytics,
		appAnalytics: AppAnalytics,
		service: app.api.search.LazySearchService
	): ViewModelProvider.Factory =
		SearchViewModelFactory(repository, search, appAnalytics, service)

	/**
	 * requireActivity() throws if the fragment is not attached, so injection must run after
	 * attach. SearchState holds the same members as LinkNavigator, which FragmentLinkNavigator
	 * implements.
	 */
	@Provides
	fun provideNavigator(): SearchState =
		object : SearchState, LinkNavigator by FragmentLinkNavigator(fragment, fragment.requireActivity()) {}

	@Provides
	fun provideAnalytics(
		resourcesRepository: ResourcesRepository,
		analyticsTracker2: AnalyticsTracker
	): Analytics =
		SearchAnalyticsTracker(resourcesRepository, analyticsTracker2)
}
