/*
 * Binds one program card into a list row: the title, a cropped poster sized by dimension
 * resources, an optional numeric rating line, the first review's stars and quote, provider chips,
 * and click handlers. Each shown view gets its text or visibility set on every path, so a recycled
 * row keeps nothing from an earlier program.
 */
package app.ui.composables

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadCroppedImage
import app.ui.adapter2.NameToUrl
import app.ui.binding.ItemDetailsBinding
import app.ui.model.UiProgramCard
import com.torlatra.app.ColorIds
import com.torlatra.app.Dimens
import com.torlatra.app.StringIds
import java.util.Locale

class ProgramCardViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    private val binding = ItemDetailsBinding.bind(itemView)

    fun bind(program: UiProgramCard) {
        binding.summary.text = program.title
        // getDimension returns pixels as a Float, so the query carries values such as width=120.0.
        val width=itemView.resources.getDimension(Dimens.portraitImageWidth)
        val height=itemView.resources.getDimension(Dimens.portraitImageHeight)
        val posterUrl = program.portraitImage?.url
        val imageUrl = "$posterUrl?quality=50&width=$width&height=$height"

        binding.poster.loadCroppedImage(imageUrl)

        val ratings = program.imdb
        // A rating of zero or below counts as absent, and the subtitle is cleared.
        if (ratings != null && ratings.rating > 0.0) {
            // Locale.US keeps a dot as the decimal separator, so a rating of 8.46 becomes "8.5"
            // followed by the label string.
            binding.subtitle.text =  "${String.format(Locale.US, "%.1f", ratings.rating)} ${itemView.context.getString(StringIds.ratingLabel)}"
        } else {
            binding.subtitle.text = ""
        }

        // Only the first review feeds the stars and the badge, and with no review both are hidden.
        val review = program.reviews.firstOrNull()
        if (review == null) {
            binding.ratingBar.visibility = View.GONE
            binding.badge.visibility = View.GONE
        } else {
            val ratingStars = review.normalizedRating
            if (ratingStars != null) {
                val stars = ratingStars.toFloat()
                binding.ratingBar.visibility = View.VISIBLE
                binding.ratingBar.rating = stars
            } else {
                binding.ratingBar.visibility = View.GONE
            }

            val bestQuote = review.quotes.firstOrNull()
            if (bestQuote != null) {
                binding.badge.visibility = View.VISIBLE
                binding.badge.visibility = View.VISIBLE

                val fullText = "${review.providerName} ${bestQuote.text}"
                val spannable = SpannableString(fullText)

                // The provider name is coloured and bold from 0 to its length and the rest is
                // normal, so "Abc" and "Great" give "Abc Great" with spans 0–3 and 3–9.
                spannable.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(itemView.context, ColorIds.reviewProvider)),
                    0,
                    review.providerName.length,
                    0
                )

                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    review.providerName.length,
                    0
                )

                spannable.setSpan(
                    StyleSpan(Typeface.NORMAL),
                    review.providerName.length,
                    fullText.length,
                    0
                )

                binding.badge.text = spannable
            } else {
                binding.badge.visibility = View.GONE
            }
        }
        // Each provider becomes a chip from its name and logo URL, and setChips receives the whole
        // list at once.
        binding.chips.setChips(program.bradeVik.map { provider ->
            NameToUrl(
                name = provider.name,
                url = provider.logo.url,
            )
        })

        binding.thumbnail.setOnClickListener {  onPlaceholderClick(it) }
        // Both listeners are set on every bind, so a recycled row invokes the current program's
        // onClick.
        binding.container.setOnClickListener { _ -> program.onClick.invoke() }
    }

    private fun onPlaceholderClick(clickedView: View) {
        // No action on click.
    }

}
