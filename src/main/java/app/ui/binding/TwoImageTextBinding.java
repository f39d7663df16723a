/*
 * Binds two ImageViews and a TextView title that the twoImageText layout adds directly into a
 * parent supplied by the caller. inflate needs that parent, attaches the layout to it and binds
 * parent, so rootView is the container passed in. bind on its own accepts any view that already
 * holds these children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import util.ViewFinder;

import com.torlatra.app.LayoutIds;
import com.torlatra.app.ViewIds;

public final class TwoImageTextBinding {
    private final View rootView;

    public final ImageView firstImage;

    public final ImageView secondImage;

    public final TextView title;

    private TwoImageTextBinding(View rootView, ImageView firstImage, ImageView secondImage, TextView title) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.title = title;
    }

    public static TwoImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        } else {
            inflater.inflate(LayoutIds.twoImageText, parent);
            // bind receives parent, not the inflated layout, because the inflate call above
            // attached the children to parent.
            return bind(parent);
        }
    }

    public static TwoImageTextBinding bind(View view) {
        var id = ViewIds.firstImage;
        ImageView firstImage = (ImageView) ViewFinder.find(view, id);
        if (firstImage != null) {
            id = ViewIds.secondImage;
            ImageView secondImage = (ImageView) ViewFinder.find(view, id);
            if (secondImage != null) {
                id = ViewIds.title;
                TextView title = (TextView) ViewFinder.find(view, id);
                if (title != null) {
                    return new TwoImageTextBinding(view, firstImage, secondImage, title);
                }
            }
        }

        // Lookups run first image, second image, then title, and id changes before each, so the
        // message names the first one missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
