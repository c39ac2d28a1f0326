/*
 * Turns a form's element list into RecyclerView rows by building and binding one holder per
 * element up front, picking the row layout and holder class from the element's type string.
 * Because getItemViewType returns the position and onCreateViewHolder hands back the prebuilt
 * holder for that type, each row keeps its own view and typed answer, and onBindViewHolder has
 * nothing to do. Callers read the answers back through getHolders, in element order.
 */
package com.miralio.core.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.miralio.core.coreui.helpers.LocalizationHelper;
import com.miralio.core.coreui.models.TableItemsModel;
import com.miralio.core.databinding.LayoutFormAddressBinding;
import com.miralio.core.databinding.LayoutFormCheckBinding;
import com.miralio.core.databinding.LayoutFormDateBinding;
import com.miralio.core.databinding.LayoutFormDescriptionBinding;
import com.miralio.core.databinding.LayoutFormEmailBinding;
import com.miralio.core.databinding.LayoutFormImagePickerBinding;
import com.miralio.core.databinding.LayoutFormLabelBinding;
import com.miralio.core.databinding.LayoutFormPhoneBinding;
import com.miralio.core.databinding.LayoutFormSelectionBinding;
import com.miralio.core.databinding.LayoutFormStarRatingBinding;
import com.miralio.core.databinding.LayoutFormSubmitBinding;
import com.miralio.core.databinding.LayoutFormTextAreaBinding;
import com.miralio.core.databinding.LayoutFormTextBinding;
import com.miralio.core.databinding.LayoutFormTimeBinding;
import com.miralio.core.interfaces.FormViewHolderImageListener;
import com.miralio.core.interfaces.FormViewHolderStringListener;
import com.miralio.core.viewholders.forms.FormCheckViewHolder;
import com.miralio.core.viewholders.forms.FormDescriptionViewHolder;
import com.miralio.core.viewholders.forms.FormImagePickerViewHolder;
import com.miralio.core.viewholders.forms.FormLabelViewHolder;
import com.miralio.core.viewholders.forms.FormPickerViewHolder;
import com.miralio.core.viewholders.forms.FormStarRatingViewHolder;
import com.miralio.core.viewholders.forms.FormTextViewHolder;
import com.miralio.core.viewholders.forms.FormViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a form, one holder per element made and bound once (each position is its own view type), so the
 * answers stay in their holders while the list scrolls and the form can check and read all of them.
 */
public class FormAdapter extends RecyclerView.Adapter<FormViewHolder> {
    /**
     * Index i is the holder of element i; getItemCount, getItemViewType and onCreateViewHolder all
     * rely on this one-to-one order.
     */
    private final List<FormViewHolder> holders = new ArrayList<>();

    public FormAdapter(RecyclerView list, List<TableItemsModel> items, Activity activity, int color,
                       FormViewHolderImageListener imageListener, FormViewHolderStringListener stringListener) {
        // Inflating with the list as parent but attachToRoot false gives rows the list's layout
        // params while RecyclerView does the attaching.
        LayoutInflater inflater = LayoutInflater.from(list.getContext());
        for (TableItemsModel item : items) {
            FormViewHolder holder = create(inflater, list, item);
            // Binding happens once here, not in onBindViewHolder, so scrolling never rebinds a
            // row.
            holder.bind(item, null, activity, color, imageListener, stringListener);
            holders.add(holder);
        }
    }

