// Stand-in for the chat UI kit's message list display settings (not served here).
package com.sendbird.uikit.model;

public class MessageListUIParams {
}
