/*
 * Stacks drawable resources into a view's background. The new drawable and the current background
 * go into a LayerDrawable with the new one at index 0, which LayerDrawable draws first, beneath
 * the rest. With no background yet, the drawable is set alone. addTextBackground only delegates.
 */
package app.util2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Adds drawable backgrounds to a view. Each added drawable goes under the ones already there, so
 * a border added first stays visible over a fill added after it.
 */
public final class ViewDecorator {

    private ViewDecorator() {
    }

    public static void addBackground(View view, Context context, int drawableResId) {
        Drawable added = ContextCompat.getDrawable(context, drawableResId);
        Drawable current = view.getBackground();
        view.setBackground(current == null ? added : new LayerDrawable(new Drawable[] {added, current}));
    }

    public static void addTextBackground(TextView textView, Context context, int drawableResId) {
        addBackground(textView, context, drawableResId);
    }
}
