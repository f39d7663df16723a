/*
 * Static helpers for Android views and resources: dp conversion, bar, keyboard and display sizes,
 * dialog setup, label text, a drawable cache and one-shot layout callbacks. Most resource lookups
 * go through App.getAppContext() and return a fixed fallback when it is null. getDrawable also
 * falls back to the context stored by init or setAppContext, so that call has to come first.
 * getDrawable keeps loaded drawables in a static cache of soft references keyed by resource id.
 */
package app.util2;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.torlatra.app.App;
import com.torlatra.app.AttrIds;
import com.torlatra.app.Dimens;
import com.torlatra.app.DeviceUtils;
import com.torlatra.app.StringIds;

import java.lang.ref.SoftReference;
import java.text.Normalizer;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ViewUtils {
  private static final AtomicInteger idCounter = new AtomicInteger(1);
  /**
   * Created on the first getDrawable call. Soft references let the garbage collector drop
   * drawables under memory pressure, after which they are reloaded.
   */
  private static SparseArray<SoftReference<Drawable>> drawableCache;
  /**
   * Fallback for getDrawable when App.getAppContext() returns null.
   */
  private static Context appContext;

  public static float dpToPx(float dp) {
    // Uses the system display density, with 160 dpi as 1x: at 480 dpi, 56 dp gives 168 px.
    return dp * (Resources.getSystem().getDisplayMetrics().densityDpi / 160f);
  }

  @SuppressWarnings("ResourceType")
  /** The height the view takes at its current width, with no limit on its height. */
  public static int measureHeight(View view) {
    // Exact current width and an unspecified height. Before layout getWidth() is 0, so the view is
    // then measured at zero width.
    view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    return view.getMeasuredHeight();
  }

  public static int getActionBarHeight() {
    // Reads the theme's action bar size from the application context, using 56 dp when the
    // attribute has no value. recycle returns the TypedArray to the framework, so the array must
    // not be read after it.
    final TypedArray styledAttributes =
        App.getAppContext()
            .getTheme()
            .obtainStyledAttributes(
                new int[] {
                  AttrIds.actionBarSize
                });
    final int actionBarSize =
        styledAttributes.getDimensionPixelSize(0, (int) dpToPx(56f));
    styledAttributes.recycle();
    return actionBarSize;
  }

  public static int getColorSafe(int id) {
    if (App.getAppContext() != null) {
      return App.getAppContext().getResources().getColor(id);
    } else {
      // Magenta marks a color requested before the app context exists.
      return Color.MAGENTA;
    }
  }

  public static int getDisplayHeight(Display dsp) {
    Point size = new Point();
    dsp.getSize(size);
    return size.y;
  }

  public static int getDisplayWidth(Display dsp) {
    Point size = new Point();
    dsp.getSize(size);
    return size.x;
  }

  public static int getDimensionPixelSize2(@DimenRes int id) {
    if (App.getAppContext() != null) {
      return App.getAppContext().getResources().getDimensionPixelSize(id);
    } else {
      // Raw 50 pixels, not scaled for density.
      return 50;
    }
  }

  public static int getKeyboardHeight(final Window window) {

    final Rect r = new Rect();
    final Rect r2 = new Rect();

    window.getDecorView().getGlobalVisibleRect(r);
    window.getDecorView().getWindowVisibleDisplayFrame(r2);

    // Compares the space hidden above the visible frame with the space hidden below it and returns
    // the larger. For a decor from 0 to 2000 and a visible frame from 0 to 1200, that is 0 above
    // and 800 below, so 800.
    int height = r2.top - r.top;
    int result = r.bottom - r2.bottom;

    if (result > height) {
      return result;
    } else {
      return height;
    }
  }

  public static ProgressDialog createLoadingDialog(Context mContext) {

    // Set up but not shown; the caller shows and dismisses it, and the back key cannot cancel it.
    final ProgressDialog progressDialog = new ProgressDialog(mContext);
    progressDialog.setMessage(App.getFormattedString(StringIds.loading));
    progressDialog.setIndeterminate(true);
    progressDialog.setCancelable(false);

    return progressDialog;
  }

  public static String capitalize(final String value) {
    // An empty value throws StringIndexOutOfBoundsException and null throws NullPointerException.
    return value.substring(0, 1).toUpperCase() + value.substring(1);
  }

  public static String keyWithBundleHash(String key, Bundle bundle) {
    // Adds the hash codes of all non-null values, ignoring keys and order, with int overflow
    // wrapping. Key list with values hashing to 3 and 4 gives list7, and a null bundle gives the
    // key plus 0.
    int hash = 0;

    if (bundle != null) {
      for (String keyInner : bundle.keySet()) {
        Object objectValue = bundle.get(keyInner);

        if (objectValue != null) {
          hash += objectValue.hashCode();
        }
      }
    }

    return key + hash;
  }

  public static int getToolbarHeight() {
    return getDimensionPixelSize2(Dimens.toolbarHeight);
  }

  public static FragmentActivity asFragmentActivity(Context context) {
    // Unwraps ContextWrapper layers until a FragmentActivity is found; any other context, or null,
    // gives null.
    if (context == null) {
      return null;
    } else if (context instanceof FragmentActivity) {
      return (FragmentActivity) context;
    } else if (context instanceof ContextWrapper) {
      return asFragmentActivity(((ContextWrapper) context).getBaseContext());
    }
    return null;
  }

  // Replaces only the last occurrence of target within content.
  public static String replaceLast(String content, String target, String replacement) {
    String returnString;
    int pos = content.lastIndexOf(target);
    if (pos > -1) {
      returnString =
          content.substring(0, pos)
              + replacement
              + content.substring(pos + target.length(), content.length());
    } else {
      returnString = content;
    }
    return returnString;
  }

  public static String joinWithAnd(List<String> data) {
    // Only the last separator is swapped. Items a, b, c join to "a, b, c", and the final ", "
    // becomes the andWord text between spaces before c. One item or none is returned as joined.
    final String mergedString = TextUtils.join(", ", data);
    if (data.size() > 1) {
      return replaceLast(mergedString, ", ", " " + App.getFormattedString(StringIds.andWord) + " ");
    } else {
      return mergedString;
    }
  }

  public static String firstChar(String channelName) {
    // An empty name comes back empty; null throws.
    return channelName.length() > 0 ? channelName.substring(0, 1) : channelName;
  }

  public static void hideKeyboard(Activity activity) {
    // Does nothing when no view in the activity has focus, since the window token comes from the
    // focused view.
    View view = activity.getCurrentFocus();
    if (view != null) {
      InputMethodManager imm =
          (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }

  public static void hideKeyboard(View view) {
    InputMethodManager imm =
        (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
  }

  public static void showDialogWithWidth(Dialog dialog, int width) {
    // Shows the dialog first. Then, only when DeviceUtils.isTabletOrPhone() is true, sets the
    // window width from width read as dp.
    dialog.show();
    if (DeviceUtils.isTabletOrPhone()) {
      WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
      params.width = (int) ViewUtils.dpToPx(width);
      dialog.getWindow().setAttributes(params);
    }
  }

  public static String toSlug(String input) {
    // Lower-cases in the default locale, maps å and ä to a and ö to o, then drops spaces and every
    // character outside A-Z, a-z, 0-9 and hyphen. For example, Små Öar gives smaoar, and é is
    // dropped.
    return input
        .toLowerCase()
        .replace('\u00e5', 'a')
        .replace('\u00e4', 'a')
        .replace('\u00f6', 'o')
        .replaceAll(" ", "")
        .replaceAll("[^A-Za-z0-9-]", "");
  }

  public static Drawable getDrawable(final int id) {
    // Prefers the App context and falls back to the one set by init.
    Context context = App.getAppContext() != null ? App.getAppContext() : appContext;

    if (drawableCache == null) {
      drawableCache = new SparseArray<>();
    }

    SoftReference<Drawable> drawableHolder = drawableCache.get(id);
    Drawable drawable = null;

    if (drawableHolder != null) {
      drawable = drawableHolder.get();
    }

    // A cleared soft reference counts as a miss and the drawable is loaded again. Callers get the
    // same Drawable instance while it stays cached.
    if (drawable == null) {
      // On any exception nothing is cached, so the next call tries again.
      try {
        drawable = ContextCompat.getDrawable(context, id);
        drawableCache.put(id, new SoftReference<>(drawable));
      } catch (Exception e) {
        // Drawable could not be loaded; null is returned
      }
    }

    return drawable;
  }

  public static void setAppContext(Context context) {
    appContext = context;
  }

  /** The form App.onCreate calls at start. */
  public static void init(Context context) {
    setAppContext(context);
  }

  public static void setViewX(View view, int x) {
    view.setX(x);
  }

  public static void setViewAlpha(final View view, final float alpha) {
    if (view == null) return;
    view.setAlpha(alpha);
  }

  public static int getStatusBarHeight() {
    int result = 0;
    Resources res = Resources.getSystem();
    // Looks the framework dimen up by name in system resources; the result is 0 when it does not
    // exist.
    int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
    if (resourceId > 0) {
      result = res.getDimensionPixelSize(resourceId);
    }
    return result;
  }

  /** The height of the system navigation bar, 0 where the framework has none. */
  public static int getNavigationBarHeight(Context context) {
    Resources res = context.getResources();
    int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
    return resourceId > 0 ? res.getDimensionPixelSize(resourceId) : 0;
  }

  public static void removeGlobalLayoutListener(
      final View view, ViewTreeObserver.OnGlobalLayoutListener mListener) {

    view.getViewTreeObserver().removeOnGlobalLayoutListener(mListener);
  }

  public static void onNextLayout(final View view, final Runnable action) {
    if (view == null) return;

    // The listener removes itself before running action, so action runs once even if it causes
    // another layout pass.
    view.getViewTreeObserver()
        .addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
              @Override
              public void onGlobalLayout() {

                removeGlobalLayoutListener(view, this);
                action.run();
              }
            });
  }

  /** The nearest ancestor group, starting at parent, whose id is id; null when none has it. */
  public static ViewGroup findParentWithId(ViewParent parent, int id) {
    while (parent instanceof ViewGroup) {
      if (((ViewGroup) parent).getId() == id) {
        return (ViewGroup) parent;
      }
      parent = parent.getParent();
    }
    return null;
  }

  /** How far the window's content starts below its top (its title or action bar). */
  public static int getWindowDecorOffset(Window window) {
    View content = window.findViewById(Window.ID_ANDROID_CONTENT);
    return content == null ? 0 : content.getTop();
  }

  /** The text in composed Unicode form, so the same letters written either way compare equal. */
  public static String normalizeText(String text) {
    return Normalizer.normalize(text, Normalizer.Form.NFC);
  }

  /** Shows the dialog on the main thread after delayMillis. */
  public static void showDelayed(final Dialog dialog, long delayMillis) {
    // Posts to the main looper, so it can be called from any thread. No handle is kept, so the
    // post cannot be cancelled.
    new Handler(Looper.getMainLooper()).postDelayed(dialog::show, delayMillis);
  }
}
