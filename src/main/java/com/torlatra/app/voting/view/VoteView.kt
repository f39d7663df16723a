/*
 * Renders a three-option vote card inside a host view, driven by a contract whose show methods
 * each receive one VoteState variant. Fields are bound once in init; each show method then parses
 * theme color strings, recolors the existing GradientDrawable backgrounds through
 * setCornerBackgrounds and applyTheme, sets texts and click handlers, and sizes each option's bar
 * from its percentage after layout. The content and loading panels are toggled so that one is
 * visible at a time, while hide collapses the whole host. Views a show method does not touch keep
 * whatever an earlier call left on them, so the order in which states arrive shapes what is on
 * screen.
 */
package com.torlatra.app.voting.view

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import butterknife.BindView
import butterknife.ButterKnife
import er.VoteContract
import er.VoteHost
import gr.VoteState
import h6.Transition
import hh.VoteColors
import i5.RequestManager
import i6.ImageTarget
import jh.DisplayUtils
import eq.ExternalUrlOpener
import xq.ScreenUtils

/**
 * Every show method writes through the host held as view and through the bound fields, so none of
 * them may run before init has bound those fields.
 */
class VoteView(private val view: VoteHost) : VoteContract {
    /**
     * Must be assigned before the user taps the logo, the button or an option, because those click
     * handlers read it and an unassigned lateinit throws UninitializedPropertyAccessException.
     */
    override lateinit var viewEventsListener: VoteContract.Listener

    /**
     * Only recolored by applyTextColor; no show method gives it text.
     */
    @BindView lateinit var header: TextView
    @BindView lateinit var title: TextView
    @BindView lateinit var adLabel: TextView
    @BindView lateinit var footnote: TextView
    @BindView lateinit var question: TextView

    /**
     * The id badges of the three options are filled with the theme fill color by applyTheme, shown
     * in the Closed and Results states and hidden in the Open and Summary states.
     */
    @BindView lateinit var option1Id: TextView
    @BindView lateinit var option1Label: TextView
    @BindView lateinit var option1Layout: RelativeLayout
    /**
     * Its width is set to the option's percentage of option1Layout's measured width, and its
     * corners depend on whether that percentage is 100.
     */
    @BindView lateinit var option1Bar: View
    @BindView lateinit var option1Value: TextView

    @BindView lateinit var optionXId: TextView
    @BindView lateinit var optionXLabel: TextView
    @BindView lateinit var optionXLayout: RelativeLayout
    @BindView lateinit var optionXBar: View
    @BindView lateinit var optionXValue: TextView

    @BindView lateinit var option2Id: TextView
    @BindView lateinit var option2Label: TextView
    @BindView lateinit var option2Layout: RelativeLayout
    @BindView lateinit var option2Bar: View
    @BindView lateinit var option2Value: TextView

    @BindView lateinit var separator: View
    @BindView lateinit var buttonText: TextView
    @BindView lateinit var buttonIcon: ImageView
    @BindView lateinit var button: CardView
    @BindView lateinit var logo: ImageView

    /**
     * These two panels are always switched together, so exactly one of them is visible whenever
     * the host is shown.
     */
    @BindView lateinit var uiStateContent: LinearLayout
    @BindView lateinit var uiStateLoading: View


    init {
        // Binds every @BindView field from the host; this has to happen here, before any show
        // method reads the fields.
        ButterKnife.bind(this, view)
    }

    /**
     * Requires uiStateContent's background to be a LayerDrawable whose first layer is a
     * GradientDrawable, and the three id badges to have GradientDrawable backgrounds; any other
     * drawable makes the casts throw ClassCastException.
     */
    private fun applyTheme(colors: VoteColors) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, which
        // aborts the rest of the render.
        val borderColor = Color.parseColor(colors.border)
        (uiStateContent.background as LayerDrawable)
            .getDrawable(0)
            .let { it as GradientDrawable }
            .apply {
                // The 1dp width is converted to pixels and truncated by toInt, so on a 2.75
                // density screen the stroke is 2 px.
                setStroke(ScreenUtils.dpToPx(1f).toInt(), borderColor)
            }

        separator.setBackgroundColor(borderColor)

        val fillColor = Color.parseColor(colors.fill)

        (option1Id.background as GradientDrawable)
            .apply {
                setColor(fillColor)
            }

        (optionXId.background as GradientDrawable)
            .apply {
                setColor(fillColor)
            }

        (option2Id.background as GradientDrawable)
            .apply {
                setColor(fillColor)
            }

