/*
 * Binds one recommendation tile: a cropped image sized to the tile, an HTML-rendered title, and a
 * click listener chosen by link type.
 */
package app.recommendation

import android.view.View
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadCroppedImage
import app.ui.binding.ImageTextBinding
import com.torlatra.app.Dimens
import com.torlatra.app.core.api.models.UniversalLinkFormat
import recommendation.RecommendationItem as Recommendation

class RecommendationItemViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {

    private val binding = ImageTextBinding.bind(itemView)

    fun bind(
        recommendation: Recommendation,
        onRecommendationBoxClick: (String, UniversalLinkFormat, String) -> Unit,
        onRecommendationVideoClick: (Int, String, UniversalLinkFormat, String) -> Unit
    ) {
        val imageWidth = itemView.resources.getDimensionPixelSize(Dimens.recommendationImageWidth)
        val imageHeight = itemView.resources.getDimensionPixelSize(Dimens.recommendationImageHeight)

        // For a 300 by 200 pixel tile this yields ?quality=50&width=300&height=200, which is
        // appended directly to imageUrl().
        val loadingImageSize = "?quality=50&width=$imageWidth&height=$imageHeight"

        binding.image.run {
            val loadedImageSize = loadingImageSize
            val imageUrl = recommendation.imageUrl() + loadedImageSize
            loadCroppedImage(imageUrl)

        }


        // The title is parsed as HTML in compact mode, so markup and entities render. The
        // callbacks still receive the raw title string.
        binding.title.text = HtmlCompat.fromHtml(recommendation.title(), HtmlCompat.FROM_HTML_MODE_COMPACT)

        // Only a link type exactly equal to "video" uses the video callback. The listener is
        // replaced on every bind, so a recycled view never keeps the previous item's handler.
        when (recommendation.link().type == "video") {
            false -> itemView.setOnClickListener { onRecommendationBoxClick(recommendation.id(), recommendation.link(), recommendation.title()) }
            // A null link id is passed as 0.
            true -> itemView.setOnClickListener { onRecommendationVideoClick(recommendation.link().id?.toInt() ?: 0, recommendation.id(), recommendation.link(), recommendation.title()) }
        }
    }

}
