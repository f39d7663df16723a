/*
 * Keeps the day the user has picked in static state shared by every instance, and shows a popup
 * for choosing it. buildDays fills a shared list of fifteen DayItem entries centred on today.
 * selectDay stores the picked date and position. The stored date counts only for thirty minutes,
 * after which readers get today's label again. createDayIcon draws the current choice as a small
 * bitmap for a menu item. An instance toggles the chooser popup through PopupBuilder under the
 * "day_chooser" tag and forwards date changes from the pager to its own listener.
 */
package daychooser;

import app.analytics2.AnalyticsTracker;
import app.popup.PopupBuilder;
import app.ui.webview.PagerListener;
import app.util2.DateFormatter2;
import app.util2.DateUtils;
import app.util2.Logger;
import app.util2.ViewUtils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.torlatra.app.App;
import com.torlatra.app.ColorIds;
import com.torlatra.app.Dimens;
import com.torlatra.app.StringIds;
import com.torlatra.app.ui.widgets.TextViewPlus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import tracking.Analytics;

public class DateManager implements PagerListener.Listener {
	/**
	 * How long a selection lasts. Once more than thirty minutes have passed since it was stored,
	 * isSelectionExpired reports true and getSelectedDate falls back to today's label.
	 */
	private static final long timeoutMillis = TimeUnit.MINUTES.toMillis(30);
	/**
	 * A single list shared by all instances. buildDays clears and refills it in place, so anyone
	 * holding the returned reference sees the rebuilt contents.
	 */
	private static final List<DayItem> days = new ArrayList<>();

	/**
	 * The default of 7 matches today's index in the list buildDays makes, which runs from seven
	 * days before today (index 0) to seven days after (index 14).
	 */
	private static int selectedPosition = 7;
	/**
	 * Zero means nothing is selected. isSelectionExpired treats zero as expired, so
	 * getSelectedDate then returns today's label.
	 */
	private static long selectedTimeMillis = 0;

	private static String selectedDate;

	private final Analytics config;
	private final AnalyticsTracker host;
	private final FragmentActivity activity;
	private final PagerListener builder;

	private PagerListener.Listener listener;

	public DateManager(FragmentActivity activity, Analytics config, AnalyticsTracker host) {
		this.activity = activity;
		this.config = config;
		this.host = host;

		this.builder = PagerListener.create();
	}

