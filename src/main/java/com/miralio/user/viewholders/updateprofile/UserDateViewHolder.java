/*
 * Shows a date profile field as a text input that opens a date picker when tapped or focused. bind
 * builds the picker and its listener, and the listener writes the chosen date into the field as
 * dd-MM-yyyy. getValue returns that text, and isValid rejects an empty mandatory field. bind must
 * run before isValid, which needs the stored activity and element.
 */
package com.miralio.user.viewholders.updateprofile;

import android.app.Activity;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.miralio.user.R;
import com.miralio.user.helpers.LocalizationHelper;
import com.miralio.user.models.UserProfileElement;
import com.miralio.user.viewholders.UserFormViewHolder;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class UserDateViewHolder extends UserFormViewHolder{
    /**
     * Locale.US keeps the digits and separators fixed. For example, day 5 of the third month
     * becomes "05-03-" followed by the four-digit year.
     */
    private SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
    TextInputEditText textInputEditText;
    TextInputLayout textInputLayout;
    Activity activity;
    private UserProfileElement userProfileItem;

    public UserDateViewHolder(View itemView) {
        super(itemView);
        textInputEditText = itemView.findViewById(R.id.form_text_input_edit_text);
        textInputLayout = itemView.findViewById(R.id.form_text_input_layout);
    }

    @Override
    public void bind(UserProfileElement element,
                                  LocalizationHelper localizationHelper, Activity activity, int accentColor) {
        this.activity = activity;
        userProfileItem = element;
        textInputLayout.setHint(LocalizationHelper.getLocalizedTitle(element.title));
        textInputEditText.setContentDescription(LocalizationHelper.getLocalizedTitle(element.title));
        textInputEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_date_range_black_24dp, 0);
        textInputEditText.setCursorVisible(false);
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog;
        DatePickerDialog.OnDateSetListener dateSetListener = (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            // monthOfYear is zero-based like Calendar's, so it is passed straight in. The time of
            // day stays at now, but the format drops it.
            newDate.set(year, monthOfYear, dayOfMonth);
            textInputEditText.setText(dateFormatter.format(newDate.getTime()));
            textInputEditText.setLines(1);
        };
        // Birthday pickers open on today's day and month 18 years back, and the latest date
        // allowed is one month before today. The month is subtracted only after the opening values
        // are read, so the opening date is not shifted.
        if(element.type.equalsIgnoreCase("birthday")){
            datePickerDialog = DatePickerDialog.newInstance(dateSetListener, calendar.get(Calendar.YEAR) - 18, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            calendar.add(Calendar.MONTH, -1);
            datePickerDialog.setMaxDate(calendar);
        } else {
            datePickerDialog = DatePickerDialog.newInstance(dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        datePickerDialog.setAccentColor(accentColor);
        //noinspection CodeBlock2Expr

        textInputEditText.setOnClickListener(v -> {datePickerDialog.show(activity.getFragmentManager(), "datePicker");});
        textInputEditText.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                datePickerDialog.show(activity.getFragmentManager(), "datePicker");
            }
        });
    }

    @Override
    public String getValue() {
        return textInputEditText.getText().toString();
    }

    @Override
    public String getId() {
        return userProfileItem.id;
    }

    @Override
    public boolean isValid() {
        // This check does not trim, so a value made only of spaces passes.
        if (userProfileItem.mandotory && textInputEditText.getText().toString().equalsIgnoreCase("")){
            textInputEditText.setError(activity.getString(R.string.user_select_a_date));
            return false;
        }
        return true;
    }

    @Override
    public void clear() {
        textInputEditText.setText("");
    }

    @Override
    public void setValue(String value) {
        // The value is stored as given, not parsed, so text in another format is shown and
        // returned unchanged.
        textInputEditText.setText(value);
        textInputEditText.setLines(1);
    }

    @Override
    public byte[] getImage() {
        return null;
    }

    @Override
    public boolean isImage() {
        return false;
    }
}
