/*
 * Text view that applies asset fonts, caps the size of its compound drawables and can paint its
 * text with a linear gradient, all configured from XML attributes read once in init. Loaded
 * typefaces go into a static map keyed by asset path and shared by every instance. The gradient is
 * built lazily on the first draw, once a measured size exists, and the class can also act as an
 * uppercasing TransformationMethod.
 */
package com.torlatra.app.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;

import com.torlatra.app.App;
import com.torlatra.app.StyleableIds;
import com.torlatra.app.TvLogger;

import java.util.HashMap;
import java.util.Map;


public class TextViewPlus extends AppCompatTextView implements TransformationMethod {

    /**
     * Only setFontFromAsset adds entries; a failed load is not stored, so it is retried on the
     * next request.
     */
    private static final Map<String, Typeface> fontCache = new HashMap<String, Typeface>(3);

    /**
     * Pixel caps for compound drawables; -1, the attribute default, means no cap on that axis.
     */
    private int maxWidth;
    private int maxHeight;
    private int startColor;
    private int endColor;
    private float gradientAngle;
    /**
     * True only when both gradient colors are non-zero; cleared on the first draw so the shader is
     * built at most once.
     */
    private boolean gradientPending;

    public TextViewPlus(Context context) {
        super(context);
        init(context, null);
    }

    public TextViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TextViewPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Shrinks each drawable, never enlarges it, keeping its aspect ratio and top-left corner;
     * width is capped before height. Example: 100x50 with maxWidth 40 and maxHeight 10 has ratio
     * 0.5, becomes 40x20, then 20x10.
     */
    private void scaleCompoundDrawables() {
        Drawable[] drawables = getCompoundDrawables();
        for (int i = 0; i < drawables.length; i++) {
            Drawable drawable = drawables[i];
            if (drawable != null) {
                Rect rect = drawable.getBounds();
                float ratio = (float) rect.height() / rect.width();
                float newWidth = rect.width();
                float newHeight = rect.height();
                if (maxWidth > 0 && newWidth > maxWidth) {
                    newWidth = maxWidth;
                    newHeight = ratio * maxWidth;
                }
                if (maxHeight > 0 && newHeight > maxHeight) {
                    newWidth = maxHeight / ratio;
                    newHeight = maxHeight;
                }
                if (maxWidth > 0 || maxHeight > 0) {
                    rect.right = rect.left + Math.round(newWidth);
                    rect.bottom = rect.top + Math.round(newHeight);
                    drawable.setBounds(rect);
                }
            }
        }
        // Setting the drawables again makes the view recompute its layout for the new bounds.
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.TextViewPlus);
        String font = ta.getString(StyleableIds.TextViewPlus_customFont);
        // fontType is consulted only when no customFont is given.
        if (null == font) {
            font = "fonts/Apercu-Regular.otf";
        }
        setFontFromAsset(font);

        if (font.equals("fonts/Apercu-Regular.otf")) {
            // The default 2 maps to the regular face like 0; values outside 0 to 3 keep the face
            // already set.
            int type = ta.getInt(StyleableIds.TextViewPlus_fontType, 2);
            switch (type) {
                case 0: {
                    setFontFromAsset("fonts/Apercu-Regular.otf");
                    break;
                }
                case 1: {
                    setFontFromAsset("fonts/Apercu-Medium.otf");
                    break;
                }
                case 2: {
                    setFontFromAsset("fonts/Apercu-Regular.otf");
                    break;
                }
                case 3: {
                    setFontFromAsset("fonts/Apercu-Bold.otf");
                    break;
                }
            }
        }

        // Applied last, so it overrides customFont and fontType; the default -1 matches no case.
        // Example: fontType 3 then fontWeight 1 ends on the medium face.
        int textSize = ta.getInt(StyleableIds.TextViewPlus_fontWeight, -1);
        switch (textSize) {
            case 0: {
                setFontFromAsset("fonts/Apercu-Regular.otf");
                break;
            }
            case 1: {
                setFontFromAsset("fonts/Apercu-Medium.otf");
                break;
            }
            case 2: {
                setFontFromAsset("fonts/Apercu-Bold.otf");
                break;
            }
        }
        maxWidth = ta.getDimensionPixelSize(StyleableIds.TextViewPlus_drawableMaxWidth, -1);
        maxHeight = ta.getDimensionPixelSize(StyleableIds.TextViewPlus_drawableMaxHeight, -1);
        startColor = ta.getColor(StyleableIds.TextViewPlus_gradientStartColor, startColor);
        endColor = ta.getColor(StyleableIds.TextViewPlus_gradientEndColor, endColor);
        gradientAngle = ta.getFloat(StyleableIds.TextViewPlus_gradientAngle, gradientAngle);
        // Both colors default to the field value 0, so a missing color, or one equal to 0,
        // disables the gradient.
        gradientPending = startColor != 0 && endColor != 0;