	/**
	 * Draws a 28dp square bitmap with two centred lines. The top line is the weekday cut to three
	 * upper-case letters at 10dp. The bottom line is the day of month at 14dp, drawn at twice the
	 * text height. Any exception is logged together with the selection state and recorded. The
	 * method then draws the two fallback strings at 12dp instead, so a drawable is still returned.
	 */
	public static Drawable createDayIcon() {
		try {
			String selectedDate = getSelectedDate();
			String dayOfWeek = DateFormatter2.friendlyDayFromDate(selectedDate, false);

			if (dayOfWeek.length() >= 3) {
				dayOfWeek = dayOfWeek.substring(0, 3);
			}

			dayOfWeek = dayOfWeek.toUpperCase();

			// The method expects a yyyy-MM-dd string. When the string is shorter and the day part
			// has one digit, the stored date is rewritten with a zero-padded day.
			if (selectedDate.length() < 10) { // day of month without a leading zero
				Logger.logError("DateManager", "Selected is too short");
				Logger.logError("DateManager", "Selected date: " + selectedDate);
				Logger.logError("DateManager", "Selected locale: " + Locale.getDefault());

				String[] parts = TextUtils.split(selectedDate, "-");

				if (parts.length == 3 && parts[2].length() == 1) {
					setSelectedDate(parts[0] + "-" + parts[1] + "-0" + parts[2]);
				}
			}

			// Characters 8 and 9 of a yyyy-MM-dd string are the day of month. A leading zero is
			// dropped next, so a day part of 05 is drawn as 5.
			String dayOfMonth = selectedDate.substring(8, 10);

			if (dayOfMonth.indexOf("0") == 0) {
				dayOfMonth = dayOfMonth.substring(1);
			}

			final int widthAndHeight = (int) ViewUtils.dpToPx(28.0F);
			final Bitmap myBitmap = Bitmap.createBitmap(widthAndHeight, widthAndHeight, Bitmap.Config.ARGB_8888);
			final Canvas myCanvas = new Canvas(myBitmap);
			final Paint paint = new Paint();

			paint.setTextAlign(Paint.Align.CENTER);
			paint.setAntiAlias(true);
			paint.setColor(ViewUtils.getColorSafe(ColorIds.dayIconText));
			paint.setTextSize(ViewUtils.dpToPx(10));
			paint.setTypeface(TextViewPlus.loadTypeface("fonts/Apercu-Bold.otf"));

			// Get height of text to move.
			final Paint.FontMetrics fontMetrics = paint.getFontMetrics();
			// The line height includes leading, so the first baseline sits one full line down from
			// the top and the second sits two lines down.
			final float textHeight = (fontMetrics.descent - fontMetrics.ascent) + fontMetrics.leading;

			myCanvas.drawText(dayOfWeek, widthAndHeight / 2, textHeight, paint);

			paint.setTextSize(ViewUtils.dpToPx(14));

			myCanvas.drawText(dayOfMonth, widthAndHeight / 2, textHeight * 2, paint);

			return new BitmapDrawable(App.getAppContext().getResources(), myBitmap);
		} catch (Exception e) {
			Logger.logError("DateManager", "Selected date: " + getSelectedDate());
			Logger.logError("DateManager", "Selected friendly date: " + getSelectedFriendlyDate());
			Logger.logError("DateManager", "Selected date position: " + selectedPosition);
			Logger.recordException(e);
		}

		final int widthAndHeight = (int) ViewUtils.dpToPx(28.0F);
		final Bitmap myBitmap = Bitmap.createBitmap(widthAndHeight, widthAndHeight, Bitmap.Config.ARGB_8888);
		final Canvas myCanvas = new Canvas(myBitmap);
		final Paint paint = new Paint();

		paint.setTextAlign(Paint.Align.CENTER);
		paint.setAntiAlias(true);
		paint.setColor(ViewUtils.getColorSafe(ColorIds.dayIconText));
		paint.setTextSize(ViewUtils.dpToPx(12));
		paint.setTypeface(TextViewPlus.loadTypeface("fonts/Apercu-Bold.otf"));

		myCanvas.drawText(App.getAppContext().getString(StringIds.dayIconFallbackTop), widthAndHeight / 2, paint.getTextSize(), paint);
		myCanvas.drawText(App.getAppContext().getString(StringIds.dayIconFallbackBottom), widthAndHeight / 2, paint.getTextSize() * 2, paint);

		return new BitmapDrawable(App.getAppContext().getResources(), myBitmap);
	}

	/**
	 * Stores the item's date and position and then relabels that item with the friendly form of
	 * the selected date. The position is recorded together with the date.
	 */
	public static void selectDay(int position) {
		if (getDay(position) != null) {
			setSelectedDate(getDay(position).getDate());
			selectedPosition = position;

			getDay(position).setLabel(getSelectedFriendlyDate());
		}
	}

	/**
	 * A null date, or one equal to today's label, clears the selection by storing null with time
	 * zero. Any other date is stored with the current time, which starts the thirty-minute
	 * timeout.
	 */
	public static void setSelectedDate(String selectedDate) {
		if (selectedDate != null && !selectedDate.equals(DateFormatter2.getTodayLabel())) {
			DateManager.selectedDate = selectedDate;
			selectedTimeMillis = System.currentTimeMillis();
		} else {
			DateManager.selectedDate = null;
			selectedTimeMillis = 0;
		}
	}

	/**
	 * An index outside the list returns a new item for the start of today with index 0, instead of
	 * null. That item is not added to the shared list.
	 */
	public static DayItem getDay(int i) {
		if (days.size() > i && i >= 0) {
			return days.get(i);
		}

		return new DayItem(0, DateFormatter2.currentDayStartMillis());
	}

