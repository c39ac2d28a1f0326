/*
 * Recycler row for a popup list that puts a title in a text view and either hides or shows a check
 * image, so the adapter picks one of the two bind methods per row to mark the chosen entry.
 */
package com.miralio.user.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miralio.user.R;

public class PopupCountryViewHolder extends RecyclerView.ViewHolder {

    TextView text;
    ImageView checkedImageView;

    public PopupCountryViewHolder(View itemView) {
        super(itemView);
        text = itemView.findViewById(R.id.text);
        checkedImageView = itemView.findViewById(R.id.checked_image_view);
    }

    /**
     * GONE rather than INVISIBLE, so unchecked rows give up the image's space.
     */
    public void bindText(String title) {
        text.setText(title);
        checkedImageView.setVisibility(View.GONE);
    }

    public void bindTextWithCheckedImage(String title) {
        text.setText(title);
        checkedImageView.setVisibility(View.VISIBLE);
    }
}
