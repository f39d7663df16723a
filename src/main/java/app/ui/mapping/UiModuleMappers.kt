/*
 * Turns each API module type into its UI model. Every mapper copies the same header fields, drops
 * null-valued options, maps the content with a mapper for that content type, and turns handler
 * factories into ready callbacks. Factories that take the module are applied to this. The result
 * is either a () -> Unit for the module itself or a per-item function that the content mapper
 * calls for each card, so each item's callback is built with both the module and the item in hand.
 * The factories run during mapping; the lambdas they return run only when the UI invokes them.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.ChannelBroadcastV2
import com.torlatra.app.core.api.models.ChannelModule
import com.torlatra.app.core.api.models.EditorialModule
import com.torlatra.app.core.api.models.Module
import com.torlatra.app.core.api.models.ModuleEditorialV1
import com.torlatra.app.core.api.models.ModulePlayProviderV1
import com.torlatra.app.core.api.models.ModuleProgramListV1
import com.torlatra.app.core.api.models.ModuleSportCard
import com.torlatra.app.core.api.models.OddsOption
import com.torlatra.app.core.api.models.PlayProviderModule
import com.torlatra.app.core.api.models.ProgramCard
import com.torlatra.app.core.api.models.ProgramReview
import com.torlatra.app.core.api.models.Sponsor
import com.torlatra.app.core.api.models.SponsoredProgramListModule
import com.torlatra.app.core.api.models.SportCard
import com.torlatra.app.core.api.models.SportListingModule
import com.torlatra.app.core.api.models.SportModule
import com.torlatra.app.core.ui.models.UiChannelModule
import com.torlatra.app.core.ui.models.UiEditorialModule
import com.torlatra.app.core.ui.models.UiModule
import com.torlatra.app.core.ui.models.UiPlayProviderModule
import com.torlatra.app.core.ui.models.UiSponsoredProgramListModule
import com.torlatra.app.core.ui.models.UiSportListingModule
import com.torlatra.app.core.ui.models.UiSportModule

/**
 * The favourite check passed to the schedule mapper answers false for a null id without calling
 * isProgramFavourite, so the caller's predicate only sees real ids. onBroadcastClickFnc is bound
 * to this module, which leaves a function from broadcast to click callback. The title and options
 * factories are applied once here to give the module-level callbacks.
 */
fun ChannelModule.toUiChannelModule(
    isProgramFavourite: (String) -> Boolean,
    onBroadcastClickFnc: (ChannelModule) -> (ChannelBroadcastV2) -> () -> Unit,
    onTitleClickFnc: (ChannelModule) -> () -> Unit,
    onOptionsClickFnc: (Module) -> () -> Unit
) = UiChannelModule(
    id = id,
    shortType = shortType,
    title = title,
    titleCta = titleCta?.map(),
    icon = icon.toImageData(),
    logos = logos.toImageSet(),
    version = version,
    requiresLogin = requiresLogin,
    placeholder = placeholder?.toPlaceholder(),
    options = options?.filterNotNullValues(),
    ttl = ttl,
    content = content.toChannelScheduleUi({ id -> id != null && isProgramFavourite(id) }, onBroadcastClickFnc(this)),
    onTitleClick = onTitleClickFnc(this),
    onOptionsClick = onOptionsClickFnc(this)
)

/**
 * Editorial content takes only a more-click handler, bound to this module so each
 * ModuleEditorialV1 entry gets its own callback, and no favourite check. The options factory is
 * typed to EditorialModule rather than Module. A (Module) -> () -> Unit factory still fits,
 * because Kotlin function types accept a wider parameter type.
 */
