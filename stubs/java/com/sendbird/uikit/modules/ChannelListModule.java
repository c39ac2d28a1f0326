// Stand-in for the chat UI kit's channel list module (not served here): the header over the channel list, one row
// per channel (its name and last message), or "No channels".
package com.sendbird.uikit.modules;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sendbird.android.channel.GroupChannel;
import com.sendbird.uikit.R;
import com.sendbird.uikit.interfaces.OnItemClickListener;
import com.sendbird.uikit.modules.components.HeaderComponent;

import java.util.List;

public class ChannelListModule {
    @NonNull
    private final HeaderComponent headerComponent = new HeaderComponent();
    @Nullable
    private LinearLayout list;
    @Nullable
    private OnItemClickListener<GroupChannel> itemClickListener;

    /**
     * The context is ignored in this stub; in the UI kit the module's constructor uses it to set
     * up the module's params.
     */
    public ChannelListModule(@NonNull Context context) {
    }

    @NonNull
    public View onCreateView(@NonNull Context context, @NonNull LayoutInflater inflater, @Nullable Bundle args) {
        LinearLayout parent = new LinearLayout(context);
        parent.setOrientation(LinearLayout.VERTICAL);
        parent.addView(headerComponent.onCreateView(context, inflater, parent, args));
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        parent.addView(list);
        TextView emptyList = new TextView(context);
        emptyList.setText(R.string.sb_text_channel_list_empty);
        list.addView(emptyList);
        return parent;
    }

    /** Shows the channels in place of what was listed. */
    public void setChannels(@NonNull List<GroupChannel> channels) {
        if (list == null) return;
        Context context = list.getContext();
        list.removeAllViews();
        if (channels.isEmpty()) {
            TextView emptyList = new TextView(context);
            emptyList.setText(R.string.sb_text_channel_list_empty);
            list.addView(emptyList);
        }
        for (int i = 0; i < channels.size(); i++) {
            GroupChannel channel = channels.get(i);
            TextView row = new TextView(context);
            row.setText(channel.getLastMessage() == null ? channel.getName()
                    : channel.getName() + "\n" + channel.getLastMessage().getMessage());
            int position = i;
            row.setOnClickListener(v -> {
                if (itemClickListener != null) itemClickListener.onItemClick(v, position, channel);
            });
            list.addView(row);
        }
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener<GroupChannel> listener) {
        itemClickListener = listener;
    }

    @NonNull
    public HeaderComponent getHeaderComponent() {
        return headerComponent;
    }
}
