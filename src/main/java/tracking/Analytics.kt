package tracking

/**
 * Event methods return Unit; only getString and isPremiumUser give values back, so callers cannot
 * tell whether an event was recorded.
 */
interface Analytics {
    fun onModuleRendered(moduleName: String)
    fun onVideoPlayed(videoTitle: String)
    fun onAppStarted()
    fun onNameSelected(name: String)
    fun onLormeVikSelected(detailTitle: String, lormeVik: String)
    fun onLoginCompleted(origin: String, isNewUser: Boolean)
    fun onReady()
    fun onDetailItemClicked(detailTitle: String, itemTitle: String)
    fun onSectionViewed(detailTitle: String, section: String)
    fun onDetailPageViewed(detailTitle: String, page: String)
    fun onTournamentSelected(tournament: String, occasion: String)
    /**
     * Snake_case names such as play_provider are part of the call syntax for named arguments;
     * renaming one breaks callers that use it.
     */
    fun onContentViewed(detailTitle: String, genre: String, play_provider: String, is_sport: Boolean)
    fun onSettingsOpened()
    fun onGenresSelected(genres: List<String>)
    fun onInAppMessageClicked(message: String, inAppUrl: String)
    fun onDetailLoaded(detailTitle: String)
    fun onLiveStarted()
    fun onReachedEnd()
    fun onMenuItemClicked(menu_text: String)
    fun onNotificationsOpened()
    fun onOnboardingCompleted()
    /**
     * Receives the resulting subscription state, not a toggle.
     */
    fun onSubscriptionChanged(subscribed: Boolean)
    fun onDetailOpened(origin: String)
    fun onPageTypeViewed(detail_title: String, page_type: String)
    fun onServiceUsed(detailTitle: String, page: String, serviceUsed: String)
    fun onBackPressed()
    fun onFavouriteToggled(detailTitle: String)
    fun onModuleTapped(moduleName: String)
    fun onDrawerOpened()
    fun onCustomEvent(eventName: String)
    fun onNavigated(detailTitle: String, destination: String)
    fun onFilterGenresChanged(genres: List<String>)
    fun onWelleNiaOpened(welleNiaEventId: String, device: String)
    fun onDetailTabSelected(detailTitle: String, page: String)
    fun onModuleShown(moduleType: String, moduleName: String)
    fun onLeagueFollowed(league: String)
    fun onSearchSubmitted()
    fun onModuleViewed(moduleName: String)
    fun onListViewed(page: String, listTitle: String)
    fun onDetailRated(detailTitle: String)
    fun onFilterApplied(filterType: String, filterValue: String)
    fun onSplashShown()
    fun onLinkClicked(url: String)
    fun onCarouselItemClicked(moduleType: String, moduleName: String, detailTitle: String)
    fun onPlayerClosed()
    fun onLormeVikOpened(lormeVik: String)
    fun onDetailClosed(detailTitle: String)
    fun onModulePaged(moduleName: String)
    /**
     * tournament and occasion are both String, so swapping them still compiles; named arguments
     * guard against that.
     */
    fun onContentPlayed(
        detailTitle: String,
        genre: String,
        lormeVik: String,
        hasSportIntegration: Boolean,
        tournament: String,
        occasion: String
    )
    fun onChannelSelected(channel: String, detailTitle: String)
    fun onDetailAction(detailTitle: String, action: String)
    fun onModuleImpression(moduleName: String)
    /**
     * Same three parameters as onGenreSelected, with genre before play_provider.
     */
    fun onGenreViewed(detailTitle: String, genre: String, play_provider: String)
    fun onPageLoaded(page: String)
    fun onDetailScrolled(detailTitle: String)
    fun onModuleScrolled(moduleName: String)
    fun onDetailShared(detailTitle: String)

    /**
     * Provides access to local strings by their resource id
     * @param stringId Android string resource id
     */
    fun getString(stringId: Int): String?

    fun onNameEntered(name: String)
    fun onCarouselSwiped(carouselTitle: String, carouselHeadline: String, itemType: String)
    fun onModuleLoaded(moduleName: String)
    fun onDetailActionTaken(detailTitle: String, action: String)
    fun onModuleHidden(moduleName: String)
    fun onShareClicked(detailTitle: String)
    fun onNameChanged(name: String)
    fun onLogout()
    fun onModuleCollapsed(moduleName: String)
    fun onDetailPlayed(detailTitle: String)
    fun onRetry()
    fun onLeagueChanged(league: String)
    fun onModuleHeaderClicked(moduleName: String)
    fun onErrorShown()
    fun onModuleExpanded(moduleName: String)
    fun onNameShown(name: String)
    fun onModuleSwiped(moduleName: String)
    fun onVideoStarted(detailTitle: String)
    fun onModuleClicked(moduleName: String)
    /**
     * Returns a plain Boolean, so implementations must answer synchronously.
     */
    fun isPremiumUser(): Boolean
    fun onMainStarted()
    fun onAdShown(placement: String)
    fun onVideoPaused(videoTitle: String)
    fun onOffsetChanged(offset: String)
    fun onLeagueSelected(league: String)
    fun onOrderChanged(orderBy: String)
    fun onLoginStarted()
    fun onModuleRemoved(moduleName: String)
    fun onRefresh()
    fun onDetailBookmarked(detailTitle: String)
    fun onDetailDescriptionTapped(detailTitle: String)
    fun onArticleOpened(detailTitle: String, articleTitle: String, publisher: String)
    fun onLeagueUnfollowed(league: String)
    fun onGenreSelected(detailTitle: String, genre: String, play_provider: String)
    /**
     * Unlike onGenreSelected, the third argument is a Boolean flag rather than a provider name.
     */
    fun onSportSelected(detailTitle: String, genre: String, isSport: Boolean)
    fun onGenreListChanged(genres: List<String>)
    fun onLormeVikChanged(lormeVik: String)
    fun onMenuOpened()
}
