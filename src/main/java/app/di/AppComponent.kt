/*
 * Declares the application-wide Dagger graph. The component is assembled from the modules listed
 * in its annotation and hands out subcomponents for activities and feature screens, each of which
 * can use every binding made here. It exposes the consent repository to code outside the graph. It
 * also fills the injected members of objects that the platform or view inflation creates, such as
 * the application, receivers, views and a few fragments. Many imported types carry aliases, so a
 * parameter type here has to be traced back through its import.
 */
package app.di

import app.hybrid.BlogModule
import app.hybrid.BlogSubcomponent
import app.mainmenu.MainMenuModule
import app.mainmenu.MainMenuSubcomponent
import app.externalconfig.ExternalConfigModule
import app.sport.di.FragmentModule as SportListingModule
import app.sport.di.FragmentSubcomponent as SportListingSubcomponent
import app.identity.di.AccountFragmentModule
import app.identity.di.AccountFragmentSubcomponent
import app.startfeed.StartFeedModule
import app.startfeed.StartFeedSubcomponent
import app.programlist.ProgramListModule
import app.programlist.ProgramListSubcomponent
import app.reminder.ReminderManager as UserPrefs
import app.remind.ReminderModule
import app.newsletter.NewsletterFragment
import app.play.di.PlayFragmentModule
import app.play.di.PlayFragmentSubcomponent
import app.channel.di.ChannelModule
import app.channel.di.ChannelSubcomponent
import app.channellisting.di.ChannelListingModule
import app.channellisting.di.ChannelListingSubcomponent
import app.channeldata.ChannelDataModule
import app.favorites.FavoritesModule
import app.tvguide.GuideModule
import app.play.PlayModule
import rating.RatingModule
import app.privacy.PrivacyModule
import com.torlatra.app.ui.widgets.ClickoutButton
import com.torlatra.app.ui.widgets.LiveWidget
import com.torlatra.app.ui.widgets.PlayClickOutWidget
import com.torlatra.app.ui.widgets.RecommendationSectionView
import app.image.ImageModule
import app.source.SourceFunctions
import remoteconfig.RemoteConfigModule
import app.timer.TimerModule
import app.locale.LocaleModule
import app.layout.LayoutModule
import app.di2.AppConfigModule as ConfigurationModule
import ads.placement.AdPlacementModule
import programlists.injection.ProgramListsModule
import programlists.injection.ProgramListsSubcomponent
import app.playprovider.PlayProviderModule
import app.playprovider.PlayProviderSubcomponent
import app.playprovider.list.PlayProviderListModule
import app.playprovider.list.PlayProviderListSubcomponent
import app.playprovider.start.PlayProviderStartModule
import app.playprovider.start.PlayProviderStartSubcomponent
import app.participant.injection.ParticipantModule
import app.participant.injection.ParticipantSubcomponent
import injection.FragmentModule as VideoModule
import injection.FragmentSubcomponent as VideoSubcomponent
import programdetails.DetailsProgramModule
import programdetails.DetailsProgramSubcomponent
import app.favorite.inject.ToggleFavoriteButtonModule
import app.favorite.inject.ToggleFavoriteSubcomponent
import app.injection.integration.FragmentModule as TemplateModule
import app.injection.integration.IntegrationSubcomponent as TemplateSubcomponent
import app.template.injection.ComposeModule as TemplateListingModule
import app.template.injection.ComposeSubcomponent as TemplateListingSubcomponent
import app.popup.PopupBuilder as PopupFragment
import app.sportevent.SportEventModule
import app.sportevent.SportEventSubcomponent
import app.filtertournaments.FilterTournamentsModule
import app.filtertournaments.FilterTournamentsSubcomponent
import app.filtersports.FilterSportsModule
import app.filtersports.FilterSportsSubcomponent
import app.inject.FragmentModule as MyModulesModule
import app.inject.FragmentSubcomponent as MyModulesSubcomponent
import app.injection.search.SearchModule
import app.injection.search.FragmentSubcomponent as SearchSubcomponent
import app.playstart.PlayStartModule
import app.playstart.PlayStartSubcomponent
import app.fragment.inject.FragmentModule as PlayStartFilteredModule
import app.fragment.inject.FragmentSubcomponent as PlayStartFilteredSubcomponent
import broadcastdetails.BroadcastDetailsModule
import broadcastdetails.BroadcastDetailsSubcomponent
import app.settings.injection.IntegrationModule as AllModulesModule
import app.settings.injection.IntegrationSubcomponent as AllModulesSubcomponent

