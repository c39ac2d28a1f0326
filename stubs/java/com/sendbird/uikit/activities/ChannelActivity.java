// Stand-in for the chat UI kit's channel screen (not served here): the channel's name, its messages (oldest first;
// the current user's own with their sending state) and an input that sends a text message.
package com.sendbird.uikit.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.sendbird.android.SendbirdChat;
import com.sendbird.android.channel.GroupChannel;
import com.sendbird.android.message.BaseMessage;
import com.sendbird.android.message.SendingStatus;
import com.sendbird.android.params.UserMessageCreateParams;
import com.sendbird.uikit.R;
import com.sendbird.uikit.SendbirdUIKit;

import java.util.List;

public class ChannelActivity extends AppCompatActivity {
    public static final String KEY_CHANNEL_URL = "KEY_CHANNEL_URL";
    private final Handler main = new Handler(Looper.getMainLooper());
    private LinearLayout messageList;
    private GroupChannel channel;

    @NonNull
    public static Intent newIntent(@NonNull Context context, @NonNull String channelUrl) {
        return new Intent(context, ChannelActivity.class).putExtra(KEY_CHANNEL_URL, channelUrl);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        messageList = new LinearLayout(this);
        messageList.setOrientation(LinearLayout.VERTICAL);
        EditText input = new EditText(this);
        input.setHint(R.string.sb_text_channel_input_text_hint);
        Button send = new Button(this);
        send.setText(R.string.sb_text_button_send);
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (channel == null || text.isEmpty()) return;
            input.setText("");
            addRow(channel.sendUserMessage(new UserMessageCreateParams(text), (sent, e) -> main.post(() -> bind(rowOf(sent), sent))));
        });
        root.addView(messageList);
        root.addView(input);
        root.addView(send);
        setContentView(root);
        setTitle(getIntent().getStringExtra(KEY_CHANNEL_URL));
        SendbirdUIKit.connect(() -> GroupChannel.getChannel(getIntent().getStringExtra(KEY_CHANNEL_URL), (channel, e) -> {
            if (channel == null) return;
            channel.getMessagesByTimestamp(Long.MAX_VALUE, 30, 0, (messages, e2) -> main.post(() -> show(channel, messages)));
        }));
    }

    private void show(@NonNull GroupChannel channel, @Nullable List<? extends BaseMessage> messages) {
        this.channel = channel;
        setTitle(channel.getName());
        if (messages == null) return;
        for (BaseMessage message : messages) addRow(message);
    }

    private void addRow(@NonNull BaseMessage message) {
        TextView row = new TextView(this);
        messageList.addView(row);
        bind(row, message);
    }

    /** The row of a message sent from here: the one its request id names. */
    private TextView rowOf(@Nullable BaseMessage message) {
        for (int i = 0; message != null && i < messageList.getChildCount(); i++) {
            TextView row = (TextView) messageList.getChildAt(i);
            if (message.getRequestId().equals(row.getTag())) return row;
        }
        return null;
    }

    private void bind(@Nullable TextView row, @Nullable BaseMessage message) {
        if (row == null || message == null) return;
        row.setTag(message.getRequestId());
        String sender = message.getSender() == null ? "" : message.getSender().getNickname().isEmpty()
                ? message.getSender().getUserId() : message.getSender().getNickname();
        String text = sender + ": " + message.getMessage();
        if (message.getSender() != null && SendbirdChat.getCurrentUser() != null
                && message.getSender().getUserId().equals(SendbirdChat.getCurrentUser().getUserId())) {
            int state = message.getSendingStatus() == SendingStatus.PENDING ? R.string.sb_text_message_sending
                    : message.getSendingStatus() == SendingStatus.FAILED ? R.string.sb_text_message_failed
                    : R.string.sb_text_message_sent;
            text += " (" + getString(state) + ")";
        }
        row.setText(text);
    }
}
