/*
 * Event object carrying one channel ID string, given at construction.
 */
package com.miralio.core.models.youtube;

public class ChannelInfoClickEvent {

    public String channelId;

    public ChannelInfoClickEvent(String channelId) {
        this.channelId = channelId;
    }
}
