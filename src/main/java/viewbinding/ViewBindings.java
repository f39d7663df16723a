package viewbinding;

import android.view.View;

import androidx.annotation.IdRes;

import butterknife.internal.Utils;

/**
 * View lookups of the checked-in ButterKnife *_ViewBinding classes, on ButterKnife's runtime. The
 * required forms, findView and findViewAsType among them, fail with the bound field named in
 * {@code who} when the view is missing or of another type.
 */
public final class ViewBindings {

    private ViewBindings() {
    }

    public static View findView(View source, @IdRes int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T findViewAsType(View source, @IdRes int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static View findRequiredView(View source, @IdRes int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T findRequiredViewAsType(View source, @IdRes int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T findOptionalViewAsType(View source, @IdRes int id, String who, Class<T> cls) {
        return Utils.findOptionalViewAsType(source, id, who, cls);
    }

    public static <T> T castView(View view, @IdRes int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }
}
