/*
 * Turns user actions into Pulse analytics events: each track method builds an event object,
 * serializes it with toJson (usually adding a shared spt:app-version block), logs it and passes
 * the JSON to pulseTracker.track. Page-level views (listings, titles, the front page) are stored
 * in currentEvent, and most click, navigation and teaser events receive that stored view as
 * context, so a click describes the last page tracked before it. Property initializers must run in
 * their written order: dispatch interval, then environment, then tracker, then the init block that
 * pushes the default consents. Identity, consents and advertising identifiers all go through the
 * tracker's global object.
 */
package app.analytics2

import android.app.Application
import app.config.AppConfiguration
import resources.ResourcesRepository
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.oblera.pulse.tracker.Helpers
import com.oblera.pulse.tracker.PulseTracker
import com.oblera.pulse.tracker.PulseTrackerFactory
import com.oblera.pulse.tracker.Transform
import com.oblera.pulse.tracker.consents.ConsentPurpose
import com.oblera.pulse.tracker.consents.ConsentPurposes
import com.oblera.pulse.tracker.consents.ConsentSource
import com.oblera.pulse.tracker.consents.ConsentStatus
import com.oblera.pulse.tracker.consents.Consents
import com.oblera.pulse.tracker.environment.DeployStage
import com.oblera.pulse.tracker.environment.PulseEnvironment
import com.oblera.pulse.unicorn.android.PulseUnicorn
import com.torlatra.app.App
import com.torlatra.app.TvLogger
import com.torlatra.app.account.AuthResult
import com.torlatra.app.core.api.models.AnalyticsData
import debug.DebugRepository
import okhttp3.logging.HttpLoggingInterceptor
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Implements AnalyticsTracker. The constructor only stores collaborators; the Pulse environment
 * and tracker are built by the property initializers while an instance is constructed, and
 * tracking is enabled before construction finishes. commonProperties is applied to the new tracker
 * once, through update.
 */
