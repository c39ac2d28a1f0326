// Stand-in for materialdatetimepicker 3.x's DatePickerDialog (served only for the pre-AndroidX support library): the platform date picker in a DialogFragment.
package com.wdullaer.materialdatetimepicker.date;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import java.util.Calendar;

/**
 * Shows the platform date picker, unlike the library, which draws its own Material calendar view,
 * and applies a nonzero accent colour only to the two dialog buttons rather than the whole picker.
 */
public class DatePickerDialog extends DialogFragment {
    private OnDateSetListener listener;
    private int year;
    private int monthOfYear;
    private int dayOfMonth;
    private Calendar maxDate;
    private int accentColor;

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog picker = new DatePickerDialog();
        picker.listener = listener;
        picker.year = year;
        picker.monthOfYear = monthOfYear;
        picker.dayOfMonth = dayOfMonth;
        return picker;
    }

    public void setMaxDate(Calendar maxDate) {
        this.maxDate = (Calendar) maxDate.clone();
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(getActivity(),
                (view, y, m, d) -> {
                    if (listener != null) {
                        listener.onDateSet(this, y, m, d);
                    }
                }, year, monthOfYear, dayOfMonth);
        if (maxDate != null) {
            dialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
        }
        if (accentColor != 0) {
            dialog.setOnShowListener(d -> {
                dialog.getButton(Dialog.BUTTON_POSITIVE).setTextColor(accentColor);
                dialog.getButton(Dialog.BUTTON_NEGATIVE).setTextColor(accentColor);
            });
        }
        return dialog;
    }
}
