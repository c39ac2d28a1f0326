/*
 * Builds a profile-editing form in a RecyclerView from a list of UserProfileElement entries.
 * getItemViewType turns each entry's subType string into a TYPE_ constant, and onCreateViewHolder
 * turns that constant into a layout and holder class. onBindViewHolder casts every holder to
 * UserFormViewHolder and passes it the entry, the localization helper, the activity and the color.
 * Each holder created here must therefore be a UserFormViewHolder.
 */
package com.miralio.user.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.miralio.user.R;
import com.miralio.user.helpers.LocalizationHelper;
import com.miralio.user.models.UserProfileElement;
import com.miralio.user.viewholders.UserFormViewHolder;
import com.miralio.user.viewholders.updateprofile.UserCheckViewHolder;
import com.miralio.user.viewholders.updateprofile.UserDateViewHolder;
import com.miralio.user.viewholders.updateprofile.UserSelectionViewHolder;
import com.miralio.user.viewholders.updateprofile.UserTextViewHolder;
import com.miralio.user.viewholders.updateprofile.UserTimeViewHolder;

import java.util.List;

public class UserUpdateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<UserProfileElement> tableItemsModels;
    private Activity activity;
    /**
     * Color given to every holder on each bind.
     */
    private int color;
    private LocalizationHelper localizationHelper;
    /**
     * These constants are the only link between getItemViewType and onCreateViewHolder, so both
     * switches must agree on them.
     */
    private static final int TYPE_TEXT_AREA = 0;
    private static final int TYPE_CHECK = 1;
    private static final int TYPE_SELECTION = 2;
    private static final int TYPE_STAR_RATING = 3;
    private static final int TYPE_DATE = 4;
    private static final int TYPE_TIME = 5;
    private static final int TYPE_LABEL = 6;
    private static final int TYPE_PHONE = 7;
    private static final int TYPE_EMAIL = 8;
    private static final int TYPE_ADDRESS = 9;
    private static final int TYPE_TEXT = 10;
    private static final int TYPE_SUBMIT = 11;
    private int actionBarColor;

    public UserUpdateAdapter(Activity activity, List<UserProfileElement> tableItemsModels, LocalizationHelper localizationHelper, int color) {
        this.activity = activity;
        this.tableItemsModels = tableItemsModels;
        this.localizationHelper = localizationHelper;
        this.color = color;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only textArea, time, date, selection and check get their own holder class. starRating,
        // label, phone, email, address, text and the unknown value -1 reach the default code after
        // the switch.
        switch (viewType) {
            case TYPE_TEXT_AREA:
                View textAreaView =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_user_update_form_text, parent, false);
                // textArea reuses the text holder but passes the extra false argument, unlike the
                // one-argument form in the default case.
                return new UserTextViewHolder(textAreaView, false);
            case TYPE_TIME:
                View timeView =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_user_update_form_text, parent, false);
                return new UserTimeViewHolder(timeView);
            case TYPE_DATE:
                View dateView =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_user_update_form_text, parent, false);
                return new UserDateViewHolder(dateView);
            case TYPE_SELECTION:
                View selectionView =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_user_update_form_text, parent, false);
                return new UserSelectionViewHolder(selectionView);
            case TYPE_CHECK:
                View checkView =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_user_update_form_check, parent, false);
                return new UserCheckViewHolder(checkView);
        }
        // Text, phone and every other type share one layout and one holder class.
        View textView =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_user_update_form_text, parent, false);
        return new UserTextViewHolder(textView);
    }

    /**
     * All holder types share one bind signature, so binding needs no switch on the view type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((UserFormViewHolder) holder).bind(tableItemsModels.get(position), localizationHelper, activity, color);
    }

    @Override
    public int getItemViewType(int position) {

        UserProfileElement model = tableItemsModels.get(position);
        // A switch on a String compares with equals, so matching is case-sensitive. For example,
        // "Date" does not match "date", so it returns -1 and is shown as a plain text field.
        switch (model.subType) {
            case "textArea":
                return TYPE_TEXT_AREA;
            case "selection":
                return TYPE_SELECTION;
            case "starRating":
                return TYPE_STAR_RATING;
            case "time":
                return TYPE_TIME;
            case "date":
                return TYPE_DATE;
            case "label":
                return TYPE_LABEL;
            case "phone":
                return TYPE_PHONE;
            case "check":
                return TYPE_CHECK;
            case "email":
                return TYPE_EMAIL;
            case "address":
                return TYPE_ADDRESS;
            case "text":
                return TYPE_TEXT;
            default:
                // -1 matches no case in onCreateViewHolder, so unknown subtypes get the default
                // text holder.
                return -1;
        }
    }

    @Override
    public int getItemCount() {
        // One row per profile element.
        return tableItemsModels.size();
    }
}
