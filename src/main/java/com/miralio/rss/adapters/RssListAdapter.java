/*
 * Binds RssModel entries into rows of layout_rss_item. It uses the list object it is given rather
 * than a copy, so an owner that changes the list and calls notifyDataSetChanged sees the rows
 * follow. Clicks go to one OnItemClickListener as the adapter position at click time.
 */
package com.miralio.rss.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.miralio.core.models.RssModel;
import com.miralio.rss.R;

import java.util.List;

/** The items of a feed: image, title and date; a tap reports the item's position. */
public class RssListAdapter extends RecyclerView.Adapter<RssListAdapter.RssViewHolder> {

    /**
     * Receives an index into the adapter's list, which may be RecyclerView.NO_POSITION, so
     * implementations must check it.
     */
    public interface OnItemClickListener {
        void onClicked(int position);
    }

    /**
     * Owned by the caller; the adapter only reads it.
     */
    private final List<RssModel> items;
    private final OnItemClickListener listener;

    public RssListAdapter(List<RssModel> items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RssViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RssViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_rss_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RssViewHolder holder, int position) {
        RssModel item = items.get(position);
        holder.title.setText(item.title);
        holder.date.setText(item.pubDate);
        // Visibility is set on every bind, so a recycled row that showed an image is hidden again
        // for an item without one.
        holder.image.setVisibility(item.imageUrl == null ? View.GONE : View.VISIBLE);
        if (item.imageUrl != null) {
            Glide.with(holder.image).load(item.imageUrl).into(holder.image);
        }
        // The position is read when the tap happens, not captured at bind, so it stays right after
        // items move; it is NO_POSITION (-1) while the holder is being removed, which
        // aveRSSViewFragment.onClicked rejects.
        holder.itemView.setOnClickListener(v -> listener.onClicked(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class RssViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView date;

        /**
         * The three child views are looked up once per holder, not on every bind.
         */
        RssViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.rss_item_image);
            title = itemView.findViewById(R.id.rss_item_title);
            date = itemView.findViewById(R.id.rss_item_date);
        }
    }
}
