/*
 * Shows a pick-one profile field. Tapping or focusing the text input opens a list dialog built
 * from the element's comma-separated choices, and picking one writes it into the field. isSelected
 * records that a choice exists. isValid checks that flag rather than the text, while getValue
 * returns the text. bind must run before the other methods, which read the stored element and
 * activity.
 */
package com.miralio.user.viewholders.updateprofile;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.miralio.user.R;
import com.miralio.user.helpers.LocalizationHelper;
import com.miralio.user.models.UserProfileElement;
import com.miralio.user.viewholders.UserFormViewHolder;

public class UserSelectionViewHolder extends UserFormViewHolder{

    TextInputLayout textInputLayout;
    TextInputEditText textInputEditText;
    private UserProfileElement userProfileItem;
    /**
     * Set by a pick in the dialog or by setValue, and reset only by clear.
     */
    private boolean isSelected = false;
    private String selectedValue = "";
    private Activity activity;

    public UserSelectionViewHolder(View itemView) {
        super(itemView);
        textInputLayout = itemView.findViewById(R.id.form_text_input_layout);
        textInputEditText = itemView.findViewById(R.id.form_text_input_edit_text);
    }

    @Override
    public void bind(UserProfileElement element, LocalizationHelper localizationHelper, Activity activity, int accentColor) {
        userProfileItem = element;
        this.activity = activity;
        textInputLayout.setHint(LocalizationHelper.getLocalizedTitle(element.title));
        textInputEditText.setContentDescription(LocalizationHelper.getLocalizedTitle(element.title));
        textInputEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down_black_24dp, 0);
        textInputEditText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        textInputEditText.setCursorVisible(false);
        // The multi-line flag lets a long choice wrap, and the no-suggestions flag stops
        // suggestions on text that comes from the dialog.
        textInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        String mSelections = LocalizationHelper.getLocalizedTitle(element.selections);
        // The choices are not trimmed: "Red, Blue" yields "Red" and " Blue". An empty selections
        // string yields a single empty item.
        String[] parts = mSelections.split(",");
        textInputEditText.setOnClickListener(v -> {
            new MaterialDialog.Builder(activity)
                    .title(textInputLayout.getHint())
                    .items(parts)
                    .itemsCallback((dialog, itemView1, which, text) -> {
                        isSelected = true;
                        textInputEditText.setText(parts[which]);
                    })
                    .show();
        });

        // Opens the same dialog as the click listener, because a first tap on an unfocused field
        // only gives it focus.
        textInputEditText.setOnFocusChangeListener((v1, hasFocus) -> {
            if (hasFocus) {
                new MaterialDialog.Builder(activity)
                        .title(textInputLayout.getHint())
                        .items(parts)
                        .itemsCallback((dialog, itemView1, which, text) -> {
                            isSelected = true;
                            textInputEditText.setText(parts[which]);
                        })
                        .show();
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
        // Optional fields always pass. Mandatory ones pass only once isSelected is set, even if
        // the chosen or set text is empty.
        if(!userProfileItem.mandotory)
            return true;
        else
            if(isSelected){
                return true;
            } else {
                textInputEditText.setError(activity.getString(R.string.user_make_a_choice));
                return false;
            }
    }

    @Override
    public void clear() {
        textInputEditText.setText("");
        isSelected = false;
    }

    @Override
    public void setValue(String value) {
        // Marks the field as selected whatever the value, so setValue("") still passes a mandatory
        // check.
        textInputEditText.setText(value);
        isSelected = true;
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
