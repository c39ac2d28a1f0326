package com.miralio.core.viewholders.forms;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
}
