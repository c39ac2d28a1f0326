/*
 * Shows a yes/no profile field as a titled switch. bind tints the switch with the accent color and
 * sets its first state from the element. The switch's change listener copies that state into
 * isChecked, which getValue turns into "1" or "0". getId reads the element stored by bind, so bind
 * must run first.
 */
package com.miralio.user.viewholders.updateprofile;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Switch;

import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.miralio.user.R;
import com.miralio.user.helpers.LocalizationHelper;
import com.miralio.user.models.UserProfileElement;
import com.miralio.user.viewholders.UserFormViewHolder;

public class UserCheckViewHolder extends UserFormViewHolder{
    Switch switchMaterial;
    TextInputEditText textInputEditText;
    /**
     * The listener in the constructor keeps this in step with the switch. setChecked fires that
     * listener only when the state actually changes, so setValue and bind update this flag
     * indirectly.
     */
    public boolean isChecked = false;
    private UserProfileElement userProfileItem;

    public UserCheckViewHolder(View itemView) {
        super(itemView);
        textInputEditText = itemView.findViewById(R.id.form_text_input_edit_text);
        switchMaterial = itemView.findViewById(R.id.form_switch);
        switchMaterial.setOnCheckedChangeListener((buttonView, isChecked) -> {
            UserCheckViewHolder.this.isChecked = isChecked;
        });
    }

    @Override
    public void bind(UserProfileElement element, LocalizationHelper localizationHelper, Activity activity, int accentColor) {
        userProfileItem = element;
        textInputEditText.setText(LocalizationHelper.getLocalizedTitle(element.title));
        textInputEditText.setTextColor(accentColor);
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_checked },
                new int[] {}

        };

        int[] colors = new int[] {
                Color.WHITE,
                accentColor,
                Color.WHITE
        };
        CompoundButtonCompat.setButtonTintList(switchMaterial, new ColorStateList(states, colors));

        // The thumb is white when disabled, accent when enabled and checked, and white otherwise.
        // The first state set that matches wins, so the order of these entries matters.
        ColorStateList thumbColorStateList = new ColorStateList(new int[][]{
                new int[]{-android.R.attr.state_enabled},
                new int[]{android.R.attr.state_checked},
                new int[]{},
        },new int[]{Color.WHITE,
                accentColor,
                Color.WHITE});
        switchMaterial.setThumbTintList(thumbColorStateList);

        ColorStateList trackColorStateList = new ColorStateList(new int[][]{
                new int[]{-android.R.attr.state_enabled},
                new int[]{},
        },new int[]{Color.WHITE,
                accentColor,
                Color.WHITE});
        switchMaterial.setTrackTintList(trackColorStateList);
        switchMaterial.setTrackTintMode(PorterDuff.Mode.OVERLAY);

        // This brace-less if governs the whole if/else below, so when subType is null or not
        // "check" the switch keeps whatever state it already had.
        if(element.subType != null && element.subType.equalsIgnoreCase("check"))
        if ((element.value != null && (element.value.equalsIgnoreCase("1") || element.value.equalsIgnoreCase("yes")))) {

            switchMaterial.setChecked(true);

        } else {
            switchMaterial.setChecked(false);
        }

    }

    @Override
    public String getValue() {
        // Reports the flag the listener tracks, not the switch itself. For example, after
        // setValue("yes") it returns "1".
        if(isChecked) {
            return "1";
        } else {
            return "0";
        }

    }

    @Override
    public String getId() {
        return userProfileItem.id;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void clear() {
        isChecked = false;
        switchMaterial.setChecked(false);
    }

    @Override
    public void setValue(String value) {
        // The match ignores case: "1", "YES" or "yes" check the switch, while null, "0", "true" or
        // anything else uncheck it.
        if ((value != null && (value.equalsIgnoreCase("1") || value.equalsIgnoreCase("yes")))) {
            switchMaterial.setChecked(true);

        } else {
            switchMaterial.setChecked(false);
        }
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
