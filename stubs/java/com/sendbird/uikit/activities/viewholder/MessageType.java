// Stand-in for the chat UI kit's message view types (not served here).
package com.sendbird.uikit.activities.viewholder;

public enum MessageType {
    VIEW_TYPE_DEFAULT(0),
    VIEW_TYPE_PARENT_MESSAGE_INFO(1);

    private final int value;

    MessageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
