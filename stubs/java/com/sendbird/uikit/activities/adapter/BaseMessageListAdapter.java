// Stand-in for the chat UI kit's message list adapter (not served here): rows of a channel's messages.
package com.sendbird.uikit.activities.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.sendbird.android.channel.GroupChannel;
import com.sendbird.android.message.BaseMessage;
import com.sendbird.android.user.User;
import com.sendbird.uikit.activities.viewholder.MessageType;
import com.sendbird.uikit.activities.viewholder.MessageViewHolder;
import com.sendbird.uikit.interfaces.OnItemClickListener;
import com.sendbird.uikit.internal.ui.messages.ParentMessageInfoView;
import com.sendbird.uikit.internal.ui.viewholders.ParentMessageInfoViewHolder;
import com.sendbird.uikit.model.MessageListUIParams;

import java.util.ArrayList;
import java.util.List;

public class BaseMessageListAdapter extends RecyclerView.Adapter<MessageViewHolder> {
    @NonNull
    protected final GroupChannel channel;
    @NonNull
    protected final MessageListUIParams messageListUIParams;
    @Nullable
    protected OnItemClickListener<User> mentionClickListener;
    @NonNull
    private final List<BaseMessage> messages = new ArrayList<>();

    public BaseMessageListAdapter(@NonNull GroupChannel channel, @NonNull MessageListUIParams messageListUIParams) {
        this.channel = channel;
        this.messageListUIParams = messageListUIParams;
    }

    public void setItems(@NonNull List<BaseMessage> items) {
        messages.clear();
        messages.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnMentionClickListener(@Nullable OnItemClickListener<User> listener) {
        this.mentionClickListener = listener;
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == MessageType.VIEW_TYPE_PARENT_MESSAGE_INFO.getValue()) {
            return new ParentMessageInfoViewHolder(new ParentMessageInfoView(parent.getContext()));
        }
        return new MessageViewHolder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    /**
     * Every position gets the default type in this stub, so the parent-message-info holder is
     * never created through it; the library's adapter picks a view type from each message.
     */
    @Override
    public int getItemViewType(int position) {
        return MessageType.VIEW_TYPE_DEFAULT.getValue();
    }

    @NonNull
    public BaseMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }
}
