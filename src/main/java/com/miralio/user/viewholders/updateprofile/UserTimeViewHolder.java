/*
 * Turns a profile element into a text row that opens a 24-hour TimePickerDialog on click or focus,
 * preset to the current time. The picked time replaces the text as zero-padded HH:mm, and getValue
 * returns whatever text is there. bind must run before getId and isValid, as both read the element
 * stored there.
 */
package com.miralio.user.viewholders.updateprofile;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.miralio.user.R;
import com.miralio.user.helpers.LocalizationHelper;
import com.miralio.user.models.UserProfileElement;
import com.miralio.user.viewholders.UserFormViewHolder;

import java.util.Calendar;
import java.util.Locale;

/**
 * Time row: the picker writes HH:mm text, and that text is the value.
 */
public class UserTimeViewHolder extends UserFormViewHolder {
    TextInputEditText textInputEditText;
    TextInputLayout textInputLayout;
    /**
     * Set in bind and used for the picker dialog and the error string.
     */
    private Activity activity;
    private UserProfileElement userProfileItem;

    public UserTimeViewHolder(View itemView) {
        super(itemView);
        textInputEditText = itemView.findViewById(R.id.form_text_input_edit_text);
        textInputLayout = itemView.findViewById(R.id.form_text_input_layout);
    }

    @Override
    public void bind(UserProfileElement element, LocalizationHelper localizationHelper, Activity activity, int accentColor) {
        this.activity = activity;
        userProfileItem = element;
        textInputLayout.setHint(LocalizationHelper.getLocalizedTitle(element.title));
        textInputEditText.setContentDescription(LocalizationHelper.getLocalizedTitle(element.title));
        // Hiding the cursor makes the field act as a trigger for the picker.
        textInputEditText.setCursorVisible(false);
        textInputEditText.setOnClickListener(v -> showPicker());
        // Focus also opens the picker, covering a field reached by focus rather than by a tap,
        // while the click listener covers taps on an already focused field.
        textInputEditText.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                showPicker();
            }
        });
    }

    private void showPicker() {
        Calendar now = Calendar.getInstance();
        // Locale.ROOT keeps ASCII digits, and %02d pads, so 9 h 5 min becomes "09:05"; the final
        // true selects the 24-hour view.
        new TimePickerDialog(activity, (view, hourOfDay, minute) ->
                textInputEditText.setText(String.format(Locale.ROOT, "%02d:%02d", hourOfDay, minute)),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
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
        // Only mandatory fields are checked, and only for emptiness; an optional field is always
        // valid.
        if (userProfileItem.mandotory && textInputEditText.getText().toString().isEmpty()) {
            textInputEditText.setError(activity.getString(R.string.user_select_a_time));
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
        textInputEditText.setText(value);
    }

    @Override
    public byte[] getImage() {
        // A time row has no image data, matching isImage returning false.
        return null;
    }

    @Override
    public boolean isImage() {
        return false;
    }
}
