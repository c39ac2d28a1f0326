// Stand-in for the chat UI kit's message helpers (not served here).
package com.sendbird.uikit.utils;

import androidx.annotation.NonNull;

import com.sendbird.android.message.BaseMessage;

public class MessageUtils {
    /** Whether the message is a reply in a thread. */
    public static boolean hasParentMessage(@NonNull BaseMessage message) {
        return message.getParentMessageId() > 0;
    }
}