fun EditorialModule.toUiEditorialModule(
    onTitleClickFnc: (EditorialModule) -> () -> Unit,
    onMoreClickFnc: (EditorialModule) -> (ModuleEditorialV1) -> () -> Unit,
    onOptionsClickFnc: (EditorialModule) -> () -> Unit
) = UiEditorialModule(
    id = id,
    shortType = shortType,
    title = title,
    titleCta = titleCta?.map(),
    icon = icon.toImageData(),
    logos = logos.toImageSet(),
    version = version,
    requiresLogin = requiresLogin,
    placeholder = placeholder?.toPlaceholder(),
    options = options?.filterNotNullValues(),
    ttl = ttl,
    content = content.toUiEditorial(onMoreClickFnc(this)),
    onTitleClick = onTitleClickFnc(this),
    onOptionsClick = onOptionsClickFnc(this)
)

/**
 * Handlers split two ways. Program click and more click are bound to this module before they reach
 * content.toUiModule. Review, genre, program type and favourite factories pass through unbound and
 * are keyed only by their own arguments. The favourite factory receives an id, module and slug per
 * program, so the module string it sees is supplied by the content mapper, not by this function.
 */
fun PlayProviderModule.toUiPlayProviderModule(
    isProgramFavourite: (String) -> Boolean,
    onProgramReviewClickFnc: (ProgramReview) -> () -> Unit,
    onGenreClickFcn: (String) -> () -> Unit,
    onProgramTypeClickFnc: (String) -> () -> Unit,
    onProgramClickFnc: (Module) -> (ProgramCard) -> () -> Unit,
    onProgramFavouriteFnc: (id: String, module: String, slug: String) -> () -> Unit,
    onTitleClickFnc: (PlayProviderModule) -> () -> Unit,
    onOptionsClickFnc: (Module) -> () -> Unit,
    onMoreClickFnc: (PlayProviderModule) -> (ModulePlayProviderV1) -> () -> Unit
) = UiPlayProviderModule(
    id = id,
    shortType = shortType,
    title = title,
    titleCta = titleCta?.map(),
    icon = icon.toImageData(),
    logos = logos.toImageSet(),
    version = version,
    requiresLogin = requiresLogin,
    placeholder = placeholder?.toPlaceholder(),
    options = options?.filterNotNullValues(),
    ttl = ttl,
    content = content.toUiModule(
        isProgramFavourite = isProgramFavourite,
        onProgramReviewClickFnc = onProgramReviewClickFnc,
        onGenreClickFcn = onGenreClickFcn,
        onProgramTypeClickFcn = onProgramTypeClickFnc,
        onProgramClickFnc = onProgramClickFnc(this),
        onProgramFavouriteFnc = onProgramFavouriteFnc,
        onMoreClickFnc = onMoreClickFnc(this)
    ),
    onTitleClick = onTitleClickFnc(this),
    onOptionsClick = onOptionsClickFnc(this)
)

/**
 * toProgramListUi gets the same program handlers as the play provider mapper: program click and
 * more click are bound to this module, and the rest pass through. No title or options handler is
 * passed, so any such parameter of UiSponsoredProgramListModule takes its declared default.
 */
fun SponsoredProgramListModule.toUiSponsoredProgramListModule(
    isProgramFavourite: (String) -> Boolean,
    onProgramReviewClickFnc: (ProgramReview) -> () -> Unit,
    onGenreClickFcn: (String) -> () -> Unit,
    onProgramTypeClickFnc: (String) -> () -> Unit,
    onProgramClickFnc: (Module) -> (ProgramCard) -> () -> Unit,
    onMoreClickFnc: (SponsoredProgramListModule) -> (ModuleProgramListV1) -> () -> Unit,
    onProgramFavouriteFnc: (id: String, module: String, slug: String) -> () -> Unit
) = UiSponsoredProgramListModule(
    id = id,
    shortType = shortType,
    title = title,
    titleCta = titleCta?.map(),
    icon = icon.toImageData(),
    logos = logos.toImageSet(),
    version = version,
    requiresLogin = requiresLogin,
    placeholder = placeholder?.toPlaceholder(),
    options = options?.filterNotNullValues(),
    ttl = ttl,
    content = content.toProgramListUi(
        isProgramFavourite = isProgramFavourite,
        onProgramReviewClickFnc = onProgramReviewClickFnc,
        onGenreClickFcn = onGenreClickFcn,
        onProgramTypeClickFnc = onProgramTypeClickFnc,
        onProgramClickFnc = onProgramClickFnc(this),
        onMoreClickFnc = onMoreClickFnc(this),
        onProgramFavouriteFnc = onProgramFavouriteFnc
    )
)

