/*
 * Event object carrying one channel ID string, set by the constructor.
 */
package com.miralio.core.models.youtube;

public class SubscribeEvent {
    public String channelId;

    public SubscribeEvent(String channelId) {
        this.channelId = channelId;
    }
}
