/*
 * Adapts the base message list for a thread. getItemViewType turns the last item into a
 * parent-message-info row when it is a user or file message that has no parent of its own.
 * onBindViewHolder gives that row a mention-click listener that forwards to the adapter's mention
 * listener, then runs the base binding.
 */
package com.sendbird.uikit.activities.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sendbird.android.channel.GroupChannel;
import com.sendbird.android.message.BaseFileMessage;
import com.sendbird.android.message.BaseMessage;
import com.sendbird.android.message.UserMessage;
import com.sendbird.uikit.activities.viewholder.MessageType;
import com.sendbird.uikit.activities.viewholder.MessageViewHolder;
import com.sendbird.uikit.internal.ui.viewholders.ParentMessageInfoViewHolder;
import com.sendbird.uikit.model.MessageListUIParams;
import com.sendbird.uikit.utils.MessageUtils;

/**
 * Message list adapter for a thread; the last item shows the parent message info.
 */
public class ThreadListAdapter extends BaseMessageListAdapter {

    public ThreadListAdapter(@NonNull GroupChannel channel, @NonNull MessageListUIParams messageListUIParams) {
        super(channel, messageListUIParams);
    }

    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Delegates fully to the base adapter, which builds the holder for whatever view type
        // getItemViewType chose.
        MessageViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        if (holder instanceof ParentMessageInfoViewHolder) {
            ((ParentMessageInfoViewHolder) holder).setOnMentionClickListener((v, pos, user) -> {
                // The position is read when the mention is clicked, not captured at bind time, so
                // it stays right after items shift. NO_POSITION means the holder is no longer
                // bound, and the click is then dropped.
                int adapterPosition = holder.getBindingAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION && mentionClickListener != null) {
                    mentionClickListener.onItemClick(v, adapterPosition, user);
                }
            });
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        BaseMessage message = getItem(position);
        // Example: with 20 items, only position 19 can qualify. A reply, which has a parent
        // message, or any type other than UserMessage or BaseFileMessage at that position falls
        // through to the base view type.
        if (position == getItemCount() - 1 && !(MessageUtils.hasParentMessage(message)) && (message instanceof UserMessage || message instanceof BaseFileMessage)) {
            return MessageType.VIEW_TYPE_PARENT_MESSAGE_INFO.getValue();
        }

        return super.getItemViewType(position);
    }

}