/**
 * oddsProviderName is handed to the content mapper unchanged. Event click, impression and button
 * factories are bound to this module, and onModuleImpressionFnc reaches the content as
 * onImpressionFnc. Sponsor click, sponsor impression and odds option factories stay unbound, so
 * each sponsor or OddsOption gets a callback keyed only by itself. Remapping a module runs the
 * bound factories again and builds fresh callbacks.
 */
fun SportListingModule.toUiSportListingModule(
    oddsProviderName: String,
    onTitleClickFnc: (SportListingModule) -> () -> Unit,
    onEventClickFnc: (SportListingModule) -> (SportCard) -> () -> Unit,
    onOptionsClickFnc: (Module) -> () -> Unit,
    onSponsorClickFnc: (Sponsor) -> () -> Unit,
    onSponsorImpressionFnc: (Sponsor) -> () -> Unit,
    onOddsOptionClickFnc: (OddsOption) -> () -> Unit,
    onModuleImpressionFnc: (SportListingModule) -> () -> Unit,
    onButtonClickFnc: (SportListingModule) -> () -> Unit
) = UiSportListingModule(
    id = id,
    shortType = shortType,
    title = title,
    titleCta = titleCta?.map(),
    icon = icon.toImageData(),
    logos = logos.toImageSet(),
    version = version,
    requiresLogin = requiresLogin,
    placeholder = placeholder?.toPlaceholder(),
    options = options?.filterNotNullValues(),
    ttl = ttl,
    content = content.toUiSportListing(
        oddsProviderName = oddsProviderName,
        onSponsorClickFnc = onSponsorClickFnc,
        onSponsorImpressionFnc = onSponsorImpressionFnc,
        onEventClickFnc = onEventClickFnc(this),
        onOddsOptionClickFnc = onOddsOptionClickFnc,
        onImpressionFnc = onModuleImpressionFnc(this),
        onButtonClickFnc = onButtonClickFnc(this)
    ),
    onTitleClick = onTitleClickFnc(this),
    onOptionsClick = onOptionsClickFnc(this)
)

/**
 * A narrower sport mapper than the listing one. content.toModuleSport gets the sponsor click and
 * impression factories unbound, plus the event factory bound to this, so each ModuleSportCard gets
 * a callback tied to this module. No odds provider, impression or button hook is involved.
 */
fun SportModule.toUiSportModule(
    onTitleClickFnc: (SportModule) -> () -> Unit,
    onEventClickFnc: (SportModule) -> (ModuleSportCard) -> () -> Unit,
    onOptionsClickFnc: (Module) -> () -> Unit,
    onSponsorClickFnc: (Sponsor) -> () -> Unit,
    onSponsorImpressionFnc: (Sponsor) -> () -> Unit
) = UiSportModule(
    id = id,
    shortType = shortType,
    title = title,
    titleCta = titleCta?.map(),
    icon = icon.toImageData(),
    logos = logos.toImageSet(),
    version = version,
    requiresLogin = requiresLogin,
    placeholder = placeholder?.toPlaceholder(),
    options = options?.filterNotNullValues(),
    ttl = ttl,
    content = content.toModuleSport(
        onSponsorClickFnc = onSponsorClickFnc,
        onSponsorImpressionFnc = onSponsorImpressionFnc,
        onEventClickFnc = onEventClickFnc(this)
    ),
    onTitleClick = onTitleClickFnc(this),
    onOptionsClick = onOptionsClickFnc(this)
)

// Key made of the module's short type and id
fun UiModule.uniqueKey() = shortType + "-" + id

// Module options may carry null values, which the UI models don't keep
private fun Map<String, String?>.filterNotNullValues(): Map<String, String> =
    mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
