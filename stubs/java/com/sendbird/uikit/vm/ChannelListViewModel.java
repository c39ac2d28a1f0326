// Stand-in for the chat UI kit's channel list view model (not served here): no chat service, so it holds no channels.
package com.sendbird.uikit.vm;

public class ChannelListViewModel {
}
