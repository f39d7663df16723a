/*
 * Binds an image-with-title item whose root must be a RelativeLayout. bind finds the title and
 * then the image by id, and builds the binding only when both are found. If either is null, it
 * throws a NullPointerException carrying that view's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;
import com.torlatra.app.ViewIds;
import com.torlatra.app.ui.widgets.TextViewPlus;
import util.ViewFinder;

public final class ImageTextBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final TextViewPlus title;

    @NonNull
    public final ShapeableImageView image;

    private ImageTextBinding(@NonNull final RelativeLayout root,
                             @NonNull final TextViewPlus title,
                             @NonNull final ShapeableImageView image) {
        this.root = root;
        this.title = title;
        this.image = image;
    }

    /**
     * The title is checked before the image, so when both are absent only the title's id appears
     * in the error.
     */
    @NonNull
    public static ImageTextBinding bind(@NonNull final View rootView) {
        // A missing child view leaves the block with its id kept for the error below.
        int id;
        missingId: {
            id = ViewIds.imageTitle;
            final TextViewPlus title = ViewFinder.find(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ViewIds.image;
            final ShapeableImageView image = ViewFinder.find(rootView, id);
            if (image == null) {
                break missingId;
            }

            // The RelativeLayout cast comes last and throws ClassCastException for any other root
            // type, once both children have been found.
            return new ImageTextBinding((RelativeLayout) rootView, title, image);
        }
        // Resolves the failing id to its package:type/entry name for the exception message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
