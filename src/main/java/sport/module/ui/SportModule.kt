/*
 * Renders a sport module as its header above its body. rememberUpdateState keeps one state holder
 * per call site and writes the latest module into it on every recomposition. Its policy treats two
 * modules as equal when id, title, shortType, options and content all match, so writing such a
 * module leaves readers of the state untouched. A sponsor impression is reported from an effect
 * keyed on the sponsor.
 */
package sport.module.ui

import android.util.Log
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.torlatra.app.core.ui.models.UiSportModule
import kotlin.reflect.KClass

@Composable
fun UiSportModule.rememberUpdateState() = remember {
    mutableStateOf(this, UiSportModule::class.sportModuleComparer())
}.also { it.value = this }

/**
 * Any property outside these five, such as onTitleClick, can change without the stored module
 * being replaced.
 */
fun KClass<UiSportModule>.sportModuleComparer(): SnapshotMutationPolicy<UiSportModule> =
    object : SnapshotMutationPolicy<UiSportModule> {
        override fun equivalent(a: UiSportModule, b: UiSportModule): Boolean =
            a.id == b.id && a.title == b.title
                && a.shortType == b.shortType
                && a.options == b.options && a.content == b.content
    }

@Composable
fun SportModuleComposable(state: State<UiSportModule>, modifier: Modifier = Modifier) {
    // Reading state.value here makes this call recompose whenever the state holds a module the
    // policy counts as different.
    SportModuleComposable(state.value, modifier = modifier)
}

@Composable
fun SportModuleComposable(
    uiSportModule: UiSportModule,
    modifier: Modifier = Modifier,
) {
    // Reports an impression of the module's sponsor
    fun logImpression() {
        // The sponsor and its impression callback may each be null; then only the log line runs.
        uiSportModule.content.sponsor?.onImpression?.invoke()

        Log.d("####SMC", "Impression: ${uiSportModule.title}")
    }

    // The impression is reported once when this enters composition, and again only when the
    // sponsor changes.
    LaunchedEffect(uiSportModule.content.sponsor) { logImpression() }

    Column(
        modifier =
            modifier.fillMaxWidth()
                .wrapContentHeight(),
    ) {
        SportModuleHeader(uiSportModule)
        SportModuleBodyComposable(uiSportModule)
    }
}
