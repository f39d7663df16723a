/*
 * Decodes an SVG stream into a BitmapDrawable: AndroidSVG parses it, it is drawn once at the
 * density of the given Resources, and the bitmap is wrapped. Construction through create or
 * fromResources fails at once with IllegalStateException when SvgAvailability.isAvailable()
 * returns false. decode turns parse errors into IllegalStateException and sizes the bitmap as the
 * document size times the density.
 */
package app.svg;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.InputStream;
import java.util.Collection;
import java.util.Collections;

import media.DrawableDecoder;

/**
 * A {@link DrawableDecoder} that decodes SVG input into
 * {@link Drawable}s.
 */
public class SvgDecoder extends DrawableDecoder {

    private final Resources resources;

    SvgDecoder(Resources resources) {
        this.resources = resources;
        checkDependencies();
    }

    /**
     * Uses the system Resources, so the scale comes from the system display metrics, not from any
     * app context.
     */
    public static SvgDecoder create() {
        return fromResources(Resources.getSystem());
    }

    public static SvgDecoder fromResources(Resources resources) {
        return new SvgDecoder(resources);
    }

    private static void checkDependencies() {
        if (!SvgAvailability.isAvailable()) {
            throw new IllegalStateException(SvgAvailability.unavailableMessage());
        }
    }

    @Override
    public Drawable decode(String id, InputStream inputStream) {
        SVG svg;
        try {
             svg= SVG.getFromInputStream(inputStream);
        } catch (SVGParseException e) {
            throw new IllegalStateException("Exception decoding SVG", e);
        }

        float width = svg.getDocumentWidth();
        float height = svg.getDocumentHeight();

        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        float screenDensityScale = displayMetrics.density;

        // Adding 0.5 before the cast rounds to the nearest pixel: a width of 3 units at density
        // 1.5 gives 4.5 + 0.5 = 5 pixels. A result of 0 makes Bitmap.createBitmap throw
        // IllegalArgumentException.
        int widthInPixels = (int) ((width * screenDensityScale) + .5f);
        int heightInPixels = (int) ((height * screenDensityScale) + .5f);

        Bitmap bitmap =
                Bitmap.createBitmap(
                        widthInPixels,
                        heightInPixels,
                        Bitmap.Config.ARGB_4444);

        Canvas canvas = new Canvas(bitmap);
        // The scale lets the SVG draw in its own document units while still filling the
        // density-sized bitmap.
        canvas.scale(screenDensityScale, screenDensityScale);

        svg.renderToCanvas(canvas);

        return new BitmapDrawable(resources, bitmap);
    }

    @Override
    public Collection<String> getSupportedMimeTypes() {
        return Collections.singleton("image/svg+xml");
    }
}
