package com.miralio.user.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A form row whose value can be read, set, cleared and checked.
 */
public abstract class BaseFormViewHolder extends RecyclerView.ViewHolder {

    public BaseFormViewHolder(View itemView) {
        super(itemView);
    }

    public abstract String getValue();

    public abstract String getId();

    public abstract boolean isValid();

    public abstract void clear();

    public abstract void setValue(String value);

    public abstract byte[] getImage();

    public abstract boolean isImage();
}
