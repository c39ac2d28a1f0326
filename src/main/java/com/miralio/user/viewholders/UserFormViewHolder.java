/*
 * Abstract base for profile form rows: each subclass fills its views from a profile element in
 * bind, using the given activity and accent color.
 */
package com.miralio.user.viewholders;

import android.app.Activity;
import android.view.View;

import com.miralio.user.helpers.LocalizationHelper;
import com.miralio.user.models.UserProfileElement;

public abstract class UserFormViewHolder extends BaseFormViewHolder{

    public abstract void bind(UserProfileElement element, LocalizationHelper localizationHelper, Activity activity, int accentColor);

    public UserFormViewHolder(View itemView) {
        super(itemView);
    }
}
