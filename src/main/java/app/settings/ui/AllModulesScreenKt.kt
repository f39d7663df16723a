/*
 * Builds one scrolling settings list of modules in up to four sections: providers, channels,
 * editorials and sport. A section appears only when its list in uiState is non-empty. Each section
 * is a header with a disable-all callback, then its rows, then, for the first three, a footer that
 * shares that section's remembered expansion flag. That flag and any search query decide how many
 * rows show. The flags and footer texts are held with remember, so they survive recomposition but
 * reset when the screen leaves composition.
 */
package app.settings.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.modules.settings.UiAllModulesSettingsModule
import app.modules.state.AllModulesUiState
import app.theme.AppTheme
import com.torlatra.app.StringIds

@Composable
internal fun AllModulesScreenComposable(uiState: AllModulesUiState) {
    // Expansion flag for the providers section. It is passed as a MutableState to the providers
    // footer and read in the row count below, so a change to its value recomposes the list with
    // more or fewer rows.
    val maxSizeExpanded = remember { mutableStateOf(false) }
    val providersTitle = stringResource(StringIds.providersTitle)
    val providersSubtitle = stringResource(StringIds.providersSubtitle)
    // remember captures the subtitle only on first composition, so this summary starts as the
    // subtitle and does not follow later changes to the resolved string.
    val providersSummary = remember { mutableStateOf(providersSubtitle) }

    // Same trio of expansion flag, texts and summary as providers, here for the channels section;
    // the editorials block below repeats it.
    val channelsExpanded = remember { mutableStateOf(false) }
    val channelsTitle = stringResource(StringIds.channelsTitle)
    val channelsSubtitle = stringResource(StringIds.channelsSubtitle)
    val channelsSummary = remember { mutableStateOf(channelsSubtitle) }

    val editorialsExpanded = remember { mutableStateOf(false) }
    val editorialsTitle = stringResource(StringIds.editorialsTitle)
    val editorialsSubtitle = stringResource(StringIds.editorialsSubtitle)
    val editorialsSummary = remember { mutableStateOf(editorialsSubtitle) }

    // The gap between items is zero; Spacer items add the 16 dp gaps between sections.
    LazyColumn(
        modifier = Modifier.background(AppTheme.colors.background.primary).fillMaxWidth().fillMaxHeight(),
        verticalArrangement = Arrangement.spacedBy(0.dp),
        content = {
            if (uiState.providers.isNotEmpty()) {
                // isNothing is passed as true whenever the search query is empty, the same
                // condition that shows the footer.
                item {
                    AllModulesModuleHeader(
                        header = stringResource(StringIds.providersHeader),
                        isNothing = uiState.query.isEmpty(),
                        onDisable = uiState.onDisableAllProviders,
                    )
                }

                // With an empty query and the section collapsed, at most four rows show. For
                // example, 10 providers show 4, 3 providers show 3, and any non-empty query shows
                // all 10. Keys join moduleType and id, and LazyColumn needs them to be unique
                // across every section. Each element is cast to UiAllModulesSettingsModule, which
                // throws if an element has another type.
                items(if (uiState.query.isNotEmpty() || maxSizeExpanded.value || uiState.providers.size < 4) uiState.providers.size else 4,
                    key = { index
                        ->
                        (uiState.providers[index] as UiAllModulesSettingsModule).let { "${it.moduleType}-${it.id}" }
                    }) { index
                    ->
                    AllModulesItem(
                        name = (uiState.providers[index] as UiAllModulesSettingsModule).name,
                        logoUrl = (uiState.providers[index] as UiAllModulesSettingsModule).logoUrl,
                        isEnabled = mutableStateOf((uiState.providers[index] as UiAllModulesSettingsModule).isEnabled),
                        onToggle = (uiState.providers[index] as UiAllModulesSettingsModule).onToggle,
                    )
                }
                // The providers footer depends only on the query being empty, so it appears even
                // when there are four or fewer providers.
                if (uiState.query.isEmpty()) {
                    item {
                        AllModulesFooterComposable(
                            isExpanded = maxSizeExpanded,
                            expandedText = providersTitle,
                            collapsedText = providersSubtitle,
                            footerText = providersSummary,
                        )
                    }
                }

                // The gap is added only when channels follow. If channels are empty but editorials
                // are not, no spacer separates providers from editorials.
                if (uiState.channels.isNotEmpty()) {
                    item {
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            }

            if (uiState.channels.isNotEmpty()) {
                item {
                    AllModulesModuleHeader(
                        header = stringResource(StringIds.channelsHeader),
                        isNothing = uiState.query.isEmpty(),
                        onDisable = uiState.onDisableAllChannels,
                    )
                }

                // Same cap rule as providers: all rows show when a query is present, when the
                // section is expanded, or when there are fewer than four channels.
                items(if (uiState.query.isNotEmpty() || channelsExpanded.value || uiState.channels.size < 4) uiState.channels.size else 4,
                    key = { index
                        ->
                        (uiState.channels[index] as UiAllModulesSettingsModule).let { "${it.moduleType}-${it.id}" }
                    }) { index
                    ->
                    AllModulesItem(
                        name = (uiState.channels[index] as UiAllModulesSettingsModule).name,
                        logoUrl = (uiState.channels[index] as UiAllModulesSettingsModule).logoUrl,
                        isEnabled = mutableStateOf((uiState.channels[index] as UiAllModulesSettingsModule).isEnabled),
                        onToggle = (uiState.channels[index] as UiAllModulesSettingsModule).onToggle,
                    )
                }

                // Like the providers footer, this appears whenever the query is empty, whatever
                // the channel count.
                if (uiState.query.isEmpty()) {
                    item {
                        AllModulesFooterComposable(
                            isExpanded = channelsExpanded,
                            expandedText = channelsTitle,
                            collapsedText = channelsSubtitle,
                            footerText = channelsSummary,
                        )
                    }
                }

                // This checks the next section, editorials, before adding a 16 dp gap under the
                // channels section.
                if (uiState.editorials.isNotEmpty()) {
                    item {
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            }

            if (uiState.editorials.isNotEmpty()) {
                item {
                    AllModulesModuleHeader(
                        header = stringResource(StringIds.editorialsHeader),
                        isNothing = uiState.query.isEmpty(),
                        onDisable = uiState.onDisableAllEditorials,
                    )
                }

                // Same four-row cap, driven by editorialsExpanded. This block uses the implicit it
                // parameter for the index.
                items(if (uiState.query.isNotEmpty() || editorialsExpanded.value || uiState.editorials.size < 4) uiState.editorials.size else 4,
                    key = { index
                        ->
                        (uiState.editorials[index] as UiAllModulesSettingsModule).let { "${it.moduleType}-${it.id}" }
                    }) {
                    AllModulesItem(
                        name = (uiState.editorials[it] as UiAllModulesSettingsModule).name,
                        logoUrl = (uiState.editorials[it] as UiAllModulesSettingsModule).logoUrl,
                        isEnabled = mutableStateOf((uiState.editorials[it] as UiAllModulesSettingsModule).isEnabled),
                        onToggle = (uiState.editorials[it] as UiAllModulesSettingsModule).onToggle,
                    )
                }

                // Unlike the other footers, this one also needs more than four editorials. With
                // exactly four, every row already shows and no footer is drawn.
                if (uiState.query.isEmpty() && uiState.editorials.size > 4) {
                    item {
                        AllModulesFooterComposable(
                            isExpanded = editorialsExpanded,
                            expandedText = editorialsTitle,
                            collapsedText = editorialsSubtitle,
                            footerText = editorialsSummary,
                        )
                    }
                }

                // This sits inside the non-empty editorials branch, so the condition always holds.
                // A 16 dp gap therefore always follows the editorials section, even when sport is
                // empty.
                if (uiState.editorials.isNotEmpty()) {
                    item {
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            }

            if (uiState.sport.isNotEmpty()) {
                // The sport header is given an empty lambda, so its disable-all action does
                // nothing.
                item {
                    AllModulesModuleHeader(
                        header = stringResource(StringIds.sportHeader),
                        isNothing = uiState.query.isEmpty(),
                        onDisable = { },
                    )
                }

                // Sport rows are never capped and have no footer, so every entry shows whether or
                // not a query is set. Keys use the same moduleType-id form as the other sections.
                items(uiState.sport.size, key = { index -> (uiState.sport[index] as UiAllModulesSettingsModule).let { "${it.moduleType}-${it.id}" } }) {
                    AllModulesItem(
                        name = (uiState.sport[it] as UiAllModulesSettingsModule).name,
                        logoUrl = (uiState.sport[it] as UiAllModulesSettingsModule).logoUrl,
                        isEnabled = mutableStateOf((uiState.sport[it] as UiAllModulesSettingsModule).isEnabled),
                        onToggle = (uiState.sport[it] as UiAllModulesSettingsModule).onToggle,
                    )
                }
            }
        },
    )
}