    private static FormViewHolder create(LayoutInflater inflater, ViewGroup parent, TableItemsModel item) {
        // A null type falls to the default plain text row, as does any type string not listed
        // below.
        String type = item.getType() == null ? "" : item.getType();
        switch (type) {
            // Email and phone rows pass their title view; address, textArea and the default text
            // row pass null for it.
            case "email": {
                LayoutFormEmailBinding row = LayoutFormEmailBinding.inflate(inflater, parent, false);
                return new FormTextViewHolder(row.getRoot(), row.formItemEmail, row.formItemTitle);
            }
            case "phone": {
                LayoutFormPhoneBinding row = LayoutFormPhoneBinding.inflate(inflater, parent, false);
                return new FormTextViewHolder(row.getRoot(), row.formItemPhone, row.formItemTitle);
            }
            case "address": {
                LayoutFormAddressBinding row = LayoutFormAddressBinding.inflate(inflater, parent, false);
                return new FormTextViewHolder(row.getRoot(), row.formItemAddress, null);
            }
            case "textArea": {
                LayoutFormTextAreaBinding row = LayoutFormTextAreaBinding.inflate(inflater, parent, false);
                return new FormTextViewHolder(row.getRoot(), row.formItemTextArea, null);
            }
            // Date, time and selection share FormPickerViewHolder; only the layout and its field
            // view differ.
            case "date": {
                LayoutFormDateBinding row = LayoutFormDateBinding.inflate(inflater, parent, false);
                return new FormPickerViewHolder(row.getRoot(), row.formItemDate);
            }
            case "time": {
                LayoutFormTimeBinding row = LayoutFormTimeBinding.inflate(inflater, parent, false);
                return new FormPickerViewHolder(row.getRoot(), row.formItemTime);
            }
            case "selection": {
                LayoutFormSelectionBinding row = LayoutFormSelectionBinding.inflate(inflater, parent, false);
                return new FormPickerViewHolder(row.getRoot(), row.formItemSelection);
            }
            case "check": {
                LayoutFormCheckBinding row = LayoutFormCheckBinding.inflate(inflater, parent, false);
                return new FormCheckViewHolder(row.getRoot(), row.formItemCheckBox);
            }
            case "starRating": {
                LayoutFormStarRatingBinding row = LayoutFormStarRatingBinding.inflate(inflater, parent, false);
                return new FormStarRatingViewHolder(row.getRoot(), row.formItemTitle, row.formItemRatingBar);
            }
            case "imagePicker": {
                LayoutFormImagePickerBinding row = LayoutFormImagePickerBinding.inflate(inflater, parent, false);
                return new FormImagePickerViewHolder(row.getRoot(), row.formItemTitle, row.formImage, row.formImageRemove);
            }
            case "label": {
                LayoutFormLabelBinding row = LayoutFormLabelBinding.inflate(inflater, parent, false);
                return new FormLabelViewHolder(row.getRoot(), row.formItemTitle, row.formItemLabel);
            }
            // A submit row reuses the label holder with no title view, its submit view taking the
            // label's place.
            case "submit": {
                LayoutFormSubmitBinding row = LayoutFormSubmitBinding.inflate(inflater, parent, false);
                return new FormLabelViewHolder(row.getRoot(), null, row.formItemSubmit);
            }
            case "description": {
                LayoutFormDescriptionBinding row = LayoutFormDescriptionBinding.inflate(inflater, parent, false);
                // The description text is localized here at creation, from the element's value
                // rather than its title.
                return new FormDescriptionViewHolder(row.getRoot(), LocalizationHelper.getLocalizedTitle(item.getValue()));
            }
            default: {
                LayoutFormTextBinding row = LayoutFormTextBinding.inflate(inflater, parent, false);
                return new FormTextViewHolder(row.getRoot(), row.formItemText, null);
            }
        }
    }

    /** The form's rows, in the order of its elements. */
    public List<FormViewHolder> getHolders() {
        // Returns the adapter's own list, whose order matches the row positions.
        return holders;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, e.g. five elements give types 0 to 4, so
        // RecyclerView never gives one row's holder to another.
        return position;
    }

    @NonNull
    @Override
    public FormViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is the position, so this returns the holder built for that element instead
        // of inflating a new one.
        return holders.get(viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull FormViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // One row per element given to the constructor; the count never changes after
        // construction.
        return holders.size();
    }
}
