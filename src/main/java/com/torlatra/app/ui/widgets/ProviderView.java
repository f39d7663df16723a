/*
 * Lays out channel or play-provider logos, each drawn as a framed TvChannelLogo; when useTextItems
 * is set, play providers become text item views instead. The setters only change fields that are
 * read when a logo is built, so they must run before setChannels, setProvidersWithChannel or
 * setPlayProviders to affect that batch. Items are appended to the providers list before their
 * views are built. addLogo caps the row at visibleItems and shows a "+N" counter for the overflow.
 * clearProviders empties both the list and the row.
 */
package com.torlatra.app.ui.widgets;

import app.util2.ViewDecorator;
import app.util2.ProviderLauncher;
import app.util2.ViewUtils;

import views.ProviderItemView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torlatra.app.ColorIds;
import com.torlatra.app.DrawableIds;
import com.torlatra.app.LayoutIds;
import com.torlatra.app.StringIds;
import com.torlatra.app.StyleableIds;
import com.torlatra.app.api.v2.models.Channel;
import com.torlatra.app.api.v2.models.Image;
import com.torlatra.app.api.v2.models.PlayProvider;
import com.torlatra.app.images.TvChannelLogo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ProviderView extends LinearLayout {

    private static final String TAG = ProviderView.class.getCanonicalName();

    private Drawable icon;
    private final List<Object> providers = new ArrayList<>();

    /**
     * Pixel sizes; readAttributes replaces these defaults with the logoSize attribute or 40dp in
     * pixels.
     */
    private int logoWidth = 40, logoHeight = 40;
    /**
     * Pixels once readAttributes runs, which converts the default of 3 through dpToPx.
     */
    private int logoPadding = 3;
    private boolean showBackground = false;
    /**
     * Integer.MAX_VALUE means no cap, and addLogo tests for exactly that value.
     */
    private int visibleItems = Integer.MAX_VALUE;
    private int buttonGravity = Gravity.CENTER;
    private boolean playProvidersClickable = false;
    private boolean showBorder = true;
    private TextView moreCounter;
    /**
     * Stored in dp, unlike the other sizes, and converted with dpToPx wherever a margin is
     * applied.
     */
    private int imageLeftMargin = 0, imageRightMargin = 1;
    private int providerBackground = DrawableIds.bg_provider;
    private boolean useTextItems;
    private int textResId;
    private boolean showPlayBadge;

    public ProviderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, 0);
    }

    /**
     * Builds an edit-mode preview logo with the same frame as createLogoLayout but a fixed
     * placeholder image and no click or badge. It is added directly, outside the visibleItems cap.
     */
    private void addPlaceholderLogo() {
        LayoutParams lp = new LayoutParams(logoWidth, logoHeight);
        lp.setMargins((int) ViewUtils.dpToPx(imageLeftMargin), 0, (int) ViewUtils.dpToPx(imageRightMargin), 0);

        FrameLayout layout = new FrameLayout(getContext());
        layout.setLayoutParams(lp);

        TvChannelLogo logoView = new TvChannelLogo(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        params.setMargins(logoPadding, logoPadding, logoPadding, logoPadding);

        logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        logoView.setAdjustViewBounds(true);
        logoView.setLayoutParams(params);
        logoView.setImageResource(DrawableIds.placeholder_logo);

        if (showBorder) {
            ViewDecorator.addBackground(layout, getContext(), DrawableIds.bg_provider_border);
        }
        if (showBackground) {
            ViewDecorator.addBackground(layout, getContext(), providerBackground);
        }

        layout.addView(logoView);

        addView(layout);
    }

    private void readAttributes(AttributeSet attrs, int defStyleAttr) {
        inflate(getContext(), LayoutIds.view_provider, this);

        // 40dp in pixels, used when the logoSize attribute is absent.
        int defSize = (int) ViewUtils.dpToPx(40);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableIds.ProviderView);

        logoWidth = ta.getDimensionPixelSize(StyleableIds.ProviderView_logoSize, defSize);
        // Attribute margins are read in pixels and stored back as dp, since the margin fields
        // pass through dpToPx at each use.
        float density = getResources().getDisplayMetrics().density;
        // For example, at density 2 an attribute of 4dp reads as 8px and is stored as 4. With no
        // attribute, the default 1 becomes 2px and divides back to 1.
        imageLeftMargin = Math.round(ta.getDimension(StyleableIds.ProviderView_imageLeftMargin, imageLeftMargin * density) / density);
        imageRightMargin = Math.round(ta.getDimension(StyleableIds.ProviderView_imageRightMargin, imageRightMargin * density) / density);
        showBackground = ta.getBoolean(StyleableIds.ProviderView_showBackground, showBackground);
        showBorder = ta.getBoolean(StyleableIds.ProviderView_showBorder, showBorder);
        logoPadding = ta.getDimensionPixelSize(StyleableIds.ProviderView_logoPadding, (int) ViewUtils.dpToPx(logoPadding));
        // Logos start square, with the height taken from the width read here.
        logoHeight = logoWidth;

        // Layout editor preview with placeholder logos
        if (isInEditMode()) {
            int amount = ta.getInt(StyleableIds.ProviderView_previewItemCount, 4);
            // The cap set here applies only to logos that go through addLogo later; the
            // placeholders below are added without it.
            setVisibleItems(3);

            for (int i = 0; i < amount; i++) {
                addPlaceholderLogo();
            }
        }

        // The counter is created once and reused. It sits in the row only while its parent is
        // non-null, which addLogo checks.
        moreCounter = new TextView(getContext());
        moreCounter.setTextColor(getResources().getColor(ColorIds.more_counter_text));

        ta.recycle();
    }

    /**
     * getChildCount counts every child, including any from the inflated layout and the counter
     * itself. Example with visibleItems 3 and six channels: the first three logos are added while
     * the count is below 3. The fourth is added because the count equals 3. The fifth sees 4
     * children, so it removes the fourth logo and adds the counter reading "+3". The sixth is
     * dropped because the counter already has a parent. With exactly four items, all four logos
     * show and no counter appears.
     */
    private void addLogo(Image image, Object obj) {
        FrameLayout logoLayout = createLogoLayout(image, obj);

        // Past the visible limit the last logo is replaced by a "+N" counter
        if (visibleItems != Integer.MAX_VALUE && getChildCount() >= visibleItems) {
            if (getChildCount() >= visibleItems && moreCounter.getParent() == null) {
                if (getChildCount() <= visibleItems) {
                    addView(logoLayout);
                } else {
                    if (getChildCount() >= visibleItems) removeViewAt(getChildCount() - 1);

                    // providers already holds the whole batch, because callers add the list before
                    // building logos, so N counts every item past visibleItems.
                    moreCounter.setText(String.format(Locale.getDefault(), "+%d", (providers.size() - visibleItems)));

                    LayoutParams lp = new LayoutParams(logoWidth, logoHeight);
                    lp.setMargins(0, 0, logoPadding, 0);
                    moreCounter.setLayoutParams(lp);
                    moreCounter.setGravity(Gravity.CENTER);
                    // Integer division in pixels: an 81px logo gives 40px text.
                    moreCounter.setTextSize(TypedValue.COMPLEX_UNIT_PX, logoWidth / 2);

                    if (showBorder) ViewDecorator.addTextBackground(moreCounter, getContext(), DrawableIds.bg_provider_border);
                    if (showBackground) ViewDecorator.addTextBackground(moreCounter, getContext(), providerBackground);

                    addView(moreCounter);
                }
            }
        } else {
            addView(logoLayout);
        }
    }

    /**
     * A new launcher is built for each click and given this class's name as the tag, plus the
     * provider's stream URL and web URL.
     */
    private void onProviderClicked(PlayProvider provider, View v2) {
        ProviderLauncher launcher = new ProviderLauncher(getContext());

        launcher.openUrl(TAG, provider.getStreamUrl(), provider.getUrl());
    }

    private FrameLayout createLogoLayout(Image image, Object obj) {
        LayoutParams lp = new LayoutParams(logoWidth, logoHeight);
        lp.setMargins((int) ViewUtils.dpToPx(imageLeftMargin), 0, (int) ViewUtils.dpToPx(imageRightMargin), 0);

        FrameLayout layout = new FrameLayout(getContext());
        layout.setLayoutParams(lp);

        TvChannelLogo logoView = new TvChannelLogo(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        params.setMargins(logoPadding, logoPadding, logoPadding, logoPadding);

        logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        logoView.setAdjustViewBounds(true);
        logoView.setLayoutParams(params);

        boolean isPlayProvider = obj instanceof PlayProvider;
        // Resizing with the parent is switched on only for play-provider logos.
        logoView.setResizeWithParent(isPlayProvider);
        logoView.setImage(image);

        if (showBorder) ViewDecorator.addBackground(layout, getContext(), DrawableIds.bg_provider_border);

        // The background is skipped when its resource is 0 or less; the border above does not
        // depend on this.
        if (showBackground && providerBackground > 0) ViewDecorator.addBackground(layout, getContext(), providerBackground);

        // The click goes on the inner logo view, not the frame, and only after
        // setPlayProvidersClickable(true).
        if (playProvidersClickable && isPlayProvider) {
            PlayProvider provider = (PlayProvider) obj;
            logoView.setOnClickListener(v -> onProviderClicked(provider, v));
        }

        layout.addView(logoView);

        // The badge is added after the logo so it draws on top, at full width and pinned to the
        // frame's bottom edge.
        if (showPlayBadge && isPlayProvider) {
            FrameLayout.LayoutParams playButtonParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            playButtonParams.gravity = Gravity.BOTTOM;
            playButtonParams.bottomMargin = 0;

            TextViewPlus playTextView = new TextViewPlus(getContext());
            playTextView.setText(StringIds.play_badge);
            playTextView.setAllCaps(true);
            playTextView.setGravity(Gravity.CENTER);
            playTextView.setTextColor(ViewUtils.getColorSafe(ColorIds.play_badge_text));
            playTextView.setIncludeFontPadding(false);
            playTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7);
            playTextView.setBackgroundResource(DrawableIds.bg_play_badge);
            playTextView.setFontFromAsset("fonts/Apercu-Bold.otf");
            playTextView.setLayoutParams(playButtonParams);

            layout.addView(playTextView);
        }

        return layout;
    }

    /**
     * Null is ignored. Each call adds to what is already shown, so call clearProviders first to
     * replace the row.
     */
    public void setChannels(List<Channel> channels) {
        if (channels != null) {
            providers.addAll(channels);

            for (Channel channel : channels) {
                addLogo(channel.getImage(), channel);
            }
        }
    }

    public void setProvidersWithChannel(List<PlayProvider> bradeVik, @Nullable Channel channel) {
        if (bradeVik != null) {
            // Sorts the caller's own list in place, by PlayProvider's natural order, before any
            // view is built.
            Collections.sort(bradeVik);

            providers.addAll(bradeVik);

            for (PlayProvider provider : bradeVik) {
                // Text items are added without the visibleItems cap or the counter.
                if (useTextItems) {
                    ProviderItemView itemView = new ProviderItemView(getContext());

                    itemView.setText(textResId);
                    itemView.bind(provider, channel);

                    addView(itemView);

                    providers.add(provider);
                } else {
                    addLogo(provider.getLogo(), provider);
                }
            }
        }
    }

    public Drawable getIcon() {
        return icon;
    }

    /**
     * Integer division happens before widening to float, so odd widths round down. Both pivots use
     * the width, to match the square logos.
     */
    public float getLogoPivotX() {
        return logoWidth / 2;
    }

    public float getLogoPivotY() {
        return logoWidth / 2;
    }

    public List<Object> getProviders() {
        return providers;
    }

    /**
     * Also detaches the counter, so a later fill can add it again, and removes any views inflated
     * in readAttributes.
     */
    public void clearProviders() {
        providers.clear();
        removeAllViews();
    }

    public void setPlayProviders(List<PlayProvider> providers) {
        setProvidersWithChannel(providers, null);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setButtonGravity(int gravity) {
        buttonGravity = gravity;
    }

    public void setIcon(Drawable drawable) {
        icon = drawable;
    }

    public void setImageLeftMargin(int dp) {
        imageLeftMargin = dp;
    }

    public void setImageRightMargin(int dp) {
        imageRightMargin = dp;
    }

    /**
     * Takes dp and stores pixels; like the other setters, it affects only logos built afterwards.
     */
    public void setLogoHeight(float logoHeight) {
        this.logoHeight = (int) ViewUtils.dpToPx(logoHeight);
    }

    public void setLogoPadding(float padding) {
        logoPadding = (int) ViewUtils.dpToPx(padding);
    }

    public void setLogoSize(float logoWidth) {
        this.logoWidth = (int) ViewUtils.dpToPx(logoWidth);
    }

    public void setPlayProvidersClickable(boolean clickable) {
        playProvidersClickable = clickable;
    }

    public void setProviderBackgroundResource(int drawableRes) {
        providerBackground = drawableRes;
    }

    public void setShowBackground(boolean showBackground) {
        this.showBackground = showBackground;
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
    }

    public void setShowPlayBadge(boolean shouldShow) {
        showPlayBadge = shouldShow;
    }

    /**
     * Set this before filling to cap that batch; Integer.MAX_VALUE removes the cap.
     */
    public void setVisibleItems(int visibleItems) {
        this.visibleItems = visibleItems;
    }
}