        final String htmlText = ta.getString(StyleableIds.TextViewPlus_htmlText);
        if (htmlText != null) {
            final CharSequence text = HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY);
            setText(text);
        }

        ta.recycle();

        // Any scaling during super construction saw both caps at 0 and changed nothing, so
        // drawables from XML are scaled here.
        if (maxWidth > 0 || maxHeight > 0) {
            scaleCompoundDrawables();
        }
    }

    /**
     * Runs a gradient through the view center at angle degrees, with y pointing down, out to where
     * it first meets an edge: dx is 1 or -1 (negative past 180 degrees), dy is tan(angle), and
     * dist takes the smaller of half-height/dy and half-width/dx by magnitude. Example: 200x100 at
     * 45 degrees gives dist 50 and a line from (50,0) to (150,100).
     */
    private LinearGradient createGradient(int width, int height, float angle, int startColor, int endColor) {
        double rad = Math.toRadians(angle);
        double tan = Math.tan(rad);
        double dx, dy;
        if (tan == Float.POSITIVE_INFINITY) {
            dx = 0;
            dy = 1;
        } else if (tan == Float.NEGATIVE_INFINITY) {
            dx = 0;
            dy = -1;
        } else {
            if (rad > Math.PI) {
                dx = -1;
            } else {
                dx = 1;
            }
            dy = tan;
        }

        double dist;
        int x = width / 2;
        int y = height / 2;
        if (dx == 0) {
            dist = y / dy;
        } else if (dy == 0) {
            dist = x / dx;
        } else {
            dist = y / dy;
            double d2 = x / dx;
            if (Math.abs(d2) < Math.abs(dist)) {
                dist = d2;
            }
        }
        double shiftX = dx * dist;
        double shiftY = dy * dist;

        return new LinearGradient((int)(x - shiftX), (int)(y - shiftY), (int)(x + shiftX), (int)(y + shiftY), startColor, endColor, Shader.TileMode.CLAMP);
    }

    /**
     * Reads the shared cache but never fills it; a miss creates a new typeface from the
     * application's assets on each call, without catching errors.
     */
    public static Typeface loadTypeface(String asset) {
        Typeface typeface = fontCache.get(asset);
        if (typeface == null) {
            return Typeface.createFromAsset(App.getAppContext().getAssets(), asset);
        } else {
            return typeface;
        }
    }

    public boolean isTextEmpty() {
        return TextUtils.isEmpty(getText());
    }

    /**
     * Returns false and leaves the typeface unchanged in layout preview, for a null path, or when
     * loading fails, which is logged.
     */
    public boolean setFontFromAsset(String font) {
        if (isInEditMode()) {
            return false;
        }

        if (font == null) {
            return false;
        }
        Typeface typeface;
        if ((typeface = fontCache.get(font)) == null) {
            try {
                typeface = Typeface.createFromAsset(this.getContext().getAssets(), font);
                fontCache.put(font, typeface);
            } catch (Exception e) {
                TvLogger.logWarning("TextViewPlus", "Could not get typeface: " + font + ", Error: " + e.getMessage());
                e.printStackTrace();
                return false;
            }
        }

        setTypeface(typeface);
        return true;
    }

    /**
     * Takes the single-line pixel width of the whole text, integer-divides it by the measured
     * width and adds one. Example: 450 px of text in a 200 px view gives 2, so 3; narrower text
     * gives 1.
     */
    public int getMaxLineCount() {
        Rect bounds = new Rect();
        Paint textPaint = new Paint();
        textPaint.setTextSize(getTextSize());
        textPaint.setTypeface(getTypeface());
        textPaint.getTextBounds(getText().toString(), 0, getText().length(), bounds);

        int finalLinesCount;
        int linesCount = bounds.width();
        try {
            // A measured width of 0 throws ArithmeticException and moves to the fallback.
            linesCount = linesCount / getMeasuredWidth();
        } catch (Exception ex) {
            try {
                linesCount = linesCount / getWidth() == 0 ? 1 : getWidth();
            } catch (ArithmeticException mEx) {
                linesCount = 1;
            }
        }

        if (linesCount == 0) {
            finalLinesCount = 1;
        } else {
            finalLinesCount = linesCount + 1;
        }
        return finalLinesCount;
    }

    @Override
    public void onFocusChanged(View view, CharSequence text, boolean b, int i, Rect rect) {
    }

    @Override
    public CharSequence getTransformation(CharSequence charSequence, View view) {
        // Uses the locale of the view's configuration; null or empty text is returned as is.
        if (!TextUtils.isEmpty(charSequence)) {
            return charSequence
                    .toString().toUpperCase(
                            view.getContext().getResources().getConfiguration().locale);
        }
        return charSequence;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Later size changes do not rebuild the shader, since only init sets the flag.
        if (gradientPending) {
            gradientPending = false;
            getPaint().setShader(createGradient(getMeasuredWidth(), getMeasuredHeight(), gradientAngle, startColor, endColor));
        }
        super.onDraw(canvas);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // Intrinsic bounds are set first, then capped by the limits read in init.
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        scaleCompoundDrawables();
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        scaleCompoundDrawables();
    }

    /**
     * Raw pixels, not scaled by density or the user's font scale.
     */
    public void setTextSizePx(int sizePx) {
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
    }
}
