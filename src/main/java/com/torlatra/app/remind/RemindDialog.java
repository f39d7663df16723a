/*
 * Builds a cancelable list dialog of reminder intervals for a broadcast, optionally ending with a
 * highlighted custom entry, and formats the text of a reminder notification. The interval labels
 * come from RemindTimes for the broadcast start time, and an inline adapter renders them with
 * distinct styling for the custom row. The click listener maps the tapped row back to either a
 * custom choice or an interval index, reports it to the caller's listener, and then dismisses the
 * dialog.
 */
package com.torlatra.app.remind;

import app.util2.CollectionUtils;
import app.util2.ViewUtils;
import app.reminders.RemindTimes;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.torlatra.app.App;
import com.torlatra.app.ColorIds;
import com.torlatra.app.DrawableIds;
import com.torlatra.app.StringIds;
import com.torlatra.app.api.v2.models.Broadcast;

public class RemindDialog {

    /**
     * Receives either a custom choice, reported as true with interval -1, or false with the tapped
     * position in the interval list.
     */
    public static interface OnReminderSelectedListener {
        void onSelected(boolean isCustom, int interval);
    }

    /**
     * A title of zero or below is replaced by a default string chosen by showCustom; the dialog is
     * created and returned but not shown here.
     */
    public static Dialog showReminderDialog(Context context, long broadcastEpochMs, final boolean showCustom, final OnReminderSelectedListener listener, int title) {

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        String[] items = RemindTimes.getAvailableIntervals(broadcastEpochMs);
        if (showCustom) {
            // The array grows by one so the custom label sits in the last slot; with three
            // intervals the custom row ends up at index 3.
            items = CollectionUtils.copyOf(items, items.length + 1);
            items[items.length - 1] = App.getFormattedString(StringIds.reminder_custom);
        }

        // Captured for the click listener, which has no access to the adapter's array and needs it
        // to recognize the custom row.
        final int numItems = items.length;

        BaseAdapter adapter = new BaseAdapter() {

            String[] items;

            public BaseAdapter withItems(String[] items) {
                this.items = items;
                return this;
            }

            @Override
            public int getCount() {
                return items.length;
            }

            @Override
            public String getItem(int position) {
                return items[position];
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                View view = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
                TextView textView = (TextView) view.findViewById(android.R.id.text1);
                textView.setText(getItem(position));

                int paddingHorizontal = (int) ViewUtils.dpToPx(18.0f);
                int paddingVertical = (int) ViewUtils.dpToPx(10.0f);
                textView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);

                // The last row gets the custom styling only when showCustom is set, and it returns
                // early so the regular background and text color below are not applied over it.
                if (showCustom && position == getCount() - 1) {
                    view.setBackgroundColor(ViewUtils.getColorSafe(ColorIds.reminder_custom_background));
                    textView.setTextColor(ViewUtils.getColorSafe(ColorIds.reminder_custom_text));
                    textView.setGravity(Gravity.CENTER);

                    return view;
                }

                view.setBackgroundResource(DrawableIds.reminder_item_background);
                textView.setTextColor(ViewUtils.getColorSafe(ColorIds.reminder_item_text));

                return view;
            }
        }.withItems(items);

        if (title <= 0) {
            if (showCustom) {
                title = StringIds.reminder_title_with_custom;
            } else {
                title = StringIds.reminder_title;
            }
        }

        // No row is preselected (checked index -1), and touching outside or pressing back cancels
        // the dialog without calling the listener.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setCancelable(true)
                .setTitle(title)
                .setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int position) {

                        if (listener != null) {
                            // With four rows including custom, tapping row 3 reports (true, -1),
                            // while row 1 reports (false, 1), an index into the intervals from
                            // RemindTimes.
                            if (showCustom && position == numItems - 1) {
                                listener.onSelected(true, -1);
                            } else {
                                listener.onSelected(false, position);
                            }
                        }

                        // Dismissal happens after any tap, even when no listener was given.
                        dialog.dismiss();
                    }
                })
                .create();

        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }


    public static String formatReminderMessage(final Broadcast broadcast, final int notificationTimeId) {
        // Fills the reminder_message format with the broadcast title, the localized name for
        // notificationTimeId and the broadcast's reminder title, in that order.
        return App.getFormattedString(StringIds.reminder_message, broadcast.getTitle(), RemindTimes.getLocalizedTimeName(notificationTimeId), broadcast.getReminderTitle());
    }
}
