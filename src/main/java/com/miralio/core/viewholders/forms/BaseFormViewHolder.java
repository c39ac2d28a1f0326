package com.miralio.core.viewholders.forms;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miralio.core.R;
import com.miralio.core.coreui.models.TableItemsModel;

/** A row of a form: holds one answer, which the form reads, checks, clears or fills. */
public abstract class BaseFormViewHolder extends RecyclerView.ViewHolder {

    public BaseFormViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void setValue(String value);

    public abstract String getValue();

    public abstract String getId();

    public abstract byte[] getImage();

    public abstract void clear();

    public abstract boolean isImage();

    public abstract boolean isValid();

    /** A required element's answer must be filled: else the view shows the required error. */
    protected boolean checkRequired(TableItemsModel item, TextView view, boolean filled) {
        boolean valid = item == null || !item.isRequired() || filled;
        view.setError(valid ? null : view.getContext().getString(R.string.form_required));
        return valid;
    }
}
