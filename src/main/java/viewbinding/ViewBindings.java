/*
 * Static pass-throughs from the binding classes to Butterknife's Utils; the who string appears
 * only in Butterknife's failure messages.
 */
package viewbinding;

import android.view.View;
import androidx.annotation.IdRes;
import butterknife.internal.Utils;

/**
 * The view look-ups of the checked-in view bindings (the *_ViewBinding classes): each one finds a
 * view by id in the bound view, the required ones failing with the field's name when it is
 * missing. Butterknife's runtime does the work.
 */
public final class ViewBindings {
    private ViewBindings() {
    }

    /**
     * Throws an IllegalStateException naming who and the id when no view has that id.
     */
    public static View findRequiredView(View source, @IdRes int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    /**
     * Also casts to cls, and a view of another type fails with an IllegalStateException as well.
     */
    public static <T> T findRequiredViewAsType(View source, @IdRes int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    /**
     * The same call as findRequiredView under a second name.
     */
    public static View requireView(View source, @IdRes int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    /**
     * The same call as findRequiredViewAsType under a second name.
     */
    public static <T> T requireViewOfType(View source, @IdRes int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    /**
     * A plain findViewById: a missing view gives null, and who is not used.
     */
    public static View findView(View source, @IdRes int id, String who) {
        return source.findViewById(id);
    }

    /**
     * The same call as findOptionalViewAsType: null when the id is missing, otherwise the view
     * cast to cls.
     */
    public static <T> T findViewAsType(View source, @IdRes int id, String who, Class<T> cls) {
        return Utils.findOptionalViewAsType(source, id, who, cls);
    }

    public static <T> T findOptionalViewAsType(View source, @IdRes int id, String who, Class<T> cls) {
        return Utils.findOptionalViewAsType(source, id, who, cls);
    }

    /**
     * Casts a view that was already found, failing with who in the message when it is not a cls.
     */
    public static <T> T castView(View view, @IdRes int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }
}