import com.torlatra.app.App
import com.torlatra.app.details.broadcast.integration.BroadcastDetailsActivity
import com.torlatra.app.featureflags.ui.FeatureFlagsFragment
import com.torlatra.app.images.BaseImageView as TvImage
import com.torlatra.app.push.TvAutoPilot
import com.torlatra.app.push.TvNotificationFactory
import com.torlatra.app.remind.AddTagsCustomAction
import com.torlatra.app.remind.BootReceiver
import com.torlatra.app.remind.BroadcastRemindButton
import com.torlatra.app.remind.RecurringRemindersOptionsView
import com.torlatra.app.remind.RemindBroadcastReceiver
import com.torlatra.app.ui.activities.HomeRouterActivity
import com.torlatra.app.ui.widgets.MaterialProgressBar
import com.torlatra.app.ui.widgets.share.ShareTrackingBroadcastReceiver
import consent.TcfRepository

import dagger.Component

import app.analytics2.AnalyticsModule
import app.di2.AccountModule
import app.di2.AppModule
import app.di2.CacheModule
import app.di.modules.StatisticsModule
import app.di2.ModulesModule
import app.di2.UserModule
import app.di2.ActivityModule
import app.di2.SettingsModule
import app.di2.MiscModule
import app.di2.ServiceModule
import app.di2.HttpClientModule
import app.di2.LazyBusModule
import app.di2.LoggerModule
import app.di2.ApiModule
import app.di2.MigrationModule
import app.di2.SessionModule
import app.di2.DatabaseModule
import app.di2.DataModule
import app.di2.RepositoryModule
import app.di2.ProfileModule
import app.injection.prefs.PrefsModule
import featureflags.FeatureFlagModule
import app.di.modules.NetworkModule
import app.di.modules.StorageModule
import app.di.modules.ClockModule
import app.di.modules.ShareModule
import app.di.modules.TrackingModule
import app.di.modules.NotificationModule
import app.di.modules.PreferencesModule
import com.torlatra.app.components.ApplicationScope

/**
 * Bindings marked ApplicationScope in these modules are created once per AppComponent instance and
 * shared with every subcomponent made from it. Unscoped bindings are created anew at each
 * injection. Any listed module without a no-argument constructor has to be passed to the generated
 * builder when the component is built.
 */
@ApplicationScope
@Component(
    modules = [
        AppModule::class,
        SessionModule::class,
        ExternalConfigModule::class,
        HttpClientModule::class,
        ServiceModule::class,
        LazyBusModule::class,
        LoggerModule::class,
        ApiModule::class,
        CacheModule::class,
        MigrationModule::class,
        DatabaseModule::class,
        DataModule::class,
        RepositoryModule::class,
        ProfileModule::class,
        NetworkModule::class,
        StorageModule::class,
        ClockModule::class,
        SettingsModule::class,
        ShareModule::class,
        TrackingModule::class,
        NotificationModule::class,
        PreferencesModule::class,
        FavoritesModule::class,
        MiscModule::class,
        GuideModule::class,
        StatisticsModule::class,
        ModulesModule::class,
        UserModule::class,
        PlayModule::class,
        ReminderModule::class,
        LoggerModule::class,
        RatingModule::class,
        PrivacyModule::class,
        ModulesModule::class,
        ChannelDataModule::class,
        ImageModule::class,
        SourceFunctions::class,
        RemoteConfigModule::class,
        FavoritesModule::class,
        AdPlacementModule::class,
        TimerModule::class,
        LocaleModule::class,
        LayoutModule::class,
        ConfigurationModule::class,
        AccountModule::class,
        PrefsModule::class,
        FeatureFlagModule::class,
        AnalyticsModule::class,
    ]
)
/**
 * Dagger generates the implementation of this interface. The once-only guarantee of
 * ApplicationScope holds per built instance, so building a second component yields a second set of
 * scoped objects.
 */
interface AppComponent {
    // Each call builds a new ActivityComponent from the given module. Bindings from this graph
    // stay shared, while whatever the subcomponent provides itself belongs to that one instance.
    fun activityComponent(activityModule: ActivityModule): ActivityComponent

