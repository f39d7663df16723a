/*
 * Builds a styled copy of the given text. A regular-weight typeface span covers the whole text,
 * and a bold typeface span is then laid over each "start,end" range in the list. The nested span
 * class holds a loaded Typeface and applies it to the paint both when text is measured and when it
 * is drawn, so measured widths match the rendered glyphs.
 */
package com.torlatra.app.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import com.torlatra.app.App;

import java.util.List;

public class TextSpanUtils {

    /**
     * Positions are character offsets into content. An entry that is not numeric throws
     * NumberFormatException, and one without a comma throws ArrayIndexOutOfBoundsException; a null
     * list fails only when context is non-null.
     */
    public static SpannableStringBuilder applyFontSpans(Context context,
                                                        StringBuilder content,
                                                        List<String> fontPositions) {
        final SpannableStringBuilder result = new SpannableStringBuilder(content);

        // With a null context the text comes back unstyled. The fonts themselves are loaded
        // through App.
        if (context != null) {
            Typeface typefaceBold = Typeface.createFromAsset(App.getContext().getAssets(), "fonts/Apercu-Bold.otf");
            Typeface typefaceLight = Typeface.createFromAsset(App.getContext().getAssets(), "fonts/Apercu-Regular.otf");

            CustomTypefaceSpan spanLight = new CustomTypefaceSpan(typefaceLight);
            result.setSpan(spanLight, 0, content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // Each entry is "start,end" of a range to render in bold
            for (String positions : fontPositions) {
                CustomTypefaceSpan spanBold = new CustomTypefaceSpan(typefaceBold);
                // Only the first two comma-separated parts are read; any further parts are
                // ignored.
                String arrPosition[] = positions.split(",");

                result.setSpan(
                        spanBold,
                        Integer.valueOf(arrPosition[0]),
                        Integer.valueOf(arrPosition[1]),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                );
            }
        }

        return result;
    }

    public static class CustomTypefaceSpan extends TypefaceSpan {
        private final Typeface typeface;

        public CustomTypefaceSpan(Typeface typeface) {
            // The family name passed here has no effect, because the paint's typeface is set
            // directly from the stored Typeface.
            super("");
            this.typeface = typeface;
        }

        private void applyTypeface(Paint p, Typeface tf) {
            Typeface old = p.getTypeface();
            int oldFontStyle = old == null ? 0 : old.getStyle();
            int needFontStyle = tf.getStyle();
            // Equals old & ~need, the styles the current typeface has that tf lacks. For old
            // BOLD_ITALIC (3) and tf NORMAL (0): (3^0)&3 = 3, so fake bold and skew are both
            // applied; for old BOLD (1) and tf BOLD (1) it is 0.
            int newFontSyle = (oldFontStyle ^ needFontStyle) & oldFontStyle;

            if ((newFontSyle & Typeface.BOLD) != 0) {
                p.setFakeBoldText(true);
            }

            if ((newFontSyle & Typeface.ITALIC) != 0) {
                p.setTextSkewX(-0.25f);
            }

            p.setTypeface(tf);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            applyTypeface(ds, typeface);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            // Measuring with the same typeface as drawing keeps line widths and wrapping
            // consistent with the rendered text.
            applyTypeface(paint, typeface);
        }
    }
}
