/*
 * Builds a TimePickerDialog whenever the dialog is created, preset to the current hour and minute
 * and to the device's 12- or 24-hour setting. The listener from setTarget is handed over only at
 * that moment, so setTarget must be called before the fragment is shown. A fragment the system
 * recreates starts again with a null target.
 */
package com.torlatra.app.ui.widgets;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * A time picker dialog that starts on the current time and hands the chosen time to its target.
 */
public class TimePickerFragment extends DialogFragment {
    private TimePickerDialog.OnTimeSetListener target;

    public void setTarget(TimePickerDialog.OnTimeSetListener target) {
        this.target = target;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar now = Calendar.getInstance();
        return new TimePickerDialog(requireContext(), target,
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), DateFormat.is24HourFormat(requireContext()));
    }
}