        // The theme's card color also fills the option bars in the show methods, so button and
        // bars share one color.
        button.setCardBackgroundColor(Color.parseColor(colors.card))
    }

    /**
     * Mutates each view's current GradientDrawable instead of creating a new one, so every view
     * passed in must already have a GradientDrawable background. The default radius is computed on
     * each call that omits radii.
     */
    private fun setCornerBackgrounds(
        views: Array<View>,
        color: Int,
        radii: Float = DisplayUtils.dpToPx(8),
        cornerType: CornerType
    ) {
        for (view in views) {
            val drawable = view.background as GradientDrawable
            drawable.apply {
                cornerRadii = getCornerRadii(cornerType, radii)
                setColor(color)
            }

            view.background = drawable
        }
    }

    /**
     * Returns eight values as four x/y pairs in GradientDrawable's order: top-left, top-right,
     * bottom-right, bottom-left. With radii 24, RIGHT yields [0,0,24,24,24,24,0,0], rounding only
     * the right edge.
     */
    private fun getCornerRadii(cornerType: CornerType, radii: Float): FloatArray {
        return when (cornerType) {
            CornerType.ALL -> floatArrayOf(
                radii, radii,
                radii, radii,
                radii, radii,
                radii, radii
            )
            CornerType.RIGHT -> floatArrayOf(
                0f, 0f,
                radii, radii,
                radii, radii,
                0f, 0f
            )
            CornerType.LEFT -> floatArrayOf(
                radii, radii,
                0f, 0f,
                0f, 0f,
                radii, radii
            )
        }
    }

    /**
     * Applies one parsed color to every text view, the id badges included; header gets its color
     * only here.
     */
    private fun applyTextColor(color: String) {
        val textColor = Color.parseColor(color)

        adLabel.setTextColor(textColor)

        header.setTextColor(textColor)
        title.setTextColor(textColor)
        question.setTextColor(textColor)

        option1Label.setTextColor(textColor)
        option1Id.setTextColor(textColor)
        option1Value.setTextColor(textColor)

        optionXLabel.setTextColor(textColor)
        optionXId.setTextColor(textColor)
        optionXValue.setTextColor(textColor)

        option2Label.setTextColor(textColor)
        option2Id.setTextColor(textColor)
        option2Value.setTextColor(textColor)

        buttonText.setTextColor(textColor)
        footnote.setTextColor(textColor)
    }

    /**
     * The request completes asynchronously and the host background is replaced only in
     * onResourceReady, so the previous background stays visible until the bitmap arrives.
     */
    private fun loadBackground(url: String) {
        RequestManager.with(view.context)
            .load(url)
            .asBitmap()
            .into(object : ImageTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    view.setBackground(BitmapDrawable(view.context.resources, resource))
                }
            })
    }

    /**
     * The state is ignored; GONE removes the host from layout so it takes no space.
     */
    override fun hide(state: VoteState.Hidden) {
        view.setVisibility(View.GONE)
    }

    /**
     * INVISIBLE rather than GONE keeps the content panel's space, so the card keeps its size while
     * the loading view shows.
     */
    override fun showLoading(state: VoteState.Loading) {
        view.setVisibility(View.VISIBLE)
        uiStateContent.visibility = View.INVISIBLE
        uiStateLoading.visibility = View.VISIBLE
    }

    /**
     * Only switches panels; it fills no text, colors or handlers.
     */
    override fun showContent(state: VoteState.Content) {
        view.setVisibility(View.VISIBLE)
        uiStateContent.visibility = View.VISIBLE
        uiStateLoading.visibility = View.INVISIBLE
    }

    /**
     * Open state: option tracks rounded on all corners, bar corners and widths deferred with post,
     * option taps disabled and id badges hidden.
     */
    override fun showOpen(state: VoteState.Open) {
        view.setVisibility(View.VISIBLE)
        val themeAccentColor = Color.parseColor(state.theme.accent)

        setCornerBackgrounds(
            arrayOf(
                option1Layout,
                optionXLayout,
                option2Layout
            ),
            themeAccentColor,
            cornerType = CornerType.ALL
        )

        val fillColor = Color.parseColor(state.theme.card)

        // Posted, so these corner updates run after this method returns and, on the same
        // main-thread queue, ahead of the width runnables posted further down.
        option1Bar.post {
            setCornerBackgrounds(
                arrayOf(option1Bar),
                fillColor,
                cornerType = if (state.option1.value == 100) CornerType.ALL else CornerType.LEFT
            )

            setCornerBackgrounds(
                arrayOf(optionXBar),
                fillColor,
                cornerType = if (state.optionX.value == 100) CornerType.ALL else CornerType.LEFT
            )

            setCornerBackgrounds(
                arrayOf(option2Bar),
                fillColor,
                cornerType = if (state.option2.value == 100) CornerType.ALL else CornerType.LEFT
            )
        }

        applyTheme(state.theme)
        applyTextColor(state.theme.text)

        loadBackground(state.backgroundUrl)

        uiStateContent.visibility = View.VISIBLE
        uiStateLoading.visibility = View.INVISIBLE

        // The listener is told first and the link opened second; Uri.parse does not validate the
        // string, so a malformed link reaches ExternalUrlOpener as is.
        logo.setOnClickListener {
            viewEventsListener.onLogoClicked()
            ExternalUrlOpener.open(view.context, Uri.parse(state.logoLink))
        }

        title.text = state.title
        question.text = state.question
        footnote.text = state.footnote

        // Clearing the listener means tapping an option does nothing in this state.
        option1Layout.setOnClickListener(null)
        option1Label.text = state.option1.label
        option1Value.text = state.option1.valueText
        option1Bar.visibility = View.VISIBLE
        // Posted so measuredWidth is read after layout; before the first layout it is 0 and the
        // bar would get width 0. Example: value 37 and a 300 px track give 37 * 300 / 100 = 111
        // px; multiplying first matters, since 37 / 100 in integer math is 0.
        option1Bar.post {
            val params = option1Bar.layoutParams
            params.width = state.option1.value * option1Layout.measuredWidth / 100
            option1Bar.layoutParams = params
        }

        optionXLayout.setOnClickListener(null)
        optionXLabel.text = state.optionX.label
        optionXValue.text = state.optionX.valueText
        optionXBar.visibility = View.VISIBLE
        optionXBar.post {
            val params = optionXBar.layoutParams
            params.width = state.optionX.value * optionXLayout.measuredWidth / 100
            optionXBar.layoutParams = params
        }

        option2Layout.setOnClickListener(null)
        option2Label.text = state.option2.label
        option2Value.text = state.option2.valueText
        option2Bar.visibility = View.VISIBLE
        option2Bar.post {
            val params = option2Bar.layoutParams
            params.width = state.option2.value * option2Layout.measuredWidth / 100
            option2Bar.layoutParams = params
        }

        option1Value.visibility = View.VISIBLE
        optionXValue.visibility = View.VISIBLE
        option2Value.visibility = View.VISIBLE

        // In the Open state the badges are removed from layout and the value texts are shown
        // instead.
        option1Id.visibility = View.GONE
        optionXId.visibility = View.GONE
        option2Id.visibility = View.GONE

        // The same imageUrl feeds both the logo here and the button icon below.
        RequestManager.with(view.context)
            .load(state.imageUrl)
            .into(logo)

        button.setOnClickListener {
            viewEventsListener.onButtonClicked()
            ExternalUrlOpener.open(view.context, Uri.parse(state.buttonLink))
        }
        buttonText.text = state.buttonText

        RequestManager.with(view.context)
            .load(state.imageUrl)
            .into(buttonIcon)
    }

    /**
     * Closed state: like Open, but option tracks round only their right corners, bar corners are
     * set immediately rather than posted, and the id badges are shown.
     */
    override fun showClosed(state: VoteState.Closed) {
        view.setVisibility(View.VISIBLE)
        val themeAccentColor = Color.parseColor(state.theme.accent)

        // Only the right corners are rounded here, unlike the ALL used in showOpen and
        // showSummary.
        setCornerBackgrounds(
            arrayOf(
                option1Layout,
                optionXLayout,
                option2Layout
            ),
            themeAccentColor,
            cornerType = CornerType.RIGHT
        )

        val fillColor = Color.parseColor(state.theme.card)

        // Applied at once rather than inside post, so the corners change before the widths posted
        // below.
        setCornerBackgrounds(
            arrayOf(option1Bar),
            fillColor,
            cornerType = if (state.option1.value == 100) CornerType.ALL else CornerType.LEFT
        )

        setCornerBackgrounds(
            arrayOf(optionXBar),
            fillColor,
            cornerType = if (state.optionX.value == 100) CornerType.ALL else CornerType.LEFT
        )

        setCornerBackgrounds(
            arrayOf(option2Bar),
            fillColor,
            cornerType = if (state.option2.value == 100) CornerType.ALL else CornerType.LEFT
        )

        applyTheme(state.theme)
        applyTextColor(state.theme.text)

        loadBackground(state.backgroundUrl)

        uiStateContent.visibility = View.VISIBLE
        uiStateLoading.visibility = View.INVISIBLE

        logo.setOnClickListener {
            viewEventsListener.onLogoClicked()
            ExternalUrlOpener.open(view.context, Uri.parse(state.logoLink))
        }
        RequestManager.with(view.context)
            .load(state.imageUrl)
            .into(logo)

        title.text = state.title
        question.text = state.question

        option1Layout.setOnClickListener(null)
        option1Label.text = state.option1.label
        option1Value.text = state.option1.valueText
        option1Bar.visibility = View.VISIBLE
        // Same deferred width rule as in showOpen: percentage times the track's measured width,
        // divided by 100 in integer math.
        option1Bar.post {
            val params = option1Bar.layoutParams
            params.width = state.option1.value * option1Layout.measuredWidth / 100
            option1Bar.layoutParams = params
        }

        optionXLayout.setOnClickListener(null)
        optionXLabel.text = state.optionX.label
        optionXValue.text = state.optionX.valueText
        optionXBar.visibility = View.VISIBLE
        optionXBar.post {
            val params = optionXBar.layoutParams
            params.width = state.optionX.value * optionXLayout.measuredWidth / 100
            optionXBar.layoutParams = params
        }

        option2Layout.setOnClickListener(null)
        option2Label.text = state.option2.label
        option2Value.text = state.option2.valueText
        option2Bar.visibility = View.VISIBLE
        option2Bar.post {
            val params = option2Bar.layoutParams
            params.width = state.option2.value * option2Layout.measuredWidth / 100
            option2Bar.layoutParams = params
        }

        option1Value.visibility = View.VISIBLE
        optionXValue.visibility = View.VISIBLE
        option2Value.visibility = View.VISIBLE

        button.setOnClickListener {
            viewEventsListener.onButtonClicked()
            ExternalUrlOpener.open(view.context, Uri.parse(state.buttonLink))
        }
        buttonText.text = state.buttonText

        RequestManager.with(view.context)
            .load(state.imageUrl)
            .into(buttonIcon)

        footnote.text = state.footnote

        // Shown only after everything else is set, in contrast to showOpen which hides them.
        option1Id.visibility = View.VISIBLE
        optionXId.visibility = View.VISIBLE
        option2Id.visibility = View.VISIBLE
    }

    /**
     * Results state: the theme is read as theme.colors and theme.background.url, the bars are
     * hidden and each option becomes tappable.
     */
    override fun showResults(state: VoteState.Results) {
        view.setVisibility(View.VISIBLE)
        val themeColors = state.theme.colors

        applyTextColor(themeColors.text)

        // Unlike the other states, the background URL comes from the theme, not from a field on
        // the state.
        loadBackground(state.theme.background.url)

        val themeAccentColor = Color.parseColor(themeColors.accent)

        setCornerBackgrounds(
            arrayOf(
                option1Layout,
                optionXLayout,
                option2Layout
            ),
            themeAccentColor,
            cornerType = CornerType.RIGHT
        )

        val fillColor = Color.parseColor(themeColors.card)

        setCornerBackgrounds(
            arrayOf(option1Bar),
            fillColor,
            cornerType = if (state.option1.value == 100) CornerType.ALL else CornerType.LEFT
        )

        setCornerBackgrounds(
            arrayOf(optionXBar),
            fillColor,
            cornerType = if (state.optionX.value == 100) CornerType.ALL else CornerType.LEFT
        )

        setCornerBackgrounds(
            arrayOf(option2Bar),
            fillColor,
            cornerType = if (state.option2.value == 100) CornerType.ALL else CornerType.LEFT
        )

        applyTheme(themeColors)

        uiStateContent.visibility = View.VISIBLE
        uiStateLoading.visibility = View.INVISIBLE

        logo.setOnClickListener {
            viewEventsListener.onLogoClicked()
            ExternalUrlOpener.open(view.context, Uri.parse(state.logoLink))
        }
        RequestManager.with(view.context)
            .load(state.imageUrl)
            .into(logo)

        title.text = state.title
        question.text = state.question
        footnote.text = state.footnote
        button.setOnClickListener {
            viewEventsListener.onButtonClicked()
            ExternalUrlOpener.open(view.context, Uri.parse(state.buttonLink))
        }
        buttonText.text = state.buttonText

        RequestManager.with(view.context)
            .load(state.imageUrl)
            .into(buttonIcon)

        // The only state that wires option taps; each tap passes the option object itself to the
        // listener.
        option1Layout.setOnClickListener {
            viewEventsListener.onOptionSelected(state.option1)
        }
        option1Label.text = state.option1.label
        option1Value.text = state.option1.valueText
        // INVISIBLE keeps the bar's space; its width is not updated here, so it keeps the width
        // from any earlier render.
        option1Bar.visibility = View.INVISIBLE

        optionXLayout.setOnClickListener {
            viewEventsListener.onOptionSelected(state.optionX)
        }
        optionXLabel.text = state.optionX.label
        optionXValue.text = state.optionX.valueText
        optionXBar.visibility = View.INVISIBLE

        option2Layout.setOnClickListener {
            viewEventsListener.onOptionSelected(state.option2)
        }
        option2Label.text = state.option2.label
        option2Value.text = state.option2.valueText
        option2Bar.visibility = View.INVISIBLE

        option1Id.visibility = View.VISIBLE
        optionXId.visibility = View.VISIBLE
        option2Id.visibility = View.VISIBLE
    }

    /**
     * Summary state: sets only the question and the three options; title, footnote, logo, button
     * and background keep whatever an earlier render set.
     */
    override fun showSummary(state: VoteState.Summary) {
        view.setVisibility(View.VISIBLE)
        val themeColors = state.theme

        // Text color is applied before applyTheme here, and no background is loaded for this
        // state.
        applyTextColor(themeColors.text)

        val themeAccentColor = Color.parseColor(themeColors.accent)

        setCornerBackgrounds(
            arrayOf(
                option1Layout,
                optionXLayout,
                option2Layout
            ),
            themeAccentColor,
            cornerType = CornerType.ALL
        )

        val fillColor = Color.parseColor(themeColors.card)

        setCornerBackgrounds(
            arrayOf(option1Bar),
            fillColor,
            cornerType = if (state.option1.value == 100) CornerType.ALL else CornerType.LEFT
        )

        setCornerBackgrounds(
            arrayOf(optionXBar),
            fillColor,
            cornerType = if (state.optionX.value == 100) CornerType.ALL else CornerType.LEFT
        )

        setCornerBackgrounds(
            arrayOf(option2Bar),
            fillColor,
            cornerType = if (state.option2.value == 100) CornerType.ALL else CornerType.LEFT
        )

        applyTheme(themeColors)

        uiStateContent.visibility = View.VISIBLE
        uiStateLoading.visibility = View.INVISIBLE

        question.text = state.question

        option1Layout.setOnClickListener(null)
        option1Label.text = state.option1.label
        option1Value.text = state.option1.valueText
        option1Bar.visibility = View.VISIBLE
        // Reads the track's width after layout, so a 50 value on a 240 px track gives a 120 px
        // bar.
        option1Bar.post {
            val params = option1Bar.layoutParams
            params.width = state.option1.value * option1Layout.measuredWidth / 100
            option1Bar.layoutParams = params
        }

        optionXLayout.setOnClickListener(null)
        optionXLabel.text = state.optionX.label
        optionXValue.text = state.optionX.valueText
        optionXBar.visibility = View.VISIBLE
        optionXBar.post {
            val params = optionXBar.layoutParams
            params.width = state.optionX.value * optionXLayout.measuredWidth / 100
            optionXBar.layoutParams = params
        }

        option2Layout.setOnClickListener(null)
        option2Label.text = state.option2.label
        option2Value.text = state.option2.valueText
        option2Bar.visibility = View.VISIBLE
        option2Bar.post {
            val params = option2Bar.layoutParams
            params.width = state.option2.value * option2Layout.measuredWidth / 100
            option2Bar.layoutParams = params
        }

        option1Value.visibility = View.VISIBLE
        optionXValue.visibility = View.VISIBLE
        option2Value.visibility = View.VISIBLE

        // Badges are removed from layout, leaving label, bar and value text for each option.
        option1Id.visibility = View.GONE
        optionXId.visibility = View.GONE
        option2Id.visibility = View.GONE
    }

    /**
     * Chooses which corners getCornerRadii rounds: all four, only the right pair or only the left
     * pair.
     */
    enum class CornerType { ALL, RIGHT, LEFT }
}
