/*
 * Binds a settings row with a ConstraintLayout root holding a switch, three ShapeableImageViews
 * and a label. bind looks the five children up in order and stops at the first one not found,
 * throwing a NullPointerException with its resource name. The third image is found by the
 * thumbnail id and is stored in the moreOptions field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.torlatra.app.ViewIds;
import com.torlatra.app.ui.widgets.TextViewPlus;
import util.ViewFinder;

public final class SettingsSwitchBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final SwitchMaterial toggle;

    @NonNull
    public final ShapeableImageView primaryIcon;

    @NonNull
    public final ShapeableImageView secondaryIcon;

    /**
     * Filled from the constructor's tertiaryIcon parameter, which bind obtains by looking up
     * ViewIds.thumbnail.
     */
    @NonNull
    public final ShapeableImageView moreOptions;

    @NonNull
    public final TextViewPlus label;

    private SettingsSwitchBinding(@NonNull final ConstraintLayout root,
                                  @NonNull final SwitchMaterial toggle,
                                  @NonNull final ShapeableImageView primaryIcon,
                                  @NonNull final ShapeableImageView secondaryIcon,
                                  @NonNull final ShapeableImageView tertiaryIcon,
                                  @NonNull final TextViewPlus label) {
        this.root = root;
        this.toggle = toggle;
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.moreOptions = tertiaryIcon;
        this.label = label;
    }

    /**
     * Order: toggle, primary icon, secondary icon, the view behind ViewIds.thumbnail, label. The
     * first null among these decides the id in the error.
     */
    @NonNull
    public static SettingsSwitchBinding bind(@NonNull final View rootView) {
        // A missing child view leaves the block with its id kept for the error below.
        int id;
        missingId: {
            id = ViewIds.toggle;
            final SwitchMaterial toggle = ViewFinder.find(rootView, id);
            if (toggle == null) {
                break missingId;
            }

            id = ViewIds.primaryIcon;
            final ShapeableImageView primaryIcon = ViewFinder.find(rootView, id);
            if (primaryIcon == null) {
                break missingId;
            }

            id = ViewIds.secondaryIcon;
            final ShapeableImageView secondaryIcon = ViewFinder.find(rootView, id);
            if (secondaryIcon == null) {
                break missingId;
            }

            // This lookup uses ViewIds.thumbnail, so a missing moreOptions view is reported under
            // that resource name.
            id = ViewIds.thumbnail;
            final ShapeableImageView tertiaryIcon = ViewFinder.find(rootView, id);
            if (tertiaryIcon == null) {
                break missingId;
            }

            id = ViewIds.switchLabel;
            final TextViewPlus label = ViewFinder.find(rootView, id);
            if (label == null) {
                break missingId;
            }

            // The ConstraintLayout cast is checked last, after all five children were found.
            return new SettingsSwitchBinding((ConstraintLayout) rootView, toggle, primaryIcon, secondaryIcon, tertiaryIcon, label);
        }
        // Resolves the failing id into its package:type/entry name for the exception message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
