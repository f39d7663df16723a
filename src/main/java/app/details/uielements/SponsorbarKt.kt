package app.details.uielements

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import app.ui.apercu.plainApercuText as AppText
import app.ui.mapping.DetailsSectionPartner2 as SectionPartner
import app.theme.AppTheme
import app.extensions.defineImageUrlBasedOnHeight as imageUrlForSize
import utils.parseHexColor
import kotlin.reflect.KClass

// Политика сравнения состояний спонсора
fun KClass<SectionPartner>.sponsorbarMutationPolicy(): SnapshotMutationPolicy<SectionPartner> =
    object : SnapshotMutationPolicy<SectionPartner> {
        // Two partners count as the same state when these six fields match, so writing an equal
        // value to the state does not trigger recomposition. Other fields, such as bannerImages,
        // images and the color sets, are not compared, so a change in only those can be
        // swallowed.
        override fun equivalent(a: SectionPartner, b: SectionPartner): Boolean =
            a.campaignId == b.campaignId && a.text == b.text &&
                a.image == b.image && a.foregroundColor == b.foregroundColor &&
                a.backgroundColor == b.backgroundColor &&
                a.bannerImage == b.bannerImage
    }

@Composable
fun SponsorbarComposable(
    sectionPartner: SectionPartner
) {
    // Отправка impression при отображении
    LaunchedEffect(sectionPartner.campaignId) {
        // The effect runs once when the bar enters the composition and again only when the
        // campaign changes, so recompositions do not repeat onImpression.
        sectionPartner.onImpression()
        Log.d("####SBC", "Impression sent: ${sectionPartner.text}")
    }

    // The banner path is taken only for a non-null logo with a non-empty url. Otherwise the text
    // row is drawn, so an empty url falls back to text instead of loading a blank image.
    if (sectionPartner.bannerImage != null && sectionPartner.bannerImage.url.length > 0) {
        // Спонсор с изображением-баннером
        AsyncImage(
            model = imageUrlForSize(sectionPartner.bannerImage.url, 60.dp),
            contentDescription = sectionPartner.text,
            modifier = Modifier
                .clickable { sectionPartner.onClick() }
                .height(60.dp),
            contentScale = ContentScale.Crop,
        )
    } else {
        // Спонсор с текстом и дополнительными элементами
        val backgroundColor = sectionPartner.backgroundColor?.let { parseHexColor(it) }
        // An unparseable or absent hex leaves backgroundColor null, and the theme surface color is
        // used instead.
        Row(
            modifier = Modifier
                .background(backgroundColor ?: AppTheme.colors.surface.background)
                .clickable { sectionPartner.onClick() }
                .fillMaxWidth()
                .height(AppTheme.dimensions.sponsorBarHeight),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Имя спонсора
            val textColor = sectionPartner.foregroundColor?.let { parseHexColor(it) }
            AppText(
                text = sectionPartner.text,
                color = textColor ?: AppTheme.colors.onSurface,
                style = AppTheme.typography.bodySmall,
            )

            // Логотип спонсора (если есть)
            if (sectionPartner.image.url.length > 0) {
                // The logo is skipped when its url is empty, leaving only the text centered in the
                // row.
                AsyncImage(
                    model = imageUrlForSize(sectionPartner.image.url, 22.dp),
                    contentDescription = sectionPartner.text,
                    modifier = Modifier
                        .wrapContentWidth()
                        .height(22.dp)
                        .padding(start = AppTheme.dimensions.spacingSmall),
                )
            }
        }
    }
}

/**
 * This overload lets callers pass the state holder returned by rememberUpdateState directly.
 */
@Composable
fun SponsorbarComposable(
    state: State<SectionPartner>
) {
    // Reading state.value here ties this composable to the State, so it recomposes when a value
    // that is not equivalent gets written.
    SponsorbarComposable(sectionPartner = state.value)
}

// Состояние сохраняется между рекомпозициями и обновляется текущим значением
@Composable
fun SectionPartner.rememberUpdateState(): MutableState<SectionPartner> {
    // remember keeps one MutableState for the composition's lifetime. The initial value is only
    // used on first composition.
    val state = remember { mutableStateOf(this, SectionPartner::class.sponsorbarMutationPolicy()) }
    // Each recomposition pushes the latest receiver in. The mutation policy decides whether
    // readers are invalidated.
    state.value = this
    return state
}
