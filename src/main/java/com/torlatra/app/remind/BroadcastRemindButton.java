/*
 * Draws a reminder icon centred in a plain View and, when tapped, opens a RemindOptionsSheet for
 * the bound broadcast. bind stores the broadcast and calls update, which is also the Observer
 * callback from RemindManager2 while the view is attached; update picks the interval icon or the
 * default one and requests a redraw, and onDraw tints it with the active or the default filter.
 * The Paint, the default icon and the active filter are static, so all instances share them, and
 * each constructor call reloads the icon and resets the paint's text size and typeface.
 * onSizeChanged widens the tap area through the parent's touch delegate.
 */
package com.torlatra.app.remind;

import app.analytics2.AnalyticsTracker;

import app.reminders.RemindTimes;

import app.util2.ViewUtils;

import snackbar.AppSnackbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.torlatra.app.App;
import com.torlatra.app.ColorIds;
import com.torlatra.app.Dimens;
import com.torlatra.app.DrawableIds;
import com.torlatra.app.StringIds;
import com.torlatra.app.StyleableIds;
import com.torlatra.app.api.v2.TvApiException;
import com.torlatra.app.api.v2.models.Broadcast;
import com.torlatra.app.ui.widgets.TextViewPlus;

import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

import tracking.Analytics;

public class BroadcastRemindButton extends View implements View.OnClickListener, Observer {

    @Inject
    RemindManager2 mRemindManager;
    /**
     * Static, so every constructor call overwrites it for all instances; update falls back to it
     * whenever the broadcast has no reminder.
     */
    private static Bitmap iconBitmap;
    /**
     * Built from this button's hit rect when it is first sized, then reused for its touch
     * delegate.
     */
    private Rect touchRect;
    /**
     * LightingColorFilter multiplies each RGB channel by the given colour and adds 1, so the icon
     * takes on the active colour.
     */
    private static final ColorFilter activeFilter = new LightingColorFilter(ViewUtils.getColorSafe(ColorIds.reminderActive), 1);
    /**
     * One Paint shared by all buttons; onDraw sets its colour filter on every draw, so no instance
     * relies on the filter a previous draw left behind.
     */
    private static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Broadcast broadcast;
    private RemindOptionsSheet reminderDialog;
    /**
     * The bitmap onDraw paints: the default icon, or the interval icon of the current reminder
     * type.
     */
    private Bitmap currentIcon;
    private ColorFilter defaultFilter;
    /**
     * Read only by onDraw's guard, where it lets drawing go ahead regardless of currentIcon.
     */
    private boolean ignoreLoadingIndicator;
    private View.OnClickListener remindClickListener;
    private boolean reminded;
    /**
     * Gates the two analytics calls made when a reminder is set from the sheet.
     */
    public boolean analyticsEnabled = false;
    @Inject
    Analytics mAnalytics;
    @Inject
    AnalyticsTracker mPulse;

