/*
 * Shows a free-text profile field, optionally on one line, with a hint from the element's title
 * and an end icon chosen by type. getValue returns the trimmed text. isValid rejects a mandatory
 * field that is blank, except that "userName" fields always pass. bind must run before getId or
 * isValid, which read the stored element and activity.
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

public class UserTextViewHolder extends UserFormViewHolder {
    TextInputLayout textInputLayout;
    TextInputEditText textInputEditText;
    private UserProfileElement userProfileItem;
    private Activity activity;
    /**
     * Chosen when the row is built and applied on every bind. The one-argument constructor sets it
     * to true.
     */
    private Boolean isSingleLine;

    public UserTextViewHolder(View v) {
        super(v);
        isSingleLine = true;
        textInputLayout = v.findViewById(R.id.form_text_input_layout);
        textInputEditText = v.findViewById(R.id.form_text_input_edit_text);
    }

    /**
     * Lets the adapter build multi-line rows by passing false.
     */
    public UserTextViewHolder(View v, Boolean isSingleLine) {
        super(v);
        this.isSingleLine = isSingleLine;
        textInputLayout = v.findViewById(R.id.form_text_input_layout);
        textInputEditText = v.findViewById(R.id.form_text_input_edit_text);
    }

    @Override
    public void bind(UserProfileElement element, LocalizationHelper localizationHelper, Activity activity, int accentColor) {
        userProfileItem = element;
        this.activity = activity;

        textInputEditText.setSingleLine(isSingleLine);
        // "nameSurname" rows ignore element.title and use a fixed string resource as the hint. The
        // type match ignores case.
        if (element.type.equalsIgnoreCase("nameSurname")){
            textInputLayout.setHint(itemView.getResources().getString(R.string.user_profile_name_surname));
        } else {
            textInputLayout.setHint(LocalizationHelper.getLocalizedTitle(element.title));
        }

        // Only these four types get an end icon; for others the drawables are cleared.
        if (element.type.equalsIgnoreCase("facebook")) {
            textInputEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.facebook, 0);
        } else if (element.type.equalsIgnoreCase("twitter")) {
            textInputEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.twitter_vector, 0);
        } else if (element.type.equalsIgnoreCase("website")) {
            textInputEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_language_black_36dp, 0);
        } else if(element.type.equalsIgnoreCase("phone")){
            textInputEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_phone_black_36dp, 0);
        } else {
            textInputEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }


    }



    @Override
    public String getValue() {
        // Trimmed here and in isValid, so "  " fails a mandatory check.
        return textInputEditText.getText().toString().trim();
    }


    @Override
    public String getId() {
        return userProfileItem.id;
    }

    @Override
    public boolean isValid() {
        // This check comes before the mandatory check, so a userName field passes even when blank
        // and never shows an error.
        if (userProfileItem.type.equalsIgnoreCase("userName")){
            return true;
        } else {
            if (userProfileItem.mandotory && textInputEditText.getText().toString().trim().isEmpty()) {
                textInputEditText.setError(activity.getString(R.string.user_text_validation_message));
                return false;
            }
        }
        return true;
    }

    @Override
    public void clear() {
        // Only the text is reset; the hint, icon and single-line setting from bind stay as they
        // were.
        textInputEditText.setText("");
    }

    @Override
    public void setValue(String value) {
        // The value is stored untrimmed and getValue trims it on read, so setValue(" a ") followed
        // by getValue() gives "a".
        textInputEditText.setText(value);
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