	/**
	 * Each call starts seven days before the start of today and adds one day at a time for fifteen
	 * entries. Index 7 is therefore today.
	 */
	public static List<DayItem> buildDays() {
		days.clear();

		//add initial day entry
		long timestamp = DateUtils.minusDays(DateFormatter2.currentDayStartMillis(), 7);

		for (int i = 0; i < 15; i++) {
			days.add(new DayItem(i, timestamp));
			timestamp = DateUtils.plusOneDay(timestamp);
		}

		return days;
	}

	/**
	 * Reading an expired selection also clears the stored date as a side effect.
	 */
	public static String getSelectedDate() {
		if (isSelectionExpired()) {
			selectedDate = null;
		}

		return selectedDate == null ? DateFormatter2.getTodayLabel() : selectedDate;
	}

	public static int getSelectedPosition() {
		return selectedPosition;
	}

	public static String getSelectedFriendlyDate() {
		return DateFormatter2.friendlyDay(getSelectedDate());
	}

	public static boolean isSelectionExpired() {
		final long currentTimeMillis = System.currentTimeMillis();

		// The difference is checked in both directions, so moving the clock back by more than
		// thirty minutes also expires the selection. For example, a date stored at time T and read
		// at T plus 31 minutes yields today's label.
		return selectedTimeMillis == 0
				|| currentTimeMillis - selectedTimeMillis > timeoutMillis
				|| selectedTimeMillis - currentTimeMillis > timeoutMillis;

	}

	/**
	 * The day chooser can be offered while it has days to choose from.
	 */
	public static boolean isCalendarEnabled() {
		// Calling this rebuilds the shared day list as a side effect.
		return !buildDays().isEmpty();
	}

	public static boolean isTodaySelected() {
		return getSelectedDate().equals(DateFormatter2.getTodayLabel());
	}

	public static class DayItem {
		private final int index;
		private final long timestamp;
		private String label;

		public DayItem(int i, long timestamp) {
			this.index = i;
			this.timestamp = timestamp;
			// The label starts as the friendly form of the item's own day. selectDay may later
			// replace it.
			this.label = DateFormatter2.friendlyDay(DateUtils.formatDay(timestamp));
		}

		public String getDate() {
			return DateUtils.formatDay(timestamp);
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public long getTimestamp() {
			return timestamp;
		}

		public String getLabel() {
			return label;
		}

		@Override
		public String toString() {
			return getLabel();
		}
	}

	@Override
	public void onDateChanged(String position, String key) {
		if (position == null || key == null) {
			PopupBuilder.dismissByTag(activity, "day_chooser");
		} else {
			if (listener != null) {
				listener.onDateChanged(position, key);
			}

			PopupBuilder.dismissByTag(activity, "day_chooser");
		}
	}

	public void setListener(PagerListener.Listener listener) {
		this.listener = listener;
	}

	/**
	 * Works as a toggle: if the chooser is already showing, this call dismisses it. Otherwise the
	 * menu item, tracking objects and this instance as listener are attached to the pager before
	 * the popup is built. The popup dims the background, takes its size from dimension resources,
	 * is anchored to the given view and passes touches through to the menu.
	 */
	public void showPopup(MenuItem menuItem, View anchor) {
		if (!PopupBuilder.isShowingByTag(activity, "day_chooser")) {
			this.builder.attachMenuItem(menuItem);
			this.builder.attachTracking(config, host);

			this.builder.attachListener(this);

			PopupBuilder.create(activity, builder)
					.setTag("day_chooser")
					.setDimBackground(true)
					.setSize(App.getAppContext().getResources().getDimensionPixelSize(Dimens.dayChooserWidth),
							App.getAppContext().getResources().getDimensionPixelSize(Dimens.dayChooserHeight))
					.setAnchor(anchor)
					.setPassTouchToMenu(true)
					.show();
		} else {
			PopupBuilder.dismissByTag(activity, "day_chooser");
		}
	}

	public boolean isShowing() {
		return PopupBuilder.isShowingByTag(activity, "day_chooser");
	}
}
