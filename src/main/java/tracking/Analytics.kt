/*
 * Declares the app's analytics surface, with one method per reported user or lifecycle event. The
 * events cover screens, modules, detail pages, play providers, leagues and module rearrangement,
 * and they are interleaved rather than grouped. Each method takes the titles or names describing
 * its event as plain strings. Nullable parameters mark values a caller may lack, and List
 * parameters carry several genres in one call. The interface fixes no call order between its
 * methods.
 */
package tracking

/**
 * Event methods return Unit; only getString and isEnabled give values back, so callers cannot
 * tell whether an event was recorded.
 */
interface Analytics {
    fun onModuleRendered(moduleName: String)
    fun onVideoPlayed(videoTitle: String)
    fun onAppStarted()
    fun onNameSelected(name: String)
    /**
     * Takes only title and provider, while trackPlayProviderClicked adds genre and a sport flag.
     */
    fun trackPlayProviderSelected(detailTitle: String, playProvider: String)
    fun onLoginCompleted(origin: String, isNewUser: Boolean)
    fun onReady()
    fun trackDetailClick(detailTitle: String, itemTitle: String)
    fun onSectionViewed(detailTitle: String, section: String)
    fun onDetailPageViewed(detailTitle: String, page: String)
    /**
     * Both arguments are nullable, so the event can be reported with neither tournament nor
     * occasion known.
     */
    fun trackEventSelected(tournament: String?, occasion: String?)
    /**
     * Same parameter types and order as trackPlayProviderClick, differing only in the snake_case
     * name play_provider.
     */
    fun trackPlayProviderClicked(detailTitle: String, genre: String, play_provider: String, is_sport: Boolean)
    fun onSettingsOpened()
    /**
     * Receives all genres in one call; onFilterGenresChanged and onGenreListChanged take the same
     * List<String> shape.
     */
    fun trackGenres(genres: List<String>)
    fun onInAppMessageClicked(message: String, inAppUrl: String)
    fun trackDetailView(detailTitle: String)
    fun onLiveStarted()
    fun onReachedEnd()
    fun onMenuItemClicked(menu_text: String)
    fun onNotificationsOpened()
    fun onOnboardingCompleted()
    fun onSubscriptionChanged(subscribed: Boolean)
    fun trackDetailOpened(origin: String)
    /**
     * Both parameters use snake_case names, unlike the camelCase detailTitle used elsewhere.
     */
    fun onPageTypeViewed(detail_title: String, page_type: String)
    fun onServiceUsed(detailTitle: String, page: String, serviceUsed: String)
    fun trackBack()
    fun trackFavouriteToggled(detailTitle: String)
    fun onModuleTapped(moduleName: String)
    fun onDrawerOpened()
    fun trackEvent(eventName: String)
    fun onNavigated(detailTitle: String, destination: String)
    fun onFilterGenresChanged(genres: List<String>)
    fun onSportListingOpened(welleNiaEventId: String, device: String)
    fun onDetailTabSelected(detailTitle: String, page: String)
    /**
     * Takes the module type alongside the name, where most other onModule methods take only the
     * name.
     */
    fun onModuleShown(moduleType: String, moduleName: String)
    fun trackLeagueFavorite(league: String)
    fun onSearchSubmitted()
    fun onModuleViewed(moduleName: String)
    fun trackListTitleClick(page: String, listTitle: String)
    fun trackRatingGiven(detailTitle: String)
    fun onFilterApplied(filterType: String, filterValue: String)
    fun onSplashShown()
    fun trackLinkClick(url: String)
    fun onCarouselItemClicked(moduleType: String, moduleName: String, detailTitle: String)
    fun onPlayerClosed()
    /**
     * Single-argument form, while trackPlayProviderOpen further down takes the detail title as
     * well.
     */
    fun trackPlayProviderOpened(playProvider: String)
    fun trackDetailClosed(detailTitle: String)
    fun onModulePaged(moduleName: String)
    /**
     * The only event combining genre, provider, a sport-integration flag and the nullable
     * tournament and occasion pair that trackEventSelected also takes.
     */
    fun onContentPlayed(
        detailTitle: String,
        genre: String,
        playProvider: String,
        hasSportIntegration: Boolean,
        tournament: String?,
        occasion: String?
    )
    /**
     * Channel comes first and title second, the reverse of the methods that lead with detailTitle.
     */
    fun trackSportEventOpened(channel: String, detailTitle: String)
    fun trackDetailAction(detailTitle: String, action: String)
    fun onModuleImpression(moduleName: String)
    /**
     * Same three parameters as trackPlayProviders, with genre before play_provider.
     */
    fun trackPlayProvidersShown(detailTitle: String, genre: String, play_provider: String)
    fun trackScreen(page: String)
    fun onDetailScrolled(detailTitle: String)
    fun onModuleScrolled(moduleName: String)
    fun trackDetailShared(detailTitle: String)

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
     * Takes no arguments, so whatever enabled state it reports comes from the implementation
     * rather than from a caller-supplied value.
     */
    fun isEnabled(): Boolean
    fun onMainStarted()
    fun onAdShown(placement: String)
    fun onVideoPaused(videoTitle: String)
    fun onOffsetChanged(offset: String)
    fun trackLeagueSelected(league: String)
    fun trackSortOrder(orderBy: String)
    fun onLoginStarted()
    fun onModuleRemoved(moduleName: String)
    fun onRefresh()
    fun onDetailBookmarked(detailTitle: String)
    fun onDetailDescriptionTapped(detailTitle: String)
    fun onArticleOpened(detailTitle: String, articleTitle: String, publisher: String)
    fun trackLeagueUnfavorite(league: String)
    fun trackPlayProviders(detailTitle: String, genre: String, play_provider: String)
    /**
     * Unlike trackPlayProviders, the third argument is a Boolean flag rather than a provider name.
     */
    fun trackGenreSelected(detailTitle: String, genre: String, isSport: Boolean)
    fun onGenreListChanged(genres: List<String>)
    fun onPlayProviderChanged(playProvider: String)
    fun onMenuOpened()
    fun trackChannelSelected()
    fun trackContentOpened()
    fun trackContentName(name: String)
    /**
     * Named like a setter but declared like the event methods with a Unit result, and no member
     * here returns the category afterwards.
     */
    fun setCategory(category: String)
    fun trackReminderSet(detailTitle: String, screenName: String)
    fun trackWatchlistAdded(detailTitle: String, screenName: String)
    fun trackDetailViewed(detailTitle: String, label: String)
    fun trackTitleOpened(title: String)
    fun trackSubscriptionStarted(detailTitle: String)
    fun trackSearchResultOpened(title: String)
    fun trackItemClick(detailTitle: String, label: String)
    /**
     * Same signature as trackGenreSelected: title, genre and a sport flag.
     */
    fun trackGenreClick(detailTitle: String, genre: String, isSport: Boolean)
    /**
     * Same argument types and order as trackPlayProviderClicked, with the camelCase name
     * playProvider.
     */
    fun trackPlayProviderClick(detailTitle: String, genre: String, playProvider: String, isSport: Boolean)
    /**
     * Two-argument counterpart of the one-argument trackPlayProviderOpened.
     */
    fun trackPlayProviderOpen(detailTitle: String, playProvider: String)
    fun trackRefreshDetail(detailTitle: String)
    fun trackListItemClick(detailTitle: String, label: String)
    fun trackOnboarding(detailTitle: String)
    fun trackSportsView(detailTitle: String, label: String)
    fun trackTitle(title: String)
    fun trackShare(detailTitle: String, label: String)
    /**
     * Takes a detailTitle, where the other league methods take a league string.
     */
    fun trackLeagueClick(detailTitle: String)
    fun trackLinearPlay(detailTitle: String)
    fun trackSearch(title: String)
    /** An event of [category] with [action]; the one-argument trackEvent sends an event by name. */
    fun trackEvent(category: String, action: String)
    fun trackDetailFavorite(detailTitle: String)
    fun trackLeagueFilter(league: String)
    fun trackReset()
    fun trackScheduleViewed()
    /** Tracks an opened push notification: the screen it leads to and its action. */
    fun setLastNotification(screen: String, action: String)
    fun trackMyModulesClosed()
    /**
     * Move events come in top and bottom pairs for four module kinds (channel, editorial, play
     * provider and sport), and each takes only the title.
     */
    fun trackMoveChannelToTop(title: String)
    fun trackMoveChannelToBottom(title: String)
    fun trackMoveEditorialToTop(title: String)
    fun trackMoveEditorialToBottom(title: String)
    fun trackMovePlayProviderToTop(title: String)
    fun trackMovePlayProviderToBottom(title: String)
    fun trackMoveSportToTop(title: String)
    fun trackMoveSportToBottom(title: String)
    /**
     * Removal events cover the same four module kinds as the move events, with one method per
     * kind.
     */
    fun trackRemoveChannelModule(title: String)
    fun trackRemoveEditorialModule(title: String)
    fun trackRemovePlayProviderModule(title: String)
    fun trackRemoveSportModule(title: String)
    /**
     * moduleTitle is nullable, unlike moduleName in the other module events, so a headline click
     * can be reported without a title.
     */
    fun onModuleHeadlineClicked(moduleType: String, moduleTitle: String?)
    /**
     * Takes no arguments, so it reports only that the stop happened.
     */
    fun onStop()
}
