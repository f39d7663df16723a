/*
 * Holds back-button composables as shared lambda values, so callers can pass the same instances
 * instead of building new ones. buttonLambda puts contentLambda, which renders BackButton, inside
 * a Surface, and iconLambda draws the back-arrow drawable centered within its wrapped size.
 */
package app.ui.bricks

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.torlatra.app.DrawableIds

object BackButtonLambdas {
    val iconLambda: @Composable (() -> Unit) = {
        Image(
            painter = painterResource(DrawableIds.backArrow),
            contentDescription = "",
            modifier = Modifier.wrapContentSize(Alignment.Center),
            alignment = Alignment.Center,
        )
    }

    val contentLambda: @Composable (() -> Unit) = { BackButton() }

    /**
     * Passes contentLambda itself as the Surface content, so the same lambda instance is used each
     * time.
     */
    val buttonLambda: @Composable (() -> Unit) = { Surface(content = contentLambda) }
}
