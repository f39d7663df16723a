/*
 * Wraps a layout whose root is a single ImageView, so root and playProviderIcon are one object;
 * bind null-checks before casting.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

public final class ImageOnlyBinding {
    private final ImageView root;

    public final ImageView playProviderIcon;

    private ImageOnlyBinding(ImageView root, ImageView image) {
        this.root = root;
        this.playProviderIcon = image;
    }

    public ImageView getRoot() {
        return root;
    }

    public static ImageOnlyBinding bind(View rootView) {
        // Casting null would succeed, so this check is what stops a binding of nulls.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        ImageView image = (ImageView) rootView;

        return new ImageOnlyBinding((ImageView) rootView, image);
    }
}
