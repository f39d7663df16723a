/*
 * onCreateDialog builds a DatePickerDialog set to the current date each time it runs and passes it
 * the listener given to setTarget. setTarget must therefore be called before the dialog is
 * created.
 */
package com.torlatra.app.ui.widgets;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * A date picker dialog that starts on today and hands the chosen date to its target.
 */
public class DatePickerFragment extends DialogFragment {
    private DatePickerDialog.OnDateSetListener target;

    public void setTarget(DatePickerDialog.OnDateSetListener target) {
        this.target = target;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so the month needs no
        // adjustment.
        return new DatePickerDialog(requireContext(), target,
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
    }
}
