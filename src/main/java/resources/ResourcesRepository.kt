/*
 * Resolves string and drawable ids against the injected Context, so callers need only this object.
 */
package resources

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import javax.inject.Inject

/**
 * The app's strings and drawables by resource id, for the trackers, navigators and views that
 * are handed it instead of a Context.
 */
class ResourcesRepository @Inject constructor(private val context: Context) {

    fun getString(@StringRes id: Int): String = context.getString(id)

    /**
     * ContextCompat uses the theme-aware platform call where one exists; the result is nullable.
     */
    fun getDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(context, id)
}
