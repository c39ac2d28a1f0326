// Stand-in for the chat UI kit's message row holder (not served here): a text row shows the message text.
package com.sendbird.uikit.activities.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sendbird.android.message.BaseMessage;

public class MessageViewHolder extends RecyclerView.ViewHolder {
    public MessageViewHolder(@NonNull View view) {
        super(view);
    }

    public void bind(@NonNull BaseMessage message) {
        if (itemView instanceof TextView) {
            ((TextView) itemView).setText(message.getMessage());
        }
    }
}