    @SuppressWarnings("WeakerAccess")
    public BroadcastRemindButton (Context context, AttributeSet attrs) {
        super(context, attrs);

        // In the layout editor, injection and resource loading are skipped, so mRemindManager and
        // currentIcon stay null there.
        if (!isInEditMode()) {
            App.appComponent(context).inject(this);

            TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.broadcastRemindButton);
            // The colour comes from the view's XML attribute, with the reminderDefault colour
            // resource as the fallback when the attribute is absent.
            int defaultColorAttr = a.getColor(StyleableIds.broadcastRemindButtonDefaultColor, getContext().getResources().getColor(ColorIds.reminderDefault));
            defaultFilter = new LightingColorFilter(defaultColorAttr, 1);
            a.recycle();

            if (defaultColorAttr == -2) {
                throw new IllegalStateException("BroadcastReminderButton missing attributes");
            }

            paint.setTextSize(ViewUtils.getDimensionPixelSize2(Dimens.remindTextSize));
            iconBitmap = BitmapFactory.decodeResource(getResources(), DrawableIds.remindIcon);
            paint.setTypeface(TextViewPlus.loadTypeface("fonts/Apercu-Bold.otf"));

            currentIcon = iconBitmap;
            setOnClickListener(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Null when the view was built in edit mode, because injection is skipped there.
        if (mRemindManager != null) {
            mRemindManager.addObserver(this);
        }
    }

    @Override
    public void onClick(final View v) {
        // Taps on a button that is invisible or gone do nothing.
        if (getVisibility() == View.VISIBLE) {
            if (remindClickListener != null) {
                remindClickListener.onClick(v);
            }

            // The sheet needs a support FragmentManager, so in any other context only
            // remindClickListener is notified.
            if (v.getContext() instanceof AppCompatActivity) {
                reminderDialog = new RemindOptionsSheet();
                reminderDialog.bindBroadcast(broadcast);
                reminderDialog.setReminderListener(new RemindOptionsSheet.ReminderListener() {
                    @Override
                    public void onReminderChanged(int reminderType) {
                        // Each sheet callback casts getContext to Activity to anchor its snackbar.
                        AppSnackbar.make((Activity)getContext(), StringIds.reminderChanged, 0).styled().show();
                    }

                    @Override
                    public void onReminderSet(int reminderType) {
                        if (analyticsEnabled) {
                            mAnalytics.onVideoPlayed(broadcast.getTitle());
                            //pulse tracking event
                            mPulse.trackPlacementClick(broadcast.getTitle(),getResources().getString(StringIds.remindPlacement));
                        }
                        AppSnackbar.make((Activity)getContext(), StringIds.reminderSet, 0).styled().show();
                    }

                    @Override
                    public void onReminderCleared(int reminderType) {
                        AppSnackbar.make((Activity)getContext(), StringIds.reminderCleared, 0).styled().show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof TvApiException) {
                            AppSnackbar.make((Activity)getContext(), ((TvApiException) e).getErrorReason().getResId(), 0).styled().show();
                        }
                    }
                });

                // The broadcast id is the fragment tag, so bind must have run before the first
                // tap.
                reminderDialog.show(((AppCompatActivity) v.getContext()).getSupportFragmentManager(), broadcast.getId());
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (mRemindManager != null) {
            // Stops update calls once the view leaves the window, pairing with the addObserver in
            // onAttachedToWindow.
            mRemindManager.deleteObserver(this);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (currentIcon != null || ignoreLoadingIndicator) {
            if (reminded) {
                paint.setColorFilter(activeFilter);
            } else {
                paint.setColorFilter(defaultFilter);
            }

            // Centring example: a 48 px tall view with a 24 px tall icon gives top = 24 - 12 = 12.
            int top = (getHeight() / 2) - (currentIcon.getHeight() / 2);
            int left = (getWidth() / 2) - (currentIcon.getWidth() / 2);
            canvas.drawBitmap(currentIcon, left, top, paint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Extend touch area beyond the bounds of this view
        if (touchRect == null) {
            // Built once from the first hit rect, so later size changes reuse the original bounds.
            touchRect = new Rect();
            getHitRect(touchRect);

            // 28 dp on every side; at density 2 that is 56 px, so a 40x40 button gets a 152x152
            // touch area.
            int extraSpace = (int)ViewUtils.dpToPx(28);
            touchRect.top -= extraSpace;
            touchRect.bottom += extraSpace;
            touchRect.left -= extraSpace;
            touchRect.right += extraSpace;
        }

        ((View)getParent()).setTouchDelegate(new TouchDelegate(touchRect, this));
    }

    /**
     * Shows the button for this broadcast: the icon and tint follow its reminder state.
     */
    public void bind(Broadcast broadcast) {
        this.broadcast = broadcast;
        // Observable and argument are unused by update, so nulls are passed to refresh the icon at
        // once.
        update(null, null);
    }

    public void setDefaultColor(int color) {
        // Takes effect on the next draw; no invalidate is requested here.
        this.defaultFilter = new LightingColorFilter(color, 1);
    }

    public void setIgnoreLoadingIndicator(boolean ignoreLoadingIndicator) {
        this.ignoreLoadingIndicator = ignoreLoadingIndicator;
    }

    public void setOnRemindClickListener(OnClickListener listener) {
        remindClickListener = listener;
    }

    @Override
    public void update(Observable o, Object arg) {
        // Notifications that arrive before bind are ignored.
        if (broadcast != null) {
            this.reminded = mRemindManager.isReminded(broadcast);

            if (reminded) {
                // The icon depends on the stored reminder type, so changing the interval in the
                // sheet changes the drawn icon.
                currentIcon = RemindTimes.getIntervalIcon(mRemindManager.getRemindType(broadcast));
            } else {
                currentIcon = iconBitmap;
            }

            // Always redraws, even when neither the state nor the icon changed.
            invalidate();
        }
    }
}