    // Every factory method below follows the same Dagger rule: its parameters must be modules of
    // the returned subcomponent, and each call creates a fresh subcomponent that can use all
    // bindings of this graph. Here VideoModule and VideoSubcomponent are the aliased
    // injection.FragmentModule and injection.FragmentSubcomponent.
    fun videoComponent(videoModule: VideoModule): VideoSubcomponent
    fun playStartComponent(playStartModule: PlayStartModule): PlayStartSubcomponent
    fun participantPageComponent(participantPageModule: ParticipantModule): ParticipantSubcomponent
    fun programDetailsComponent(programDetailsModule: DetailsProgramModule): DetailsProgramSubcomponent
    // These types are written with full package names because the simple name FragmentComponent
    // already refers to app.di.FragmentComponent in this package.
    fun scheduleComponent(module: app.injection.FragmentModule): app.injection.FragmentComponent
    fun programListComponent(programListModule: ProgramListModule): ProgramListSubcomponent
    fun broadcastDetailsComponent(broadcastDetailsModule: BroadcastDetailsModule): BroadcastDetailsSubcomponent
    fun channelComponent(channelModule: ChannelModule): ChannelSubcomponent
    fun startFeedComponent(startFeedModule: StartFeedModule): StartFeedSubcomponent
    // Despite the method name, the module and subcomponent are the account fragment types from
    // app.identity.di.
    fun profileComponent(profileModule: AccountFragmentModule): AccountFragmentSubcomponent
    fun sportEventComponent(sportEventModule: SportEventModule): SportEventSubcomponent
    fun searchComponent(searchModule: SearchModule): SearchSubcomponent
    fun channelListingComponent(channelListingModule: ChannelListingModule): ChannelListingSubcomponent
    fun toggleFavoriteComponent(toggleFavoriteModule: ToggleFavoriteButtonModule): ToggleFavoriteSubcomponent
    fun programListsComponent(programListsModule: ProgramListsModule): ProgramListsSubcomponent
    fun myModulesComponent(myModulesModule: MyModulesModule): MyModulesSubcomponent
    fun filterTournamentsComponent(filterTournamentsModule: FilterTournamentsModule): FilterTournamentsSubcomponent
    fun filterSportsComponent(filterSportsModule: FilterSportsModule): FilterSportsSubcomponent
    fun mainMenuComponent(mainMenuModule: MainMenuModule): MainMenuSubcomponent
    // The three play-provider factories share the parameter name playProviderModule, but each
    // takes a different module type: the list, the plain and the start variant.
    fun playProviderListComponent(playProviderModule: PlayProviderListModule) : PlayProviderListSubcomponent
    fun playProviderComponent(playProviderModule: PlayProviderModule): PlayProviderSubcomponent
    fun playStartFilteredComponent(playStartFilteredModule: PlayStartFilteredModule): PlayStartFilteredSubcomponent
    fun playProviderStartComponent(playProviderModule: PlayProviderStartModule): PlayProviderStartSubcomponent
    // TemplateModule is the aliased app.injection.integration.FragmentModule. The listing variant
    // below takes the aliased ComposeModule under the same parameter name.
    fun templateComponent(templateModule: TemplateModule): TemplateSubcomponent
    fun allModulesComponent(allModulesModule: AllModulesModule): AllModulesSubcomponent
    fun templateListingComponent(templateModule: TemplateListingModule): TemplateListingSubcomponent
    // Takes the play fragment module and returns the play fragment subcomponent, both from
    // app.play.di.
    fun playStartListingComponent(playStartListingModule: PlayFragmentModule): PlayFragmentSubcomponent
    fun blogComponent(blogModule: BlogModule): BlogSubcomponent
    // SportListingModule is the aliased app.sport.di.FragmentModule.
    fun sportListingComponent(sportListingModule: SportListingModule): SportListingSubcomponent

    /** The user's stored consents, read by the trackers outside the graph. */
    fun privacySettings(): TcfRepository

    // Members injection: Dagger sets the members marked for injection on the passed object, using
    // only the bindings visible in this graph. The application object is created by the platform,
    // so its injected fields stay unset until this call.
    fun inject(app: App)
    // Dagger injects by the parameter's declared type, here the aliased BaseImageView. A subclass
    // passed in gets only the members declared on BaseImageView and its supertypes.
    fun inject(tvImage: TvImage)
    // PopupFragment is the alias of app.popup.PopupBuilder.
    fun inject(popupFragment: PopupFragment)
    fun inject(broadcastRemindButton: BroadcastRemindButton)
    fun inject(shareTrackingBroadcastReceiver: ShareTrackingBroadcastReceiver)
    fun inject(addTagsCustomAction: AddTagsCustomAction)
    fun inject(recurringRemindersOptionsView: RecurringRemindersOptionsView)
    fun inject(tvNotificationFactory: TvNotificationFactory)
    fun inject(tvAutoPilot: TvAutoPilot)
    // Broadcast receivers are instantiated by the system, so each one has to call its inject
    // method before it uses any injected member.
    fun inject(bootReceiver: BootReceiver)
    fun inject(remindBroadcastReceiver: RemindBroadcastReceiver)
    fun inject(broadcastDetailsActivity: BroadcastDetailsActivity)
    // Activities injected here, unlike those in ActivityComponent, see only this graph's bindings
    // and none from ActivityModule or AdModule.
    fun inject(homeRouterActivity: HomeRouterActivity)
    fun inject(clickoutButton: ClickoutButton)
    fun inject(liveWidget: LiveWidget)
    fun inject(playClickOutWidget: PlayClickOutWidget)
    fun inject(recommendationSectionView: RecommendationSectionView)
    // UserPrefs is the alias of app.reminder.ReminderManager.
    fun inject(userPrefs: UserPrefs)
    fun inject(materialProgressBar: MaterialProgressBar)
    // Fragments injected through this component cannot reach the bindings of ActivityComponent or
    // FragmentComponent, only those of this graph.
    fun inject(newsletterFragment: NewsletterFragment)
    fun inject(featureFlagsFragment: FeatureFlagsFragment)
}
