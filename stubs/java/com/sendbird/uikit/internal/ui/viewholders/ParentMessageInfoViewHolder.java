// Stand-in for the chat UI kit's holder of a thread's parent message (not served here).
package com.sendbird.uikit.internal.ui.viewholders;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sendbird.android.user.User;
import com.sendbird.uikit.activities.viewholder.MessageViewHolder;
import com.sendbird.uikit.interfaces.OnItemClickListener;
import com.sendbird.uikit.internal.ui.messages.ParentMessageInfoView;

public class ParentMessageInfoViewHolder extends MessageViewHolder {
    @Nullable
    private OnItemClickListener<User> mentionClickListener;

    public ParentMessageInfoViewHolder(@NonNull ParentMessageInfoView view) {
        super(view);
    }

    public void setOnMentionClickListener(@Nullable OnItemClickListener<User> listener) {
        this.mentionClickListener = listener;
    }
}
