// Stand-in for the chat UI kit's holder of a thread's parent message (not served here): shows the message text and
// one row per mentioned user; a click on a mention goes to the mention listener.
package com.sendbird.uikit.internal.ui.viewholders;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sendbird.android.message.BaseMessage;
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

    @Override
    public void bind(@NonNull BaseMessage message) {
        ParentMessageInfoView view = (ParentMessageInfoView) itemView;
        view.removeAllViews();
        LinearLayout rows = new LinearLayout(view.getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(view.getContext());
        text.setText(message.getMessage());
        rows.addView(text);
        for (User user : message.getMentionedUsers()) {
            TextView mention = new TextView(view.getContext());
            mention.setText("@" + user.getNickname());
            mention.setOnClickListener(v -> {
                if (mentionClickListener != null) {
                    mentionClickListener.onItemClick(v, getBindingAdapterPosition(), user);
                }
            });
            rows.addView(mention);
        }
        view.addView(rows);
    }
}
