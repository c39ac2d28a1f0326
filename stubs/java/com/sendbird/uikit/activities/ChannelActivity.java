// Stand-in for the chat UI kit's channel screen (not served here): the channel's name, its messages (oldest first;
// the current user's own with their sending state) and an input that sends a text message. The messages come from
// the SDK's message collection: the latest page from the cache then the server, earlier and newer pages on request,
// and the channel's new, changed and deleted messages as its handler hears of them.
package com.sendbird.uikit.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.sendbird.android.SendbirdChat;
import com.sendbird.android.channel.GroupChannel;
import com.sendbird.android.collection.GroupChannelContext;
import com.sendbird.android.collection.MessageCollection;
import com.sendbird.android.collection.MessageCollectionCreateParams;
import com.sendbird.android.collection.MessageCollectionInitPolicy;
import com.sendbird.android.collection.MessageContext;
import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.handler.MessageCollectionHandler;
import com.sendbird.android.handler.MessageCollectionInitHandler;
import com.sendbird.android.message.BaseMessage;
import com.sendbird.android.message.SendingStatus;
import com.sendbird.android.params.MessageListParams;
import com.sendbird.android.params.UserMessageCreateParams;
import com.sendbird.uikit.R;
import com.sendbird.uikit.SendbirdUIKit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelActivity extends AppCompatActivity {
    public static final String KEY_CHANNEL_URL = "KEY_CHANNEL_URL";
    private final Handler main = new Handler(Looper.getMainLooper());
    private static final int PAGE_SIZE = 30;
    private LinearLayout messageList;
    private GroupChannel channel;
    private MessageCollection collection;
    private Button earlier;
    private Button newer;
    /** Each row's message time, by the row's key (its tag). */
    private final Map<String, Long> times = new HashMap<>();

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
        // Only text can be sent from this stub; the library's channel screen also lets the user
        // pick and send files and images.
        Button send = new Button(this);
        send.setText(R.string.sb_text_button_send);
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (channel == null || text.isEmpty()) return;
            input.setText("");
            place(java.util.Collections.singletonList(channel.sendUserMessage(new UserMessageCreateParams(text), (sent, e) -> main.post(() -> bind(rowOf(sent), sent)))));
        });
        earlier = pageButton(R.string.sb_text_button_earlier_messages, true);
        newer = pageButton(R.string.sb_text_button_newer_messages, false);
        root.addView(earlier);
        root.addView(messageList);
        root.addView(newer);
        root.addView(input);
        root.addView(send);
        setContentView(root);
        setTitle(getIntent().getStringExtra(KEY_CHANNEL_URL));
        SendbirdUIKit.connect(() -> GroupChannel.getChannel(getIntent().getStringExtra(KEY_CHANNEL_URL), (channel, e) -> {
            if (channel != null) main.post(() -> open(channel));
        }));
    }

    @Override
    protected void onDestroy() {
        if (collection != null) collection.dispose();
        super.onDestroy();
    }

    /** Shows the channel through a new message collection of its latest messages. */
    private void open(@NonNull GroupChannel channel) {
        this.channel = channel;
        setTitle(channel.getName());
        if (collection != null) collection.dispose();
        MessageCollectionCreateParams params = new MessageCollectionCreateParams(channel, new MessageListParams(PAGE_SIZE, PAGE_SIZE));
        params.setMessageCollectionHandler(new MessageCollectionHandler() {
            @Override
            public void onMessagesAdded(@NonNull MessageContext context, @NonNull GroupChannel channel, @NonNull List<? extends BaseMessage> messages) {
                place(messages);
            }

            @Override
            public void onMessagesUpdated(@NonNull MessageContext context, @NonNull GroupChannel channel, @NonNull List<? extends BaseMessage> messages) {
                place(messages);
            }

            @Override
            public void onMessagesDeleted(@NonNull MessageContext context, @NonNull GroupChannel channel, @NonNull List<? extends BaseMessage> messages) {
                for (BaseMessage message : messages) {
                    View row = messageList.findViewWithTag(key(message));
                    if (row != null) messageList.removeView(row);
                }
            }

            @Override
            public void onChannelUpdated(@NonNull GroupChannelContext context, @NonNull GroupChannel channel) {
                setTitle(channel.getName());
            }

            @Override
            public void onChannelDeleted(@NonNull GroupChannelContext context, @NonNull String channelUrl) {
                finish();
            }

            @Override
            public void onHugeGapDetected() {
                messageList.removeAllViews();
                times.clear();
                open(channel);
            }
        });
        collection = SendbirdChat.createMessageCollection(params);
        // This stub never marks the channel as read, whereas the library's channel screen marks it
        // read as its messages load and arrive.
        collection.initialize(MessageCollectionInitPolicy.CACHE_AND_REPLACE_BY_API, new MessageCollectionInitHandler() {
            @Override
            public void onCacheResult(@Nullable List<? extends BaseMessage> cached, @Nullable SendbirdException e) {
                if (cached != null) place(cached);
            }

            @Override
            public void onApiResult(@Nullable List<? extends BaseMessage> messages, @Nullable SendbirdException e) {
                if (messages != null) place(messages);
                showPageButtons();
            }
        });
    }

    /** A button that loads the collection's earlier (or newer) page. */
    private Button pageButton(int text, boolean previous) {
        Button button = new Button(this);
        button.setText(text);
        button.setVisibility(View.GONE);
        button.setOnClickListener(v -> {
            if (collection == null) return;
            if (previous) collection.loadPrevious((messages, e) -> loaded(messages));
            else collection.loadNext((messages, e) -> loaded(messages));
        });
        return button;
    }

    private void loaded(@Nullable List<? extends BaseMessage> messages) {
        if (messages != null) place(messages);
        showPageButtons();
    }

    private void showPageButtons() {
        earlier.setVisibility(collection.getHasPrevious() ? View.VISIBLE : View.GONE);
        newer.setVisibility(collection.getHasNext() ? View.VISIBLE : View.GONE);
    }

    /** Shows each message: its row updated when there is one, else a new row in time order. */
    private void place(@NonNull List<? extends BaseMessage> messages) {
        for (BaseMessage message : messages) {
            TextView row = messageList.findViewWithTag(key(message));
            if (row != null) {
                bind(row, message);
                continue;
            }
            int at = messageList.getChildCount();
            while (at > 0 && time(messageList.getChildAt(at - 1)) > message.getCreatedAt()) at--;
            row = new TextView(this);
            messageList.addView(row, at);
            bind(row, message);
        }
    }

    private long time(View row) {
        Long time = times.get(String.valueOf(row.getTag()));
        return time == null ? Long.MAX_VALUE : time;
    }

    /** A row's tag: the message's request id (the current user's own messages), else its id. */
    private static String key(@NonNull BaseMessage message) {
        return message.getRequestId().isEmpty() ? "id:" + message.getMessageId() : message.getRequestId();
    }

    /** The row of a message sent from here: the one its request id names. */
    private TextView rowOf(@Nullable BaseMessage message) {
        for (int i = 0; message != null && i < messageList.getChildCount(); i++) {
            TextView row = (TextView) messageList.getChildAt(i);
            if (message.getRequestId().equals(row.getTag())) return row;
        }
        return null;
    }

    /**
     * Every message shows here as a single text line of sender and message text; the library draws
     * each kind of message (user, file, admin) in its own row, with its time and the sender's
     * picture.
     */
    private void bind(@Nullable TextView row, @Nullable BaseMessage message) {
        if (row == null || message == null) return;
        row.setTag(key(message));
        times.put(key(message), message.getCreatedAt());
        String sender = message.getSender() == null ? "" : message.getSender().getNickname().isEmpty()
                ? message.getSender().getUserId() : message.getSender().getNickname();
        String text = sender + ": " + message.getMessage();
        if (message.getSender() != null && SendbirdChat.getCurrentUser() != null
                && message.getSender().getUserId().equals(SendbirdChat.getCurrentUser().getUserId())) {
            // A failed message only gets a failed label in this stub; the library's screen also
            // lets the user resend or delete it.
            int state = message.getSendingStatus() == SendingStatus.PENDING ? R.string.sb_text_message_sending
                    : message.getSendingStatus() == SendingStatus.FAILED ? R.string.sb_text_message_failed
                    : R.string.sb_text_message_sent;
            text += " (" + getString(state) + ")";
        }
        row.setText(text);
    }
}
