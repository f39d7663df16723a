/*
 * Offers to copy a broadcast into the user's calendar. showCalendarReminderDialog first turns the
 * chosen reminder index into a timestamp. It then builds a three-button dialog and shows it after
 * a delay. The positive button goes to CalendarEventListener, which builds a calendar edit intent,
 * records the title with the analytics tracker and starts a chooser. The neutral button stores an
 * opt-out flag in preferences.
 */
package app.reminders;

import app.analytics2.AnalyticsTracker;

import app.prefs2.AppPrefs;

import app.util2.DateUtils;
import app.util2.ViewUtils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.CalendarContract;

import androidx.appcompat.app.AlertDialog;

import com.torlatra.app.App;
import com.torlatra.app.StringIds;
import com.torlatra.app.api.v2.models.Broadcast;

public class ReminderDialogs {

    /**
     * intervalIndex must be 0 to 3, because it indexes the offset table in RemindTimes.
     */
    public static void showCalendarReminderDialog(final Context context, final AnalyticsTracker pulse, final Broadcast event, final int intervalIndex) {

        // The calendar entry begins at the reminder moment, not at the broadcast start. For
        // example, a 20:00 broadcast with index 2 begins at 19:45.
        long ts = RemindTimes.getReminderTimeMillis(event, intervalIndex);

        // Dialog offering to add the broadcast to the calendar.
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(StringIds.calendar_dialog_text)
                .setNegativeButton(StringIds.calendar_dialog_dismiss, new DialogInterface.OnClickListener() {
                    // AlertDialog dismisses itself after any button click, so this empty listener
                    // just closes the dialog.
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .setPositiveButton(StringIds.calendar_dialog_add, new CalendarEventListener(context, pulse, event, ts))
                .setNeutralButton(StringIds.calendar_dialog_dont_show_again, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Persists the opt-out under the key show-calendar-dialog. This method
                        // never reads that key itself.
                        AppPrefs.putBoolean(context, "show-calendar-dialog", false);
                    }
                })
                .create();

        // Show after a short delay unless the activity is finishing
        if (context != null && (!(context instanceof Activity) || !((Activity) context).isFinishing())) {
            ViewUtils.showDelayed(dialog, 500);
        }
    }

    /**
     * Holds everything the positive button needs, so the intent is built only when the user
     * actually taps Add.
     */
    public static class CalendarEventListener implements DialogInterface.OnClickListener {

        private final long ts;
        private final Broadcast event;
        private final Context context;
        private final AnalyticsTracker pulse;

        public CalendarEventListener(Context context, AnalyticsTracker pulse, Broadcast event, long ts) {
            this.ts = ts;
            this.event = event;
            this.context = context;
            this.pulse = pulse;
        }

        @Override
        public void onClick(DialogInterface dialog, int whichButton) {
            // ACTION_EDIT with the calendar event item type asks a calendar app to open a
            // prefilled new-event editor, not to save an event silently.
            Intent intent = new Intent(Intent.ACTION_EDIT);
            intent.setType("vnd.android.cursor.item/event");
            // The begin time is the reminder timestamp from the dialog, while the end time is the
            // broadcast's own end. The entry therefore covers the lead time plus the programme.
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, ts);
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, event.getEndTimeInMillis());
            intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false);

            // The title resource is filled with three arguments in order: broadcast title,
            // formatted start time and channel name.
            String eventTitle = context.getString(StringIds.calendar_event_title,
                    event.getTitle(),
                    DateUtils.formatTime(event.getStartTimeInMillis()),
                    event.getChannel().getName());
            intent.putExtra(CalendarContract.Events.TITLE, eventTitle);
            // HAS_ALARM set to 1 asks the calendar app to keep an alarm on the entry.
            intent.putExtra(CalendarContract.Events.HAS_ALARM, 1);

            // Tracked only when the user accepts. Dismissing the dialog or opting out records
            // nothing here.
            pulse.trackDetailView(event.getTitle());

            // A chooser lets the user pick among several calendar apps. context.startActivity is
            // called directly on the stored context.
            final Intent dialogIntent = Intent.createChooser(intent, App.getFormattedString(StringIds.calendar_chooser_title));
            context.startActivity(dialogIntent);
        }
    }
}