class PulseAnalyticsTracker(
    private val application: Application,
    private val configuration: AppConfiguration,
    private val commonProperties: Transform,
    private val gson: Gson,
    private val resourcesRepository: ResourcesRepository,
    private val debugRepository: DebugRepository
) : AnalyticsTracker {

    /**
     * The most recent page view, kept as context for later clicks. Only ListingView, TitleView and
     * FrontpageView builders assign it; click events read it and leave it unchanged. It stays null
     * until the first such view.
     */
    private var currentEvent: ContentEvent? = null
    /**
     * Parsing is deferred until the first event needs it, so a malformed version name fails at
     * that first tracking call rather than at construction.
     */
    private val appVersionLazy = lazy { appVersion() }
    /**
     * Readable outside the class but assigned only through registerAdvertisingListener; the
     * advertising-identifier observer set up with the tracker reads it at each emission, not at
     * registration time.
     */
    var identifiersListener: AdvertisingIdentifiersListener? = null
        private set

    /**
     * Every builder that adds spt:app-version reads this getter, so all those events share one
     * JsonObject instance; it must not be mutated after it is built, or every later event would
     * carry the change.
     */
    private val appVersion: JsonObject
        get() = appVersionLazy.value

    // A debug override (in seconds) wins; otherwise production dispatches every two minutes
    private val dispatchIntervalMillis = debugRepository.pulseDispatchIntervalSeconds?.let {
        // Example: an override of 30 gives 30,000 ms. Without an override, the production
        // application id gives 120,000 ms and any other id gives 1,000 ms. The seconds value is
        // widened to Long before scaling.
        TimeUnit.SECONDS.toMillis(it.toLong())
    } ?: configuration.applicationId
        .takeIf { it == "com.torlatra.app" }
        ?.let { TimeUnit.MINUTES.toMillis(2) }
        ?: TimeUnit.SECONDS.toMillis(1)

    /**
     * Declared after dispatchIntervalMillis because property initializers run top to bottom;
     * moving it above would read the interval before it is set.
     */
    private val pulseEnvironment: PulseEnvironment = run {
        // The provider id given to the builder here is the same value every event below passes as
        // its namespace.
        val builder = PulseEnvironment.Builder(
            application,
            configuration.providerId
        )

        // Compared with true because the flag is nullable; null counts as disabled. The Unicorn
        // interceptor is added before the logging interceptor, so it sits earlier in the chain.
        if (debugRepository.pulseUnicornEnabled == true) {
            // Reached only when the debug flag is true; init runs on each construction of this
            // tracker, before its interceptor is read on the next line.
            PulseUnicorn.init(application)
            builder.addInterceptor(PulseUnicorn.unicornInterceptor)
        }

        // BODY level logs full request and response bodies for every dispatch outside the
        // production application; production logs nothing.
        builder.addInterceptor(HttpLoggingInterceptor().apply {
            // The same production-id comparison picks the PRO or PRE deploy stage further down
            // this chain, so the logging level and the deploy stage always switch together. The
            // dispatch interval computed above enters the chain as a configuration option.
            level = if (configuration.applicationId == "com.torlatra.app") HttpLoggingInterceptor.Level.NONE else HttpLoggingInterceptor.Level.BODY
        }).setConfigurationOption(
            "interval_between_dispatches", dispatchIntervalMillis
        ).deployStage(if (configuration.applicationId == "com.torlatra.app") DeployStage.PRO else DeployStage.PRE)
            .deployTag(configuration.applicationId)
            .providerProductTag(configuration.productTag)
            .configurationUrl(configuration.configurationUrl)
            .requireAdvertisingOptIn(true)
            .build()
    }

    /**
     * Uppercases only the first character and leaves the rest as is; an empty segment stays empty.
     * Example: "title" gives "Title" and "tITLE" gives "TITLE".
     */
    private fun capitalizeFirst(segment: String) =
        segment.replaceFirstChar { it.uppercaseChar() }

    /**
     * Produces the same result as capitalizeFirst for every input; trackOriginOpen is its only
     * caller.
     */
    private fun capitalizeFirst2(segment: String) =
        segment.replaceFirstChar { it.uppercaseChar() }

    /**
     * Declared after pulseEnvironment, which it reads during initialization; the init block below
     * depends on this being non-null.
     */
    override val pulseTracker: PulseTracker =
        PulseTrackerFactory.create(pulseEnvironment)
            .update(commonProperties).also { tracker ->
                tracker.global().enableTracking(true)
                // observeForever is never removed, so these observers live as long as the tracker.
                // A null environment id is stored as an empty string.
                tracker.global().pulseEnvironment.environmentIdLiveData.observeForever { environmentId ->
                    TvLogger.logInfo("analytics", "EnvironmentId = $environmentId")
                    // Only this observer writes the shared value, since the setter is private to
                    // the class.
                    Companion.environmentId = environmentId ?: ""
                }
                // The live data may be null, in which case no advertising identifiers are ever
                // forwarded. Identifiers emitted before a listener is registered are dropped
                // rather than replayed.
                tracker.global().pulseEnvironment.advertisingIdentifiersLiveData?.observeForever { identifiers ->
                    identifiers?.let {
                        // The ?. call skips forwarding while no listener is registered; null
                        // emissions never get here because of the let above.
                        identifiersListener?.onAdvertisingIdentifiers(it)
                    }
                }
            }

    /**
     * Sends a sport filter click whose action joins type and value with a colon: "sport" and
     * "football" give "sport:football". The event is logged twice, at trace level under analytics
     * and at info level under pulse tests.
     */
    override fun trackFilterApplied(filterType: String, filterValue: String) {
        // currentEvent is null until the first page view; this click passes it unchanged and never
        // assigns it, so the context is whichever page view was tracked most recently.
        val event = ButtonClick(
            "sportFilter",
            configuration.providerId,
            "Sport Listing > Click Filter",
            currentEvent
        ).toJson {
            add("spt:app-version", appVersion)
            addProperty("action", "$filterType:$filterValue")
        }
        // String templating calls the JsonObject's toString, so the log line holds the serialized
        // JSON.
        TvLogger.logTrace("analytics", "Pulse | $event")
        TvLogger.logInfo("pulse tests", event.toString())
        // track receives the serialized JsonObject, not the ButtonClick builder.
        pulseTracker.track(event)
    }

    /**
     * Same payload shape as trackFilterApplied but under the listing filter id; action joins title
     * and subtitle, so "A" and "B" give "A:B".
     */
    override fun trackFilter(title: String, subTitle: String) {
        val event = ButtonClick(
            "filter",
            configuration.providerId,
            "Listing > Click Filter",
            currentEvent
        ).toJson {
            add("spt:app-version", appVersion)
            addProperty("action", "$title:$subTitle")
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    /**
     * Uses NavigationClick rather than ButtonClick; the menu name travels under the text key.
     */
    override fun trackMenuOpen(menuName: String) {
        val event = NavigationClick(
            "menuClick",
            configuration.providerId,
            "Click Menu",
            currentEvent,
        ).toJson {
            add("spt:app-version", appVersion)
            addProperty("text", menuName)
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    /**
     * All three strings are sent as separate properties next to the version block, under the
     * module title click id.
     */
    override fun trackModuleDetail(moduleType: String, moduleTitle: String, detailTitle: String) {

        val event = ButtonClick(
            "moduleTitle",
            configuration.providerId,
            "Module Click > Title",
            currentEvent
        ).toJson {
            add("spt:app-version", appVersion)
            addProperty("moduleType", moduleType)
            addProperty("moduleTitle", moduleTitle)
            addProperty("detailTitle", detailTitle)
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    override fun trackModuleHeadline(
        moduleType: String,
        moduleTitle: String,
        moduleHeadline: String?
    ) {

        val event = ButtonClick(
            "moduleList",
            configuration.providerId,
            "Module Click > List",
            currentEvent
        ).toJson {
            add("spt:app-version", appVersion)
            addProperty("moduleType", moduleType)
            addProperty("moduleTitle", moduleTitle)
            // A null headline leaves the moduleHeadline key out entirely instead of sending JSON
            // null.
            moduleHeadline?.let {
                addProperty("moduleHeadline", it)
            }
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    override fun trackArticleClick(
        detailTitle: String,
        articleTitle: String,
        publisher: String,
    ) {
        val event = ButtonClick(
            "titleArticle",
            configuration.providerId,
            "Title > Click Article",
            currentEvent,
        ).toJson {
            add("spt:app-version", appVersion)
            addProperty("articleTitle", articleTitle)
            addProperty("publisher", publisher)
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    /**
     * moduleTitle, moduleType and sportEvent each get their own key, alongside the version block.
     */
    override fun trackSportEvent(
        moduleTitle: String,
        moduleType: String,
        sportEvent: String,
    ) {
        val event = ButtonClick(
            "clickSportModuleEvent",
            configuration.providerId,
            "Sport Listing > Click Module Event",
            currentEvent,
        ).toJson {
            add("spt:app-version", appVersion)
            addProperty("moduleTitle", moduleTitle)
            addProperty("moduleType", moduleType)
            addProperty("sportEvent", sportEvent)
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    /**
     * Sends the same three properties as trackModuleItemView; the two differ only in event id and
     * name, which is the only thing separating header clicks from link clicks in the data.
     */
    override fun trackModuleItemClick(
        moduleTitle: String,
        moduleType: String,
        itemURL: String,
    ) {
        val event = ButtonClick(
            "clickSportModuleHeader",
            configuration.providerId,
            "Module Sport > Click Header",
            currentEvent,
        ).toJson {
            add("spt:app-version", appVersion)
            addProperty("moduleTitle", moduleTitle)
            addProperty("moduleType", moduleType)
            addProperty("itemURL", itemURL)
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    override fun trackModuleItemView(
        moduleTitle: String,
        moduleType: String,
        itemURL: String,
    ) {
        val event = ButtonClick(
            "clickSportModuleLink",
            configuration.providerId,
            "Module Sport > Click Link",
            currentEvent,
        ).toJson {
            add("spt:app-version", appVersion)
            addProperty("moduleTitle", moduleTitle)
            addProperty("moduleType", moduleType)
            addProperty("itemURL", itemURL)
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    /**
     * The four league methods below each send a single league property with the version block;
     * only the id and name separate standings, games, stage and tooltip clicks.
     */
    override fun trackLeagueClick(league: String) {
        val event = ButtonClick(
            "sportLeagueClickStandings",
            configuration.providerId,
            "Sport Lisiting > Click Standings",
            currentEvent,
        ).toJson {
            add("spt:app-version", appVersion)
            addProperty("league", league)
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    override fun trackLeagueSelect(league: String) {
        val event = ButtonClick(
            "sportLeagueClickGame",
            configuration.providerId,
            "Sport Listing > Standings > Click Games",
            currentEvent,
        ).toJson {
            add("spt:app-version", appVersion)
            addProperty("league", league)
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    override fun trackLeagueOpen(league: String) {
        val event = ButtonClick(
            "sportLeagueClickStage",
            configuration.providerId,
            "Sport Listing > Standings > Click Stage",
            currentEvent,
        ).toJson {
            add("spt:app-version", appVersion)
            addProperty("league", league)
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    override fun trackLeagueView(league: String) {
        val event = ButtonClick(
            "sportLeagueTableTooltip",
            configuration.providerId,
            "Sport Listing > League > Table Tooltip",
            currentEvent,
        ).toJson {
            add("spt:app-version", appVersion)
            addProperty("league", league)
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    /**
     * The URL goes under itemURL, the same key the module and betting link events use.
     */
    override fun trackUrlClick(
        url: String,
    ) {
        val event = ButtonClick(
            "lormeVikCTA",
            configuration.providerId,
            "Provider CTA",
            currentEvent,
        ).toJson {
            add("spt:app-version", appVersion)
            addProperty("itemURL", url)
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    override fun trackItemOpen(itemUrl: String) {
        val event = ButtonClick(
            "sportBettingExpertFacts",
            configuration.providerId,
            "Sport Title > Betting Integration > Expert Facts Link",
            currentEvent,
        ).toJson {
            add("spt:app-version", appVersion)
            addProperty("itemURL", itemUrl)
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    /**
     * The caller's action string is sent unchanged, unlike trackAction, which prefixes it.
     */
    override fun trackEngagement(action: String) {
        val event = ButtonClick(
            "sportBettingOdds",
            configuration.providerId,
            "Sport Title > Betting Integration > Odds Click",
            currentEvent,
        ).toJson {
            add("spt:app-version", appVersion)
            addProperty("action", action)
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    /**
     * Overloads the one-argument trackItemClick further down; Kotlin picks by argument count, and
     * the two overloads send different event ids.
     */
    override fun trackItemClick(
        itemHeadline: String,
        itemType: String,
    ) {
        val event = ButtonClick(
            "cyveVik",
            configuration.providerId,
            "Click Recommendation Box",
            currentEvent,
        ).toJson {
            add("spt:app-version", appVersion)
            addProperty("itemHeadline", itemHeadline)
            addProperty("itemType", itemType)
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }


    override fun trackOrigin(
        origin: String,
        isNewUser: Boolean,
    ) {
        val event = ButtonClick(
            "element:loginComplete",
            configuration.providerId,
            "Login Complete",
            currentEvent,
        ).toJson {
            add("spt:app-version", appVersion)
            // Turns snake case into lower camel case. Example: "sport_title_page" becomes
            // "sportTitlePage". Empty segments from doubled underscores add nothing.
            addProperty("origin", origin.split("_").joinToString("") {
                // An origin with no underscore keeps its letters and only the first is lowercased,
                // so "Home" gives "home". An empty origin splits into one empty segment and is
                // sent as an empty string.
                capitalizeFirst(it)
            }.replaceFirstChar { char ->
                char.lowercaseChar()
            })
            // isNewUser goes out as a JSON boolean, not a string.
            addProperty("isNewUser", isNewUser)
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    override fun trackOriginOpen(origin: String) {
        val event = ButtonClick(
            "element:loginStart",
            configuration.providerId,
            "Login Start",
            currentEvent,
        ).toJson {
            add("spt:app-version", appVersion)
            // Same conversion as in trackOrigin, using the second capitalization helper.
            addProperty(
                "origin",
                origin.split("_").joinToString("") {
                    // Example: "deep_link" splits into "deep" and "link", joins as "DeepLink" and
                    // ends as "deepLink".
                    capitalizeFirst2(it)
                }.replaceFirstChar { char ->
                    char.lowercaseChar()
                }
            )
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    override fun trackDestinationOpen(destination: String) {
        val event = ButtonClick(
            "welleNiaHighlightTitle",
            configuration.providerId,
            "Sport Listing > Click Highlights Title",
            currentEvent,
        ).toJson {
            add("spt:app-version", appVersion)
            addProperty("destination", destination)
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }


    /**
     * This click carries only placement; no spt:app-version block is added, so it does not read
     * the lazily parsed version.
     */
    override fun trackPlacementView(
        detailTitle: String,
        placement: String,
    ) {
        val event = ButtonClick(
            "addRecurringReminder",
            configuration.providerId,
            "Title > Add Recurring Reminder",
            currentEvent,
        ).toJson {
            addProperty("placement", placement)
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    /**
     * Sends the detail title with the version block under the addFavorite id.
     */
    override fun trackDetailClick(detailTitle: String) {
        val event = ButtonClick(
            "addFavorite",
            configuration.providerId,
            "Add Favorite",
            currentEvent,
        ).toJson {
            add("spt:app-version", appVersion)
            addProperty("detailTitle", detailTitle)
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    /**
     * Sends placement with the version block under the addReminder id.
     */
    override fun trackPlacementClick(detailTitle: String, placement: String) {
        val event = ButtonClick(
            "addReminder",
            configuration.providerId,
            "Add Reminder",
            currentEvent,
        ).toJson {
            add("spt:app-version", appVersion)
            addProperty("placement", placement)
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    override fun trackDetailShare(detailTitle: String) {
        val event = ButtonClick(
            "welleNiaTitle",
            configuration.providerId,
            "Sport Listing > Title",
            currentEvent,
        ).toJson {
            add("spt:app-version", appVersion)
            addProperty("detailTitle", detailTitle)
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    /**
     * Sends both the detail title and the chosen service, under the share id.
     */
    override fun trackDetailService(detailTitle: String, service: String) {
        val event = ButtonClick(
            "share",
            configuration.providerId,
            "Share",
            currentEvent
        ).toJson {
            add("spt:app-version", appVersion)
            addProperty("detailTitle", detailTitle)
            addProperty("service", service)
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    override fun trackDetailView(detailTitle: String) {
        val event = ButtonClick(
            "addCalendarReminder",
            configuration.providerId,
            "Add Calendar Reminder",
            currentEvent,
        ).toJson {
            add("spt:app-version", appVersion)
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    /**
     * Helpers.formatUserId combines the configured user-id domain with the account's id before the
     * result reaches the tracker's global state.
     */
    override fun setUserAccount(account: AuthResult) {
        // A missing user id is formatted from an empty string, so the user is still marked
        // identified.
        pulseTracker.global().setUserIdentified(
            Helpers.formatUserId(
                configuration.userIdDomain,
                account.spidUserId ?: ""
            )
        )
    }

    /**
     * Only the tracker's global user state changes; currentEvent and consents stay as they are.
     */
    override fun setUserAnonymous() {
        pulseTracker.global().setUserAnonymous()
    }

    /**
     * Replaces any previous listener; passing null stops forwarding of later identifiers.
     */
    override fun registerAdvertisingListener(listener: AdvertisingIdentifiersListener) {
        identifiersListener = listener
    }

    /**
     * Example: playProviderId "42" gives the listing id "lormeVik:42".
     */
    override fun trackPlayProviderView(
        playProviderId: String,
        playProviderName: String,
        analyticsData: AnalyticsData?
    ) {
        // The listing id is prefixed with "lormeVik:" so it is distinct from other listing
        // ids; missing analytics data means no tags.
        val event = ListingView(
            "lormeVik:$playProviderId",
            configuration.providerId,
            playProviderName,
            "Streaming > Provider Listing",
            analyticsData?.tags ?: emptyList(),
        ).let { fetched ->
            currentEvent = fetched
            // currentEvent is assigned inside let before toJson, so it holds the ListingView
            // builder, not the serialized JSON.
            fetched.toJson {
                add("spt:app-version", appVersion)
            }
        }
        // Unlike most events in this class, this one is logged under the pulse tests tag, at trace
        // level.
        TvLogger.logTrace("pulse tests", "Pulse | $event")
        pulseTracker.track(event)
    }

    /**
     * Stores the Search listing as context, so trackSearch and trackSearchItem calls after it
     * carry it until another page view replaces it.
     */
    override fun trackSearchStart() {
        val event = ListingView(
            "search",
            configuration.providerId,
            "Search",
            "Search",
            emptyList(),
        ).let { fetched ->
            currentEvent = fetched
            fetched.toJson {
                add("spt:app-version", appVersion)
            }
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    override fun trackSearch(query: String) {
        // A random UUID per call gives every search input event a distinct id, even for repeated
        // identical queries.
        val event = ButtonClick(
            "search:" + UUID.randomUUID().toString(),
            configuration.providerId,
            "Search > Search Input",
            currentEvent,
        ).toJson {
            add("spt:app-version", appVersion)
            // The query is sent exactly as given, with no trimming or case change.
            addProperty("searchTerm", query)
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    override fun trackItemShare(itemUrl: String) {
        val event = ButtonClick(
            "sportSponsorLogo",
            configuration.providerId,
            "Sport > Click Sponsor Logo",
            currentEvent,
        ).toJson {
            add("spt:app-version", appVersion)
            addProperty("itemURL", itemUrl)
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    /**
     * The three title views take all fields from analyticsData and differ only in the page path:
     * Sport, Program or Broadcast.
     */
    override fun trackTitleImpression(title: String, analyticsData: AnalyticsData) {
        val event = TitleView(
            analyticsData.id,
            configuration.providerId,
            title,
            "Title > Sport",
            analyticsData.tags,
            analyticsData.bradeVik,
            analyticsData.linearChannels,
            analyticsData.sponsors,
        ).let { fetched ->
            currentEvent = fetched
            fetched.toJson {
                add("spt:app-version", appVersion)
            }
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    override fun trackTitleClick(title: String, analyticsData: AnalyticsData) {
        val event = TitleView(
            analyticsData.id,
            configuration.providerId,
            title,
            "Title > Program",
            analyticsData.tags,
            analyticsData.bradeVik,
            analyticsData.linearChannels,
            analyticsData.sponsors,
        ).let { fetched ->
            currentEvent = fetched
            fetched.toJson {
                add("spt:app-version", appVersion)
            }
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    override fun trackTitleView(title: String, analyticsData: AnalyticsData) {
        val event = TitleView(
            analyticsData.id,
            configuration.providerId,
            title,
            "Title > Broadcast",
            analyticsData.tags,
            analyticsData.bradeVik,
            analyticsData.linearChannels,
            analyticsData.sponsors,
        ).let { fetched ->
            currentEvent = fetched
            fetched.toJson {
                add("spt:app-version", appVersion)
            }
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    /**
     * Uses TeaserView, which takes currentEvent as context the way the clicks do.
     */
    override fun trackSponsoredModule(
        moduleTitle: String,
        moduleUrl: String?,
        sponsor: String?
    ) {
        val event = TeaserView(
            "sportModule",
            configuration.providerId,
            moduleTitle,
            currentEvent
        ).toJson {
            add("spt:app-version", appVersion)
            // A null url or sponsor leaves that key out; a module with neither sends only the
            // version block.
            moduleUrl?.let {
                addProperty("url", it)
            }
            sponsor?.let {
                addProperty("sponsor", it)
            }
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    override fun trackSportsEvent(
        analyticsData: AnalyticsData,
        sports: List<String>,
        tournament: String?,
        occasion: String?
    ) {
        // Checks run in order, so occasion wins over tournament, and tournament over sports.
        // Sports are sorted so the same set always gives the same name. Example: sports
        // ["hockey","football"] with tournament "Cup" gives "Sport > football,hockey > Cup".
        val listingView = when {
            // Example: occasion "Final" with no sports gives "Sport > Final"; with ["tennis"] it
            // gives "Sport > Final > tennis". Here the occasion precedes the sports, the reverse
            // of the tournament branch, and any tournament is ignored.
            occasion != null -> {
                ListingView(
                    analyticsData.id,
                    configuration.providerId,
                    if (sports.isEmpty()) "Sport > $occasion" else "Sport > $occasion > ${sports.sorted().joinToString(",")}",
                    "Sport > Sport Listing",
                    analyticsData.tags,
                )
            }

            // An empty sports list here still yields "Sport > " followed by the tournament, with
            // nothing between the separators.
            tournament != null -> {
                ListingView(
                    analyticsData.id,
                    configuration.providerId,
                    "Sport > ${sports.sorted().joinToString(",")} > $tournament",
                    "Sport > Sport Listing",
                    analyticsData.tags,
                )
            }

            // sorted() compares strings case-sensitively, so ["golf","Tennis"] becomes "Sport >
            // Tennis,golf".
            sports.isNotEmpty() -> {
                ListingView(
                    analyticsData.id,
                    configuration.providerId,
                    "Sport > ${sports.sorted().joinToString(",")}",
                    "Sport > Sport Listing",
                    analyticsData.tags,
                )
            }

            else -> {
                // Used only when occasion and tournament are null and sports is empty.
                ListingView(
                    analyticsData.id,
                    configuration.providerId,
                    "Sport Start",
                    "Sport > Sport Listing",
                    analyticsData.tags,
                )
            }
        }
        // Assigned before serialization, so clicks after this call reference this listing.
        currentEvent = listingView
        // The page path is "Sport > Sport Listing" in every branch; only the listing name varies.
        val event = listingView.toJson {
            add("spt:app-version", appVersion)
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    /**
     * Builds a Launch event rather than a search event, and logs a fixed launch message instead of
     * the payload.
     */
    override fun trackSearchClose() {
        TvLogger.logTrace("analytics", "Pulse App launch")

        // Built by hand as a "Launch" event instead of through the event builders, and it leaves
        // currentEvent unchanged.
        val jsonObject = JsonObject().apply {
            // This local application shadows the constructor's Application property inside the
            // block.
            val application = JsonObject().apply {
                // The package version code is read from the package manager on each call and sent
                // as a string; it is separate from the versionName that appVersion parses.
                addProperty(
                    "version",
                    App.appContext().packageManager.getPackageInfo(App.appContext().packageName, 0).versionCode.toString()
                )
                // The application @id is the SDRN signature taken from the environment built
                // above.
                addProperty("@id", pulseEnvironment.applicationProperties.sdrnSignature)
                addProperty("@type", "Application")
            }

            // The nested object is already a JsonObject, so toJsonTree yields an equivalent tree.
            add("object", gson.toJsonTree(application))
            // The top-level object holds only the nested application object and its Launch type;
            // there is no spt:app-version block.
            addProperty("@type", "Launch")
        }
        // The hand-built JsonObject goes to track directly, without an event builder and so
        // without page context.
        pulseTracker.track(jsonObject)
    }

    /**
     * Carries the Search listing as context when trackSearchStart was the last page view tracked.
     */
    override fun trackSearchItem(searchItemTitle: String) {
        val event = ButtonClick(
            "searchClick",
            configuration.providerId,
            "Search > Clicked Result",
            currentEvent,
        ).toJson {
            add("spt:app-version", appVersion)
            addProperty("searchItemTitle", searchItemTitle)
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    /**
     * toJson is called without a block, so nothing extra is added here: no version block, and the
     * event is not logged before sending.
     */
    override fun trackMenuOpened() {
        val event = ButtonClick(
            "titleExpandSeasonEpisode",
            configuration.providerId,
            "Title > Expand Season Episode",
            currentEvent,
        ).toJson()
        pulseTracker.track(event)
    }

    override fun trackCampaignClick(
        url: String,
        campaignId: String,
    ) {
        val event = ButtonClick(
            "sponsorBar",
            configuration.providerId,
            "Title > Sponsor Bar",
            currentEvent,
        ).toJson {
            add("spt:app-version", appVersion)
            addProperty("itemUrl", url)
            addProperty("campaignId", campaignId)
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    /**
     * The list name becomes the listing name; id and tags come from analyticsData.
     */
    override fun trackProgramListView(programListName: String, analyticsData: AnalyticsData) {
        val event = ListingView(
            analyticsData.id,
            configuration.providerId,
            programListName,
            "Streaming > Program List",
            analyticsData.tags,
        ).let { fetched ->
            currentEvent = fetched
            fetched.toJson {
                add("spt:app-version", appVersion)
            }
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    /**
     * The channel name becomes the listing name under the channel listing path; id and tags come
     * from analyticsData.
     */
    override fun trackChannelView(channelName: String, analyticsData: AnalyticsData) {
        val event = ListingView(
            analyticsData.id,
            configuration.providerId,
            channelName,
            "TV Listing > Channel Listing",
            analyticsData.tags,
        ).let { fetched ->
            currentEvent = fetched
            fetched.toJson {
                add("spt:app-version", appVersion)
            }
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    /**
     * Sends a review button click under the current context and leaves currentEvent unchanged.
     */
    override fun trackPageView() {
        val event = ButtonClick(
            "review",
            configuration.providerId,
            "Title > Click Review",
            currentEvent,
        ).toJson()
        pulseTracker.track(event)
    }

    /**
     * Records a filtered streaming listing with a fixed name; id and tags come from analyticsData.
     */
    override fun trackTitleData(analyticsData: AnalyticsData) {
        val event = ListingView(
            analyticsData.id,
            configuration.providerId,
            "Streaming User Filtered",
            "Streaming > Filtered",
            analyticsData.tags,
        ).let { fetched ->
            currentEvent = fetched
            fetched.toJson {
                add("spt:app-version", appVersion)
            }
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    /**
     * Example: action "date" is sent as "order_by:date". No version block is added, and the event
     * is logged only at info level under pulse tests.
     */
    override fun trackAction(action: String) {
        val event = ButtonClick(
            "playSorting",
            configuration.providerId,
            "Play Filter > Click Sorting",
            currentEvent,
        ).toJson {
            addProperty("action", "order_by:$action")
        }
        TvLogger.logInfo("pulse tests", event.toString())
        pulseTracker.track(event)
    }


    /**
     * A second NavigationClick; the offset is sent as the caller's string, not parsed.
     */
    override fun trackDayOffset(offset: String) {
        val event = NavigationClick(
            "dateSwitcher",
            configuration.providerId,
            "Click Date Switcher",
            currentEvent,
        ).toJson {
            add("spt:app-version", appVersion)
            addProperty("offset", offset)
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    /**
     * Sends the participant under the name key, with no version block and without logging.
     */
    override fun trackParticipantView(participantName: String) {
        val event = ButtonClick(
            "participant",
            configuration.providerId,
            "Title > Click Participant",
            currentEvent,
        ).toJson {
            addProperty("name", participantName)
        }
        pulseTracker.track(event)
    }

    /**
     * Builds the favorites list page view and stores it as context; no user state changes here.
     */
    override fun trackLogout() {
        val event = ListingView(
            "favoritesList",
            configuration.providerId,
            "Favorites List",
            "My Page > Favorites",
            emptyList(),
        ).let { fetched ->
            currentEvent = fetched
            fetched.toJson {
                add("spt:app-version", appVersion)
            }
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    override fun trackSettingsOpen() {
        val event = ListingView(
            "settings",
            configuration.providerId,
            "Settings",
            "My Page > Settings",
            emptyList(),
        ).let { fetched ->
            currentEvent = fetched
            fetched.toJson {
                add("spt:app-version", appVersion)
            }
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    /**
     * Not an override, so this and the other non-override track methods are reachable only through
     * the concrete class, not through AnalyticsTracker.
     */
    fun trackChannelsPage() {
        val event = ListingView(
            "channelSettings",
            configuration.providerId,
            "Channel Settings",
            "My Page > Channel Settings",
            emptyList(),
        ).let { fetched ->
            currentEvent = fetched
            fetched.toJson {
                add("spt:app-version", appVersion)
            }
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    /**
     * Sends the detail title with the version block under the channel connection title id.
     */
    override fun trackLinearChannelDetail(linearChannel: String, detailTitle: String) {
        val event = ButtonClick(
            "channelLormeVikConnectionTitle",
            configuration.providerId,
            "Channel > Play Provider Connection > Click Title",
            currentEvent
        ).toJson {
            add("spt:app-version", appVersion)
            addProperty("detailTitle", detailTitle)
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    /**
     * The play provider is sent under the lormeVik key, the same key trackPlayProviderClick and
     * trackPlayProviderPlay use.
     */
    override fun trackLinearChannelPlay(linearChannel: String, playProvider: String) {
        val event = ButtonClick(
            "channelLormeVikConnectionProvider",
            configuration.providerId,
            "Channel > Play Provider Connection > Play Provider",
            currentEvent
        ).toJson {
            add("spt:app-version", appVersion)
            addProperty("lormeVik", playProvider)
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    /**
     * The only FrontpageView in this class; its fixed name and path are both "Start", and it
     * replaces the stored context like the listing views do.
     */
    override fun trackAnalyticsData(analyticsData: AnalyticsData) {
        val event = FrontpageView(
            analyticsData.id,
            configuration.providerId,
            "Start",
            "Start",
            analyticsData.tags,
        ).let { fetched ->
            currentEvent = fetched
            fetched.toJson {
                add("spt:app-version", appVersion)
            }
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    /**
     * trackModuleAction and trackModuleEngagement send the same three properties and differ only
     * in id and name, My Page versus Start.
     */
    override fun trackModuleAction(
        action: String,
        moduleType: String,
        moduleTitle: String
    ) {
        val event = ButtonClick(
            "myPageModuleSelection",
            configuration.providerId,
            "Module Selection > My Page",
            currentEvent
        ).toJson {
            add("spt:app-version", appVersion)
            addProperty("action", action)
            addProperty("moduleType", moduleType)
            addProperty("moduleTitle", moduleTitle)
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    override fun trackModuleEngagement(
        action: String,
        moduleType: String,
        moduleTitle: String
    ) {
        val event = ButtonClick(
            "startModuleSelection",
            configuration.providerId,
            "Module Selection > Start",
            currentEvent,
        ).toJson {
            add("spt:app-version", appVersion)
            addProperty("action", action)
            addProperty("moduleType", moduleType)
            addProperty("moduleTitle", moduleTitle)
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    /**
     * Records the streaming start listing with no tags and stores it as context.
     */
    fun trackAppLaunch() {
        val event = ListingView(
            "streaming",
            configuration.providerId,
            "Streaming Start",
            "Streaming > Start",
            emptyList(),
        ).let { fetched ->
            currentEvent = fetched
            fetched.toJson {
                add("spt:app-version", appVersion)
            }
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    /**
     * This and the next one-line detail clicks add a single property and no version block, and are
     * sent without logging.
     */
    override fun trackDestinationLink(destination: String) {
        val event = ButtonClick(
            "titleSportEvent",
            configuration.providerId,
            "Title > Click More Sports > Event",
            currentEvent
        ).toJson { addProperty("destination", destination) }

        pulseTracker.track(event)
    }

    override fun trackDestinationView(destination: String) {
        val event = ButtonClick(
            "titleSportPage",
            configuration.providerId,
            "Title > Click More Sports > Page",
            currentEvent
        ).toJson { addProperty("destination", destination) }
        pulseTracker.track(event)
    }

    override fun trackRating(rating: String) {
        val event = ButtonClick(
            "rate",
            configuration.providerId,
            "Title > Rate",
            currentEvent
        ).toJson { addProperty("rating", rating) }
        pulseTracker.track(event)
    }

    override fun trackTagClick(clickedTag: String) {
        val event = ButtonClick(
            "tagClickDetails",
            configuration.providerId,
            "Title > Tag Click",
            currentEvent
        ).toJson { addProperty("tag", clickedTag) }
        pulseTracker.track(event)
    }

    /**
     * pushId is positional and the rest are named; the type parameter arrives as pushType.
     */
    override fun trackPushOpen(
        pushId: String,
        type: String,
        title: String,
        message: String,
        inappUrl: String,
    ) {
        // Push opens are sent without page context.
        val event = PushOpen(
            pushId,
            namespace = configuration.providerId,
            title = title,
            message = message,
            inappUrl = inappUrl,
            pushType = type
        ).toJson { add("spt:app-version", appVersion) }

        pulseTracker.track(event)
    }

    /**
     * Uses the same page path as trackLogout's favorites list, "My Page > Favorites", under a
     * different id and name.
     */
    fun trackFavoritesCalendarView() {
        val event = ListingView(
            "belmeVio",
            configuration.providerId,
            "Favorites Calendar",
            "My Page > Favorites",
            emptyList(),
        ).let { fetched ->
            currentEvent = fetched
            fetched.toJson {
                add("spt:app-version", appVersion)
            }
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    fun trackOtherBroadcastClick() {
        val event = ButtonClick(
            "otherBroadcast",
            configuration.providerId,
            "Title > Other Broadcast",
            currentEvent,
        ).toJson()
        // No properties, no version block and no log line; only the id, name and context are sent.
        pulseTracker.track(event)
    }

    /**
     * Sends the betting odds link URL with the version block; the two-argument trackItemClick is a
     * separate overload.
     */
    override fun trackItemClick(itemUrl: String) {
        val event = ButtonClick(
            "sportBettingOddsLink",
            configuration.providerId,
            "Sport Title > Betting Integration > Odds Link",
            currentEvent,
        ).toJson {
            add("spt:app-version", appVersion)
            addProperty("itemURL", itemUrl)
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    /**
     * Same action format as trackFilterApplied, "type:value", but without the version block and
     * logged only under pulse tests.
     */
    fun trackPlayFilterApplied(filterType: String, filterValue: String) {
        val event = ButtonClick(
            "playFilter",
            configuration.providerId,
            "Play Filter > Click Filter",
            currentEvent,
        ).toJson {
            addProperty("action", "$filterType:$filterValue")
        }
        TvLogger.logInfo("pulse tests", event.toString())
        pulseTracker.track(event)
    }

    fun trackRelatedTitleClick() {
        val event = ButtonClick(
            "relatedTitle",
            configuration.providerId,
            "Title > Related Title",
            currentEvent,
        ).toJson()
        pulseTracker.track(event)
    }

    /**
     * Passes null instead of currentEvent, so this click is sent without the page context.
     */
    fun trackLoginNudgeStart() {
        val event = ButtonClick(
            "loginNudgeStart",
            configuration.providerId,
            "Click Login Nudge Start",
            null,
        ).toJson { }
        pulseTracker.track(event)
    }

    fun trackFeedbackClick() {
        val event = ButtonClick(
            "feedback",
            configuration.providerId,
            "Title > Feedback Link",
            currentEvent,
        ).toJson()
        pulseTracker.track(event)
    }

    /**
     * Three properties describe the clicked title and its list; no version block is added.
     */
    override fun trackListView(detailTitle: String, listType: String, listTitle: String) {
        val event = ButtonClick(
            "playTitle",
            configuration.providerId,
            "Play > Click Title",
            currentEvent,
        ).toJson {
            addProperty("detailTitle", detailTitle)
            addProperty("listType", listType)
            addProperty("listTitle", listTitle)
        }
        TvLogger.logInfo("pulse tests", event.toString())
        pulseTracker.track(event)
    }

    fun trackSeasonSwitcherClick() {
        val event = ButtonClick(
            "titleSeasonSwitcher",
            configuration.providerId,
            "Title > Season Switcher",
            currentEvent,
        ).toJson()
        pulseTracker.track(event)
    }

    /**
     * The listyType parameter is sent under the listType key.
     */
    override fun trackListingView(listyType: String, listTitle: String) {
        val event = ButtonClick(
            "playList",
            configuration.providerId,
            "Play > Click List",
            currentEvent,
        ).toJson {
            addProperty("listType", listyType)
            addProperty("listTitle", listTitle)
        }
        TvLogger.logInfo("pulse tests", event.toString())
        pulseTracker.track(event)
    }

    fun trackExpandDescriptionClick() {
        val event = ButtonClick(
            "detailExpandDescription",
            configuration.providerId,
            "Title > Expand Description",
            currentEvent,
        ).toJson()
        pulseTracker.track(event)
    }

    /**
     * Sends the play provider under the lormeVik key with the version block.
     */
    override fun trackPlayProviderClick(detailTitle: String, playProvider: String) {
        val event = ButtonClick(
            "navigation:watchLive",
            configuration.providerId,
            "Title > Watch Live",
            currentEvent,
        ).toJson {
            add("spt:app-version", appVersion)
            addProperty("lormeVik", playProvider)
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    /**
     * This and the other linear listing views below use fixed ids and names with empty tag lists.
     */
    fun trackDocumentariesListingView() {
        val event = ListingView(
            "linearDocumentaries",
            configuration.providerId,
            "Documentaries Listing",
            "TV Listing > Documentaries",
            emptyList(),
        ).let { fetched ->
            currentEvent = fetched
            fetched.toJson {
                add("spt:app-version", appVersion)
            }
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    fun trackMoviesListingView() {
        val event = ListingView(
            "linearMovies",
            configuration.providerId,
            "Movie Listing",
            "TV Listing > Movies",
            emptyList(),
        ).let { fetched ->
            currentEvent = fetched
            fetched.toJson {
                add("spt:app-version", appVersion)
            }
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    /**
     * Logged at info level under pulse tests; no properties or version block are added.
     */
    fun trackCollectionListClick() {
        val event = ButtonClick(
            "collectionList",
            configuration.providerId,
            "Click Collection List",
            currentEvent,
        ).toJson()
        TvLogger.logInfo("pulse tests", event.toString())
        pulseTracker.track(event)
    }

    fun trackSeriesListingView() {
        val event = ListingView(
            "linearSeries",
            configuration.providerId,
            "Series Listing",
            "TV Listing > Series",
            emptyList(),
        ).let { fetched ->
            currentEvent = fetched
            fetched.toJson {
                add("spt:app-version", appVersion)
            }
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    /**
     * The person name becomes the listing name, so later clicks on that page carry the person view
     * as context.
     */
    override fun trackPersonView(personName: String, analyticsData: AnalyticsData) {
        val event = ListingView(
            analyticsData.id,
            configuration.providerId,
            personName,
            "Participant Details",
            analyticsData.tags,
        ).let { fetched ->
            currentEvent = fetched
            fetched.toJson {
                add("spt:app-version", appVersion)
            }
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    /**
     * Sends the carousel's play provider under lormeVik, without the version block.
     */
    override fun trackPlayProvider(playProvider: String) {
        val event = ButtonClick(
            "lormeVikCarousel",
            configuration.providerId,
            "Click Play Provider Carousel",
            currentEvent,
        ).toJson {
            addProperty("lormeVik", playProvider)
        }
        TvLogger.logInfo("pulse tests", event.toString())
        pulseTracker.track(event)
    }

    fun trackCollectionsListingView() {
        val event = ListingView(
            "collections",
            configuration.providerId,
            "Collection Listing",
            "Streaming > Collection Listing",
            emptyList(),
        ).let { fetched ->
            currentEvent = fetched
            fetched.toJson {
                add("spt:app-version", appVersion)
            }
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    fun trackKidsListingView() {
        val event = ListingView(
            "linearKids",
            configuration.providerId,
            "Kids Listing",
            "TV Listing > Kids",
            emptyList(),
        ).let { fetched ->
            currentEvent = fetched
            fetched.toJson {
                add("spt:app-version", appVersion)
            }
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    /**
     * The channel name is sent under channelClicked with the version block.
     */
    override fun trackChannelClick(channelName: String) {
        val event = ButtonClick(
            "channelSwitcher",
            configuration.providerId,
            "Channel > Channel Switcher",
            currentEvent,
        ).toJson {
            add("spt:app-version", appVersion)
            addProperty("channelClicked", channelName)
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    /**
     * Sends the detail title and provider name with the version block under the click-out id.
     */
    override fun trackPlayProviderPlay(detailTitle: String, playProviderName: String) {
        val event = ButtonClick(
            "navigation:clickOut",
            configuration.providerId,
            "Title > Click Out",
            currentEvent,
        ).toJson {
            add("spt:app-version", appVersion)
            addProperty("detailTitle", detailTitle)
            addProperty("lormeVik", playProviderName)
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    /**
     * Segments stay strings, so "5.05" sends minor "05" with its leading zero, not the number 5.
     */
    private fun appVersion(): JsonObject {
        // Only the text before the first "-" is read, so suffixes like "-beta" never reach the
        // payload. firstOrNull never returns null after split, so the throw branch is not reached
        // by any input.
        val segments = configuration.versionName.split("-").firstOrNull()?.split(".")
            ?: throw IllegalArgumentException("Invalid app version format: ${configuration.versionName}")

        // Missing segments are sent as null; a version such as "5.2" has no build, and extra
        // segments beyond the third are ignored. Example: "5.12.3-debug" gives major "5", minor
        // "12", build "3".
        val major = segments[0]
        val minor = segments.getOrNull(1)
        val build = segments.getOrNull(2)
        // Each key is always written; addProperty stores JSON null when its String value is null.
        return JsonObject().apply {
            addProperty("major", major)
            addProperty("minor", minor)
            addProperty("build", build)
        }
    }

    /**
     * Every purpose starts UNKNOWN with a DEFAULT source until a caller assigns real consents;
     * only the first purpose carries the extra "1" argument.
     */
    override var consents: Consents = Consents(
        ConsentPurposes(
            ConsentPurpose(ConsentStatus.UNKNOWN, "1"),
            ConsentPurpose(ConsentStatus.UNKNOWN),
            ConsentPurpose(ConsentStatus.UNKNOWN),
            ConsentPurpose(ConsentStatus.UNKNOWN)
        ),
        ConsentSource.DEFAULT
    )
        set(value) {
            // The field is stored first and then forwarded, so the getter and the tracker agree
            // after every assignment, including repeated assignments of the same value.
            field = value
            pulseTracker.global().setConsents(value)
        }

    /**
     * The property initializer runs before this block, so pulseTracker already exists here; the
     * custom setter is not invoked for the initial value, which is why the default consents are
     * pushed explicitly once.
     */
    init {
        pulseTracker.global().setConsents(consents)
    }

    /**
     * Mirrors trackFilterApplied under the remove id; the action uses the same "type:value"
     * format.
     */
    override fun trackFilterRemoved(filterType: String, filterValue: String) {
        val event = ButtonClick(
            "sportFilterRemove",
            configuration.providerId,
            "Sport Listing > Remove Filter",
            currentEvent
        ).toJson {
            add("spt:app-version", appVersion)
            addProperty("action", "$filterType:$filterValue")
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    /**
     * The screen methods below route to trackScreen and replace the stored page context; the click
     * methods route to trackClick and only read it.
     */
    override fun trackSplashScreen() = trackScreen("splashScreen", "Splash Screen", "Splash Screen")

    override fun trackOnboardingStart() = trackScreen("onboardingStart", "Onboarding Start", "Onboarding > Start")

    override fun trackOnboardingEnd() = trackScreen("onboardingEnd", "Onboarding End", "Onboarding > End")

    override fun trackHomeView() = trackScreen("home", "Home", "Home")

    override fun trackSearchResults() = trackScreen("searchResults", "Search Results", "Search > Results")

    /**
     * Lifecycle markers are sent as button clicks, so each one carries whatever page view was
     * tracked last.
     */
    override fun trackBackground() = trackClick("appBackground", "App > Background")

    override fun trackForeground() = trackClick("appForeground", "App > Foreground")

    override fun trackAppStart() = trackClick("appStart", "App > Start")

    override fun trackAppResume() = trackClick("appResume", "App > Resume")

    override fun trackSessionStart() = trackClick("sessionStart", "Session > Start")

    override fun trackSessionEnd() = trackClick("sessionEnd", "Session > End")

    override fun trackSubscribe() = trackClick("subscribe", "Click Subscribe")

    override fun trackRefresh() = trackClick("refresh", "Click Refresh")

    override fun trackExit() = trackClick("exit", "Click Exit")

    override fun trackLogin() = trackClick("login", "Click Login")

    override fun trackSettingsClose() = trackClick("settingsClose", "Settings > Close")

    /** A page view with no tags; like the other listing views it becomes the context of later clicks. */
    private fun trackScreen(id: String, name: String, path: String) {
        val event = ListingView(
            id,
            configuration.providerId,
            name,
            path,
            emptyList(),
        ).let { fetched ->
            currentEvent = fetched
            fetched.toJson {
                add("spt:app-version", appVersion)
            }
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    /**
     * Shared path for the parameterless clicks: a ButtonClick with the current context and version
     * block, logged at trace level before sending.
     */
    private fun trackClick(id: String, name: String) {
        val event = ButtonClick(
            id,
            configuration.providerId,
            name,
            currentEvent,
        ).toJson {
            add("spt:app-version", appVersion)
        }
        TvLogger.logTrace("analytics", "Pulse | $event")
        pulseTracker.track(event)
    }

    /**
     * Shared by every instance in the process and kept after an instance is gone; it stays empty
     * until the first environment id emission.
     */
    companion object {
        var environmentId: String = ""
            private set
    }
}
