/*
 * Drives a start-feed screen. It loads the user's module keys from ModuleRepository, zips them
 * with remote config, play providers, the start feed, ads and a carousel, and maps the result into
 * one StartFeedUiModel published through state. Every state change goes through setState, which
 * keeps currentState and the LiveData equal, and each new state is built by copying
 * currentState.data, so fields set earlier survive later updates. The UI model carries curried
 * handler functions built here, and taps on modules, cards, sponsors or menu entries call back
 * into this view model, which records analytics and forwards navigation to ModuleOptions. Menu
 * actions reorder or remove modules through the repository, and those subscriptions are held in
 * disposables until onCleared.
 */
package app.feed2

import app.modules.settings.ModuleType
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import feeditems.Editor
import feeditems.LoginAction
import feeditems.PlayCarouselItem
import startfeedui.PlayCarouselMapper
import app.ui.mapping.toUiChannelModule
import app.ui.mapping.toUiEditorialModule
import app.ui.mapping.toUiPlayProviderModule
import app.ui.mapping.toUiSponsoredProgramListModule
import app.ui.mapping.toUiSportModule
import app.ui.mapping.uniqueKey
import ads.placement.AdItem
import ads.placement.KeywordAdProviderWithDefaults
import app.externalconfig.ExternalConfigSettings
import app.favorites2.FavoritesRepository
import app.startfeed2.StartFeedUiModel
import com.torlatra.app.App
import com.torlatra.app.StringIds
import com.torlatra.app.TvLogger
import com.torlatra.app.account.AccountManager
import com.torlatra.app.api.v2.models.PlayProvider
import com.torlatra.app.core.api.models.AnalyticsData
import com.torlatra.app.core.api.models.Carousel
import com.torlatra.app.core.api.models.ChannelBroadcastV2
import com.torlatra.app.core.api.models.ChannelModule
import com.torlatra.app.core.api.models.EditorialModule
import com.torlatra.app.core.api.models.Module
import com.torlatra.app.core.api.models.ModuleEditorialV1
import com.torlatra.app.core.api.models.ModulePlayProviderV1
import com.torlatra.app.core.api.models.ModuleProgramListV1
import com.torlatra.app.core.api.models.ModuleSportCard
import com.torlatra.app.core.api.models.PlayProviderModule
import com.torlatra.app.core.api.models.ProgramCard
import com.torlatra.app.core.api.models.ProgramReview
import com.torlatra.app.core.api.models.Sponsor
import com.torlatra.app.core.api.models.SponsoredProgramListModule
import com.torlatra.app.core.api.models.SportModule
import com.torlatra.app.core.api.models.StartFeed
import com.torlatra.app.core.api.models.UniversalLinkFormat
import com.torlatra.app.core.ui.models.UiModule
import com.torlatra.app.video.integration.VideoActivity
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import moduleid.ModuleIds
import io.reactivex.subjects.BehaviorSubject
import home.modules.ModuleAnalyticsTracker
import home.modules.ModuleOptions
import home.modules.ModuleRepository
import remoteconfig.ConfigSource
import remoteconfig2.RemoteConfigData
import app.ads4.SectionPartnerImpressionTracker
import recommendation.RecommendationItem
import recommendation.RecommendationList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class ModuleFeedViewModel(
    repository: ModuleRepository,
    externalConfig: ExternalConfigSettings,
    adDataProvider: KeywordAdProviderWithDefaults,
    private val navigator: ModuleOptions,
    private val analytics: ModuleAnalyticsTracker,
    private val accountManager: AccountManager,
    private val remoteConfigRepository: ConfigSource,
    private val impressionTracker: SectionPartnerImpressionTracker,
    private val favoritesManager: FavoritesRepository
) : ViewModel() {
    private val repository = repository
    private val externalConfig = externalConfig
    private val adDataProvider = adDataProvider
    private val mutableState = MutableLiveData<UiState<StartFeedUiModel>>()
    val state: LiveData<UiState<StartFeedUiModel>> = mutableState
    /**
     * Starts as an empty disposable, so the first loadFeed or cancelRequests can call dispose
     * without a null check.
     */
    private var requestDisposable: Disposable = Disposables.empty()
    private val disposables = CompositeDisposable()
    /**
     * Starts at false; showLoginPrompt pushes true into it before handing it to the account
     * manager.
     */
    private val loadingSubject = BehaviorSubject.createDefault(false)
    /**
     * Holds the same value last given to the LiveData, so code can read and copy the current model
     * synchronously without a nullable LiveData value. It starts as UiStateData, with the remote
     * config read once at construction through getConfig.
     */
    private var currentState: UiState<StartFeedUiModel> = UiState.UiStateData(
        StartFeedUiModel(
            remoteConfig = remoteConfigRepository.getConfig()
        )
    )

    /**
     * Parses every scheduleDate string, in both reloadScheduleForDate and buildFeedState. Input
     * not matching this pattern throws DateTimeParseException.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    /**
     * The only writer of both currentState and mutableState. It assigns LiveData.value, which must
     * happen on the main thread, so the Rx callers observe on AndroidSchedulers.mainThread before
     * reaching it.
     */
    private fun setState(state: UiState<StartFeedUiModel>) {
        this.currentState = state
        mutableState.value = state
    }

    /**
     * Flips the expanded flag of the current model and republishes it as UiStateUpdated; calling
     * it twice returns expanded to its starting value.
     */
    fun toggleLoading() {
        setState(UiState.UiStateUpdated(currentState.data.copy(expanded = !currentState.data.expanded)))
    }

    /**
     * Loads the start feed modules for the given date.
     * Sets an error state with the message if the request fails.
     * @param forceNetwork Passed on to the user modules request
     * @param scheduleDate Date for schedule (yyyy-MM-dd)
     */
    fun loadFeed(forceNetwork: Boolean, scheduleDate: String) {
        // Publishes UiStatePartial first, then disposes any earlier request, so an older response
        // that arrives late cannot overwrite the newer one.
        setState(UiState.UiStatePartial(currentState.data.copy()))
        requestDisposable.dispose()
        // getUserModules may emit more than once. flatMapSingle starts a fresh zip of all sources
        // for each emitted key list, and every result passes through buildFeedState and
        // applyFeedUpdate. Work is subscribed on the io scheduler and delivered on the main
        // thread. A date parse failure inside buildFeedState also ends up in showFeedError.
        requestDisposable = repository.getUserModules(forceNetwork).flatMapSingle {
            loadFeedSources(scheduleDate, it)
        }.map { buildFeedState(scheduleDate, it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                applyFeedUpdate(it)
            }, { showFeedError(it) })
    }

    /**
     * Stops only the feed request. Subscriptions in disposables keep running, and the last
     * published state, such as UiStatePartial, stays as it is.
     */
    fun cancelRequests() {
        requestDisposable.dispose()
    }

    /**
     * Stores the chosen time in the model under UiStateDismissed; navigateToChannel later reads it
     * to pick the schedule time.
     */
    private fun setTimeFilter(time: LocalTime) {
        setState(UiState.UiStateDismissed(currentState.data.copy(time = time)))
    }

    /**
     * Installs fresh callbacks and the parsed date without loading anything. onRefresh reloads
     * with forceNetwork true, onTimeChanged stores the time, and the slider and impression
     * callbacks become empty lambdas. A malformed scheduleDate throws here, before any state is
     * set.
     */
    fun reloadScheduleForDate(scheduleDate: String) {
        setState(
            UiState.UiStateSuccess(
                currentState.data.copy(
                    onRefresh = { reloadSchedule(scheduleDate) },
                    onShownTimeSlider = { },
                    onHiddenTimeSlider = { },
                    date = LocalDate.parse(scheduleDate, dateFormatter),
                    onTimeChanged = { updateTime(it) },
                    onImpression = { }
                )
            )
        )
    }

    /**
     * Curried factory passed to toUiChannelModule: given a module, it returns the action that
     * opens that module's menu sheet.
     */
    private fun moduleMenuHandler(): (Module) -> (() -> Unit) {
        return { module: Module -> this.moduleMenuAction(module) }
    }

    private fun moduleMenuAction(module: Module): () -> Unit {
        return { showModuleMenuSheet(module) }
    }

    /**
     * Menu sheet for channel modules. After the logged-in flag, the five callbacks are, in order:
     * show the login-required screen, dismiss the menu, remove the module (tracked as Inactive),
     * move it to the end, and move it to the front. The other three sheets use the same slot order
     * and differ only in the analytics events they send.
     */
    private fun showModuleMenuSheet(module: Module) {
        val moduleId = ModuleIds.idOf(module)
        navigator.showModuleOptions(
            module.icon.url,
            module.title,
            accountManager.getActiveAccount() != null,
            { this.openSettingsPage() },
            { this.refreshFeed() },
            { this.trackModuleAction(moduleId, module) },
            { this.hideModuleWithTracking(moduleId, module) },
            { this.pinModuleWithTracking(moduleId, module) }
        )
    }

    /**
     * Menu sheet for play provider modules, reached through moduleMoreHandler. Removal is tracked
     * as Locked, a move to the end as trackFilterSelected, and a move to the front as
     * trackModuleSelected.
     */
    private fun showModuleOptionsSheet(module: Module) {
        val moduleId = ModuleIds.idOf(module)
        navigator.showModuleOptions(
            module.icon.url,
            module.title,
            accountManager.getActiveAccount() != null,
            { this.dismissFeed() },
            { this.popBackStack() },
            { this.showSportModuleDetails(moduleId, module) },
            { this.hideModuleFromMenu(moduleId, module) },
            { this.hideModuleWithReason(moduleId, module) }
        )
    }

    private fun channelMenuHandler(): (ChannelModule) -> (() -> Unit) {
        return { module: ChannelModule -> this.channelModuleAction(module) }
    }

    private fun channelModuleAction(module: ChannelModule): () -> Unit {
        return { this.openChannelModule(module) }
    }

    /**
     * Headline tap on a channel module. A title link wins; otherwise the channel schedule opens at
     * the date and time currently held in the model.
     */
    private fun openChannelModule(module: ChannelModule) {
        analytics.trackModuleHeadlineClick(
            module.shortType,
            module.title,
            null
        )
        if (module.titleCta != null) {
            navigator.openUniversalLink(module.titleCta!!)
        } else {
            navigateToChannel(module.content.slug)
        }
    }

    /**
     * Two-level curry: toUiChannelModule applies the module once and the broadcast for each entry,
     * giving one action per broadcast.
     */
    private fun channelClickHandler(): (ChannelModule) -> ((ChannelBroadcastV2) -> (() -> Unit)) {
        return { module: ChannelModule ->
            { broadcast: ChannelBroadcastV2 ->
                channelBroadcastAction(
                    module,
                    broadcast
                )
            }
        }
    }

    private fun channelBroadcastAction(
        module: ChannelModule,
        broadcast: ChannelBroadcastV2
    ): () -> Unit {
        return { openChannelBroadcast(module, broadcast) }
    }

    private fun openChannelBroadcast(module: ChannelModule, broadcast: ChannelBroadcastV2) {
        analytics.trackModuleDetailClick(
            module.shortType,
            module.title,
            broadcast.title
        )
        // A broadcast without a sport event id opens as a normal broadcast; with one, the sport
        // event page opens instead.
        if (broadcast.welleNiaEventId == null) {
            openBroadcast(broadcast.id, broadcast.programId)
        } else {
            navigator.openSportEvent(broadcast.welleNiaEventId)
        }
    }

    /**
     * isChannelFavorite, isFavorite and isProgramFavorite all make the same favorites query; each
     * is handed to a different mapper.
     */
    private fun isChannelFavorite(programId: String): Boolean {
        return favoritesManager.isStringProgramFavorited(programId)
    }

    /**
     * Given a play provider module, yields per-content click actions that track a headline click
     * and open content.id through navigateToProgram.
     */
    private fun playProviderModuleClickHandler(): (PlayProviderModule) -> ((ModulePlayProviderV1) -> (() -> Unit)) {
        return { module: PlayProviderModule -> this.playProviderClickHandler(module) }
    }

    private fun openPlayProviderModule(
        module: PlayProviderModule,
        content: ModulePlayProviderV1
    ) {
        analytics.trackModuleHeadlineClick(
            module.shortType,
            module.title,
            null
        )
        navigateToProgram(content.id)
    }

    private fun playProviderClickHandler(module: PlayProviderModule): (ModulePlayProviderV1) -> (() -> Unit) {
        return { content: ModulePlayProviderV1 ->
            {
                openPlayProviderModule(module, content)
            }
        }
    }

    private fun playProviderActionHandler(): (PlayProviderModule) -> (() -> Unit) {
        return { module: PlayProviderModule ->
                playProviderMoreAction(module)
            }
    }

    private fun playProviderMoreAction(module: PlayProviderModule): () -> Unit {
        return { openPlayProviderContent(module) }
    }

    /**
     * The "more" action for a play provider module. A title link is preferred; otherwise the
     * module's own content id is opened.
     */
    private fun openPlayProviderContent(module: PlayProviderModule) {
        analytics.trackModuleHeadlineClick(
            module.shortType,
            module.title,
            null
        )
        if (module.titleCta != null) {
            navigator.openUniversalLink(module.titleCta!!)
        } else {
            navigateToProgram(module.content.id)
        }
    }

    private fun editorialClickHandler(): (EditorialModule) -> (() -> Unit) {
        return { module: EditorialModule -> this.editorialClickAction(module) }
    }

    private fun editorialClickAction(module: EditorialModule): () -> Unit {
        return { this.openEditorialModule(module) }
    }

    /**
     * Uses the title link first, then the content link; when both are null, only the analytics
     * event is sent.
     */
    private fun openEditorialModule(module: EditorialModule) {
        analytics.trackModuleHeadlineClick(
            module.shortType,
            module.title,
            null
        )
        if (module.titleCta != null) {
            navigator.openUniversalLink(module.titleCta!!)
        } else if (module.content.cta != null) {
            navigator.openUniversalLink(module.content.cta!!)
        }
    }

    private fun editorialHandler(): (EditorialModule) -> ((ModuleEditorialV1) -> (() -> Unit)) {
        return { module: EditorialModule -> this.editorialContentHandler(module) }
    }

    private fun editorialContentHandler(module: EditorialModule): (ModuleEditorialV1) -> (() -> Unit) {
        return { content: ModuleEditorialV1 ->
            {
                openEditorialContent(module, content)
            }
        }
    }

    /**
     * The analytics label comes from the module's content headline, while the link comes from the
     * tapped content item. A null link means nothing opens.
     */
    private fun openEditorialContent(module: EditorialModule, content: ModuleEditorialV1) {
        analytics.trackModuleHeadlineClick(
            module.shortType,
            module.title,
            module.content.headline
        )
        if (content.cta != null) {
            navigator.openUniversalLink(content.cta!!)
        }
    }

    /**
     * Factory giving each play provider module the action that opens showModuleOptionsSheet.
     */
    private fun moduleMoreHandler(): (Module) -> (() -> Unit) {
        return { module: Module -> this.editorialMoreAction(module) }
    }

    private fun editorialMoreAction(module: Module): () -> Unit {
        return { showModuleOptionsSheet(module) }
    }

    /**
     * Factory for sport module headline taps, handled by onSportModuleClicked.
     */
    private fun sportModuleClickHandler(): (SportModule) -> (() -> Unit) {
        return { module: SportModule -> this.sportMoreAction(module) }
    }

    private fun sportMoreAction(module: SportModule): () -> Unit {
        return { onSportModuleClicked(module) }
    }

    private fun onSportModuleClicked(module: SportModule) {
        analytics.trackModuleHeadlineClick(
            module.shortType,
            module.title,
            null
        )
        // Same precedence as openEditorialModule, with the sport content's buttonCta as the
        // fallback.
        if (module.titleCta != null) {
            navigator.openUniversalLink(module.titleCta!!)
        } else if (module.content.buttonCta != null) {
            navigator.openUniversalLink(module.content.buttonCta!!)
        }
    }

    /**
     * Two-level curry for sport cards: the module is applied once, then each card gets an action
     * that opens its sport event.
     */
    private fun sportModuleHandler(): (SportModule) -> ((ModuleSportCard) -> (() -> Unit)) {
        return { module: SportModule -> this.sportCardHandler(module) }
    }

    private fun sportCardHandler(module: SportModule): (ModuleSportCard) -> (() -> Unit) {
        return { card: ModuleSportCard -> this.sportCardAction(module, card) }
    }

    private fun sportCardAction(
        module: SportModule,
        card: ModuleSportCard
    ): () -> Unit {
        return { openSportCard(module, card) }
    }

    /**
     * Tracks the card title as a detail click and opens the sport event by the card's id.
     */
    private fun openSportCard(module: SportModule, card: ModuleSportCard) {
        analytics.trackModuleDetailClick(
            module.shortType,
            module.title,
            card.title
        )
        navigator.openSportEvent(card.id)
    }

    /**
     * Sponsor taps get an action that does nothing; only the actions from sponsorHandler do work.
     */
    private fun sponsorClickHandler(): (Sponsor) -> (() -> Unit) {
        return { sponsor: Sponsor -> this.sponsorNoopAction(sponsor) }
    }

    private fun sponsorNoopAction(sponsor: Sponsor): () -> Unit {
        return { }
    }

    private fun sponsorHandler(): (Sponsor) -> (() -> Unit) {
        return { sponsor: Sponsor -> this.sponsorAction(sponsor) }
    }

    private fun sponsorAction(sponsor: Sponsor): () -> Unit {
        return { trackSponsorImpression(sponsor) }
    }

    /**
     * Null entries are dropped from the sponsor's impression links before they reach the tracker,
     * so a list [a, null, b] is sent as [a, b].
     */
    private fun trackSponsorImpression(sponsor: Sponsor) {
        impressionTracker.trackImpressions(sponsor.impTrackingLinks.filterNotNull())
    }

    private fun programCardHandler(module: Module): (ProgramCard) -> (() -> Unit) {
        return { card: ProgramCard -> this.programCardAction(module, card) }
    }

    private fun isFavorite(programId: String): Boolean {
        return favoritesManager.isStringProgramFavorited(programId)
    }

    /**
     * Program card factory shared by the play provider and sponsored program mappers.
     */
    private fun programCardClickHandler(): (Module) -> ((ProgramCard) -> (() -> Unit)) {
        return { module: Module -> this.programCardHandler(module) }
    }

    private fun programCardAction(
        module: Module,
        card: ProgramCard
    ): () -> Unit {
        return { openProgramCard(module, card) }
    }

    /**
     * Tracks the card title as a detail click, then opens program details using the card id
     * converted with toInt and the card slug.
     */
    private fun openProgramCard(module: Module, card: ProgramCard) {
        analytics.trackModuleDetailClick(
            module.shortType,
            module.title,
            card.title
        )
        openProgram(card.id.toInt(), module.title, card.title, card.slug)
    }

    private fun sponsoredProgramHandler(module: SponsoredProgramListModule): (ModuleProgramListV1) -> (() -> Unit) {
        return { content: ModuleProgramListV1 -> this.sponsoredProgramAction(module, content) }
    }

    private fun sponsoredProgramAction(
        module: SponsoredProgramListModule,
        content: ModuleProgramListV1
    ): () -> Unit {
        return { openSponsoredProgram(module, content) }
    }

    /**
     * A sponsored program entry opens the channel page for the entry's slug, and the tap is
     * tracked as a headline click without a detail label.
     */
    private fun openSponsoredProgram(
        module: SponsoredProgramListModule,
        content: ModuleProgramListV1
    ) {
        analytics.trackModuleHeadlineClick(
            module.shortType,
            module.title,
            null
        )
        navigator.openChannelPage(content.slug)
    }

    /**
     * Two-level curry: the sponsored module is applied once, then each program entry gets its own
     * action.
     */
    private fun sponsoredProgramClickHandler(): (SponsoredProgramListModule) -> ((ModuleProgramListV1) -> (() -> Unit)) {
        return { module: SponsoredProgramListModule ->
            this.sponsoredProgramHandler(
                module
            )
        }
    }

    /**
     * Factory giving each editorial module the action that opens showModuleDetailsSheet.
     */
    private fun moduleClickHandler(): (Module) -> (() -> Unit) {
        return { module: Module ->
            this.showModuleOptions(
                module
            )
        }
    }

    private fun showModuleOptions(module: Module): () -> Unit {
        return { showModuleDetailsSheet(module) }
    }

    /**
     * Menu sheet for editorial modules. Removal is tracked as Pinned, a move to the end sends
     * trackModuleDisabled through favoriteModuleAction, and a move to the front sends
     * trackModuleHidden.
     */
    private fun showModuleDetailsSheet(module: Module) {
        val moduleId = ModuleIds.idOf(module)
        navigator.showModuleOptions(
            module.icon.url,
            module.title,
            accountManager.getActiveAccount() != null,
            { this.openErrorDialog() },
            { this.refreshFeedAction() },
            { this.trackModuleOpened(moduleId, module) },
            favoriteModuleAction(moduleId, module),
            { this.hideModuleOnError(moduleId, module) }
        )
    }

    private fun openErrorDialog() {
        showNoAccess()
    }

    private fun refreshFeedAction() {
        navigator.dismissMenu()
    }

    private fun trackModuleOpened(moduleId: String, module: Module) {
        toggleModuleTracking(moduleId, ModuleType.Pinned, module.title)
    }

    /**
     * Program ids are routed to navigator.openGenre; the play provider headline, content and
     * carousel taps all take this path.
     */
    private fun navigateToProgram(id: Int) {
        navigator.openGenre(id)
    }

    private fun openProgram(programId: Int, playProviderName: String?, title: String?, slug: String) {
        navigator.openProgramDetails(programId, slug)
    }

    /**
     * Builds the epoch second for the channel schedule from the model's date and time, falling
     * back to today and the current time when either is null.
     */
    private fun navigateToChannel(channelSlug: String) {
        val date = currentState.data.date ?: LocalDate.now()
        val time = currentState.data.time ?: LocalTime.now()
        // Hours before 06:00 belong to the day after the schedule date
        val zonedDateTime = run {
            // With schedule date D and time 02:30, the result is D plus one day at 02:30; at 06:00
            // or later, it stays on D. The local date-time is resolved in the device's default
            // zone.
            val realDate: LocalDate = if (time.getHour() in 0..5) {
                date.plusDays(1)
            } else {
                date
            }
            LocalDateTime.of(realDate, time).atZone(ZoneId.systemDefault())
        }
        navigator.openChannelSchedule(channelSlug, zonedDateTime.toEpochSecond())
    }

    private fun updateTime(time: LocalTime) {
        setTimeFilter(time)
    }

    private fun reloadSchedule(scheduleDate: String) {
        loadFeed(true, scheduleDate)
    }

    private fun openBroadcast(broadcastId: String, programId: Int) {
        navigator.openBroadcast(broadcastId, programId)
    }

    /**
     * clear disposes every removal, save and login-trigger subscription added to disposables. The
     * feed request is held separately, so it is disposed on its own.
     */
    override fun onCleared() {
        disposables.clear()
        requestDisposable.dispose()
        super.onCleared()
    }

    private fun loginPromptAction(): () -> Unit {
        return { this.showLoginPrompt() }
    }

    /**
     * Opens login with the prompt text, then pushes true into loadingSubject before passing it, a
     * dismiss-menu callback and disposables to the account manager. Because loadingSubject is a
     * BehaviorSubject, any later subscriber first receives true. The list-expanded event is
     * tracked last.
     */
    private fun showLoginPrompt() {
        navigator.openLogin(analytics.getString(StringIds.loginPrompt))
        loadingSubject.onNext(true)
        accountManager.subscribeToTrigger(loadingSubject, {
            this.popBackStack()
        }, disposables)
        analytics.trackListExpanded()
    }

    /**
     * Every sheet's first slot ends here, opening login with the login-required text.
     */
    private fun showNoAccess() {
        navigator.openLogin(analytics.getString(StringIds.loginRequired))
    }

    private fun popBackStack() {
        navigator.dismissMenu()
    }

    /**
     * Factory giving each sport module the action that opens showModuleSheet.
     */
    private fun moduleDetailsHandler(): (Module) -> (() -> Unit) {
        return { module: Module -> this.moduleDetailsAction(module) }
    }

    private fun moduleDetailsAction(module: Module): () -> Unit {
        return { showModuleSheet(module) }
    }

    /**
     * Menu sheet for sport modules. Removal is tracked as Active, a move to the end as
     * trackModuleRemoved, and a move to the front as trackModuleDeleted.
     */
    private fun showModuleSheet(module: Module) {
        val moduleId = ModuleIds.idOf(module)
        navigator.showModuleOptions(
            module.icon.url,
            module.title,
            accountManager.getActiveAccount() != null,
            { this.openSettingsAction() },
            { this.popBackOnHide() },
            { this.trackModuleViewed(moduleId, module) },
            { this.openModuleEditorial(moduleId, module) },
            { this.hideModuleAndTrack(moduleId, module) }
        )
    }

    private fun openSettingsAction() {
        showNoAccess()
    }

    private fun trackModuleViewed(moduleId: String, module: Module) {
        toggleModuleTracking(moduleId, ModuleType.Active, module.title)
    }

    private fun popBackOnHide() {
        navigator.dismissMenu()
    }

    /**
     * Unlike the other slots, this returns the action itself rather than a lambda around a method
     * call. The action moves the module to the end and reports trackModuleDisabled.
     */
    private fun favoriteModuleAction(moduleId: String, module: Module): () -> Unit {
        return {
            hideModuleById(moduleId)
            analytics.trackModuleDisabled(module.title)
        }
    }

    private fun openModuleEditorial(moduleId: String, module: Module) {
        hideModuleById(moduleId)
        analytics.trackModuleRemoved(module.title)
    }

    private fun hideModuleAndTrack(moduleId: String, module: Module) {
        hideModuleLocally(moduleId)
        analytics.trackModuleDeleted(module.title)
    }

    private fun showSportModuleDetails(moduleId: String, module: Module) {
        toggleModuleTracking(moduleId, ModuleType.Locked, module.title)
    }

    private fun hideModuleFromMenu(moduleId: String, module: Module) {
        hideModuleById(moduleId)
        analytics.trackFilterSelected(module.title)
    }

    private fun dismissFeed() {
        showNoAccess()
    }

    private fun openSettingsPage() {
        showNoAccess()
    }

    private fun refreshFeed() {
        navigator.dismissMenu()
    }

    private fun trackModuleAction(moduleId: String, module: Module) {
        toggleModuleTracking(moduleId, ModuleType.Inactive, module.title)
    }

    private fun hideModuleWithTracking(moduleId: String, module: Module) {
        hideModuleById(moduleId)
        analytics.trackModuleDragged(module.title)
    }

    private fun pinModuleWithTracking(moduleId: String, module: Module) {
        hideModuleLocally(moduleId)
        analytics.trackModuleMoved(module.title)
    }

    /**
     * Publishes UiStateError carrying moduleId with the model unchanged. It then sends one
     * analytics event chosen by type (Locked to disabled, Inactive to removed, Pinned to added,
     * Active to shown) and asks the repository to remove the module on the io scheduler. A null
     * name is reported as an empty string. The displayed list is not edited here.
     */
    private fun toggleModuleTracking(moduleId: String, moduleType: ModuleType, name: String?) {
        setState(UiState.UiStateError(currentState.data.copy(), moduleId))
        when (moduleType) {
            ModuleType.Locked -> analytics.trackModuleDisabled(name.orEmpty())
            ModuleType.Inactive -> analytics.trackModuleRemoved(name.orEmpty())
            ModuleType.Pinned -> analytics.trackModuleAdded(name.orEmpty())
            ModuleType.Active -> analytics.trackModuleShown(name.orEmpty())
        }
        // Success only writes an info log, and failures go to ignoreError. The subscription is
        // added to disposables, so onCleared stops a removal that is still running.
        repository.removeModule(moduleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ logStartFeedDisable() }, { ignoreError(it) })
            .also { disposables.add(it) }
    }

    private fun logStartFeedDisable() {
        TvLogger.logInfo(
            "modules:events",
            "StartFeed disable module event"
        )
    }

    private fun ignoreError(error: Throwable) {

    }

    private fun hideModuleOnError(moduleId: String, module: Module) {
        hideModuleLocally(moduleId)
        analytics.trackModuleHidden(module.title)
    }

    private fun hideModuleWithReason(moduleId: String, module: Module) {
        hideModuleLocally(moduleId)
        analytics.trackModuleSelected(module.title)
    }

    /**
     * Publishes UiStateLoading with moduleId, then reorders. With keys [a, b, c] and moduleId c,
     * the saved order is [c, a, b]. If no module has that key, requireNotNull throws
     * IllegalArgumentException after the state has already been published.
     */
    private fun hideModuleLocally(moduleId: String) {
        setState(UiState.UiStateLoading(currentState.data.copy(), moduleId = moduleId))
        val movedItems = currentState.data.moduleItems.find { it.uniqueKey() == moduleId }
        requireNotNull(movedItems) {
            "moduleId: $moduleId not found!"
        }
        val newModuleList =
            currentState.data.moduleItems.filter { it.uniqueKey() != moduleId }
        // Move item to first position
        applyMovedModules(listOf(listOf(movedItems), newModuleList).flatten())
    }

    /**
     * Works like hideModuleLocally but publishes UiStateEmpty and sends the module to the end: [a,
     * b, c] with moduleId a is saved as [b, c, a]. A missing key likewise throws after the state
     * is set.
     */
    private fun hideModuleById(moduleId: String) {
        setState(UiState.UiStateEmpty(currentState.data.copy(), moduleId = moduleId))
        val movedItems = currentState.data.moduleItems.filter {
            it.uniqueKey() != moduleId
        }
        val movedItem = currentState.data.moduleItems.find {
            it.uniqueKey() == moduleId
        }
        requireNotNull(movedItem) {
            "moduleId: $moduleId not found!"
        }
        // Move item to last position
        applyMovedModules(listOf(movedItems, listOf(movedItem)).flatten())
    }

    /**
     * Play carousel taps track the provider name, then open the provider id through
     * navigateToProgram.
     */
    private fun selectPlayProvider(playProvider: PlayProvider) {
        val playProviderName = playProvider.name
        analytics.trackPlayProviderClick(playProviderName)
        navigateToProgram(playProvider.id)
    }

    private fun playProviderAction(playProvider: PlayProvider): () -> Unit {
        return { selectPlayProvider(playProvider) }
    }

    private fun playProviderHandler(): (PlayProvider) -> (() -> Unit) {
        return { playProvider: PlayProvider -> this.playProviderAction(playProvider) }
    }

    /**
     * Recommendation box taps send only the link's type to analytics alongside title and headline,
     * then open the link through the navigator.
     */
    private fun openVideoLink(
        title: String,
        ulf: UniversalLinkFormat,
        headline: String
    ) {
        analytics.trackCarouselItemClick(title, headline, ulf.type)
        navigator.openUniversalLink(ulf)
    }

    /**
     * Recommendation video taps start the video screen directly with the application context; the
     * link is used only for its type in analytics.
     */
    private fun openVideo(
        videoId: Int,
        title: String,
        ulf: UniversalLinkFormat,
        headline: String
    ) {
        analytics.trackCarouselItemClick(title, headline, ulf.type)
        VideoActivity.startVideo(App.context, videoId)
    }

    private fun trackAnalytics(analyticsData: AnalyticsData) {
        analytics.trackEvent(analyticsData)
    }

    /**
     * Only persists the new key order; the displayed list changes once the repository emits again
     * through loadFeed. Save errors are passed to ignoreError.
     */
    private fun applyMovedModules(movedItems: List<UiModule>) {
        // Saves the keys in list order, using uniqueKey, the same key used to find modules when
        // reordering.
        repository.saveUserModules(movedItems.map { it.uniqueKey() })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { ignoreError(it) }).also { disposables.add(it) }
    }

    /**
     * All five sources must succeed: Singles.zip waits for each one and fails as a whole on the
     * first error. getAds() runs right away while the zip is being assembled, and its result is
     * wrapped in Single.just. Play providers fill FeedData.carousel, while the getCarousel result
     * fills FeedData.recommendations.
     */
    private fun loadFeedSources(
        scheduleDate: String,
        userModules: List<String>
    ): Single<FeedData> {
        return Singles.zip(
            remoteConfigRepository.observeConfig(),
            repository.getPlayProviders(userModules),
            repository.getStartFeed(
                scheduleDate,
                userModules
            ),
            Single.just(
                adDataProvider.getAds()
            ),
            repository.getCarousel()
        ) { remoteConfig, bradeVik, startFeed, ads, carousel ->
            FeedData(
                remoteConfig = remoteConfig,
                carousel = bradeVik,
                modules = startFeed,
                ads = ads,
                recommendations = carousel
            )
        }
    }

    /**
     * Runs inside the Rx map in loadFeed, before results reach the main thread. It starts from a
     * copy of currentState.data, so fields it does not set, such as time, expanded and errMsg,
     * carry over from the previous model.
     */
    private fun buildFeedState(scheduleDate: String, data: FeedData): StartFeedUiModel {
        val remoteConfig = data.remoteConfig
        val bradeVik = data.carousel.map {
            PlayCarouselMapper.map(
                it,
                playProviderHandler()
            )
        }.let { PlayCarouselItem(it) }
        // Each supported module type is mapped with its own set of handlers. Any other type maps
        // to null and is dropped by filterNotNull, so a feed of [editorial, unknown, sport] yields
        // two UI modules.
        val modules = data.modules.modules.map {
            when (it) {
                is PlayProviderModule -> {
                    // Callback slots this feed does not act on are filled with the no-op builders
                    // at the end of the class.
                    it.toUiPlayProviderModule(::isChannelFavorite,
                        {
                            this.noopProviderReviewAction(
                                it
                            )
                        },
                        { this.emptyCardAction(it) },
                        { this.noopActionForString(it) },
                        programCardClickHandler(),
                        { first, second, third -> this.noopProviderTripleAction(first, second, third) },
                        playProviderActionHandler(),
                        moduleMoreHandler(),
                        playProviderModuleClickHandler())
                }
                is EditorialModule -> {
                    it.toUiEditorialModule(editorialClickHandler(), editorialHandler(), moduleClickHandler())
                }
                is SportModule -> {
                    it.toUiSportModule(sportModuleClickHandler(), sportModuleHandler(), moduleDetailsHandler(), sponsorClickHandler(), sponsorHandler())
                }
                is ChannelModule -> {
                    it.toUiChannelModule(
                        ::isProgramFavorite,
                        channelClickHandler(),
                        channelMenuHandler(),
                        moduleMenuHandler()
                    )
                }
                is SponsoredProgramListModule -> {
                    it.toUiSponsoredProgramListModule(
                        {
                            this.isFavorite(
                                it
                            )
                        },
                        { this.noopReviewAction(it) },
                        { this.noopStringAction(it) },
                        { this.noopOptionalStringAction(it) },
                        programCardClickHandler(),
                        sponsoredProgramClickHandler(),
                        { first, second, third -> this.noopTripleAction(first, second, third) })
                }
                else -> null
            }
        }.filterNotNull()
        // Copies headline, title, landscape image and link from each carousel item, keeping their
        // order.
        val recommendationItems =
            data.recommendations.items.map { RecommendationItem(it.headline, it.title, it.imageLandscape, it.cta) }
                .let { RecommendationList(items = it) }
        // A missing responsible editor yields an Editor holding an empty string.
        val editor = Editor(
            externalConfig.responsibleEditor.orEmpty()
        )
        // Login status is read once per build: a login action is included only while logged out,
        // and a later login changes nothing until the feed is built again.
        val login =
            if (!accountManager.isLoggedIn) LoginAction(
                loginPromptAction()
            ) else null
        // onImpression sends the start feed's analytics data only when it is not null.
        return currentState.data.copy(
            onRefresh = { reloadSchedule(scheduleDate) },
            playCarouselItem = bradeVik,
            moduleItems = modules,
            editor = editor,
            login = login,
            onRecommendationBoxClick = { title, ulf, headline -> openVideoLink(title, ulf, headline) },
            onRecommendationVideoClick = { videoId, title, ulf, headline -> openVideo(videoId, title, ulf, headline) },
            recommendationItems = recommendationItems,
            date = LocalDate.parse(scheduleDate, dateFormatter),
            adItems = data.ads,
            remoteConfig = remoteConfig,
            onImpression = { data.modules.analyticsData?.let { trackAnalytics(it) } })
    }

    /**
     * Holder for the five zipped results, read only by buildFeedState; toString lists all five
     * fields under a fixed prefix.
     */
    data class FeedData(
        val remoteConfig: RemoteConfigData,
        val carousel: List<PlayProvider>,
        val modules: StartFeed,
        val ads: List<AdItem>,
        val recommendations: Carousel
    ) {
        override fun toString(): String {
            return "A5(remoteConfig=" + remoteConfig + ", carousel=" + carousel + ", modules=" + modules +
                ", ads=" + ads + ", recommendations=" + recommendations + ")"
        }
    }

    companion object

    /**
     * Stores the error's localized message, or an empty string when there is none, in a
     * UiStateRefreshing state. The rest of the model, including loaded modules, is kept.
     */
    private fun showFeedError(throwable: Throwable) {
        setState(
            UiState.UiStateRefreshing(
                currentState.data.copy(errMsg = throwable.localizedMessage.orEmpty())
            )
        )
        throwable.printStackTrace()
    }

    /**
     * Logs an info entry before publishing each built model as UiStateUpdated, so every emission
     * from getUserModules produces one log line.
     */
    private fun applyFeedUpdate(uiState: StartFeedUiModel) {
        TvLogger.logInfo(
            "modules:events",
            "StartFeed update module event"
        )
        setState(UiState.UiStateUpdated(uiState))
    }

    /**
     * Republishes the unchanged model as UiStateRefreshing, the same wrapper showFeedError uses;
     * the copy keeps any errMsg from an earlier failure.
     */
    fun showLoadingState() {
        setState(UiState.UiStateRefreshing(currentState.data.copy()))
    }

    /**
     * Apart from isProgramFavorite, the helpers from here to the end return actions that do
     * nothing when invoked; buildFeedState passes them into mapper callback slots.
     */
    private fun emptyAction() {}
    private fun noopStringAction(id: String): () -> Unit = { }
    private fun noopReviewAction(id: ProgramReview): () -> Unit = { emptyAction() }
    private fun isProgramFavorite(programId: String): Boolean { return favoritesManager.isStringProgramFavorited(programId) }
    private fun noopProviderReviewAction(review: ProgramReview): () -> Unit = { emptyAction() }
    private fun noopOptionalStringAction(id: String?): () -> Unit = { }
    private fun emptyCardAction(programId: String): () -> Unit = { emptyAction() }
    private fun noopActionForString(id: String?): () -> Unit = { emptyAction() }
    private fun noopTripleAction(first: String, second: String, third: String): () -> Unit = { emptyAction() }
    private fun noopProviderTripleAction(first: String, second: String, third: String): () -> Unit = { emptyAction() }
}
