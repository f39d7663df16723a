/*
 * Screen state bundling the provider, channel, editorial and sport lists, the query, and
 * callbacks; the refresh callback stays private.
 */
package app.modules.state

internal data class AllModulesUiState(
    val providers: List<Any>,
    val channels: List<Any>,
    val editorials: List<Any>,
    val sport: List<Any>,
    val onDisableAllProviders: () -> Unit,
    val onDisableAllChannels: () -> Unit,
    val onDisableAllEditorials: () -> Unit,
    val query: String,
    private val onRefresh: () -> Unit
)
