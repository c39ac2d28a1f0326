/*
 * Customizes ExoPlayer's media notification so that, when the isRadio flag is set, it offers no
 * skip or seek buttons. The base class still builds the action list, and getActions only trims it.
 */
package com.miralio.core.views;

import android.content.Context;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;

import java.util.List;

public class MiralioPlayerNotificationManager extends PlayerNotificationManager {

    /**
     * Read on each getActions call, so a change only affects action lists computed after it.
     */
    public boolean isRadio = false;

    protected MiralioPlayerNotificationManager(Context context, String channelId, int notificationId, MediaDescriptionAdapter mediaDescriptionAdapter, NotificationListener notificationListener, CustomActionReceiver customActionReceiver, int playActionIconResourceId, int pauseActionIconResourceId, int stopActionIconResourceId, int rewindActionIconResourceId, int fastForwardActionIconResourceId, int previousActionIconResourceId, int nextActionIconResourceId, int smallIconResourceId, String groupKey) {
        super(context, channelId, notificationId, mediaDescriptionAdapter, notificationListener, customActionReceiver, playActionIconResourceId, pauseActionIconResourceId, stopActionIconResourceId, rewindActionIconResourceId, fastForwardActionIconResourceId, previousActionIconResourceId, nextActionIconResourceId, smallIconResourceId, groupKey);
    }

    @Override
    protected List<String> getActions(Player player) {
        // The base list depends on the player's state. For a radio, previous, rewind, pause, fast
        // forward, next becomes just pause.
        List<String> actions = super.getActions(player);
        if (isRadio) {
            // List.remove with a String removes by value and does nothing when the action is
            // absent.
            actions.remove(ACTION_PREVIOUS);
            actions.remove(ACTION_NEXT);
            actions.remove(ACTION_FAST_FORWARD);
            actions.remove(ACTION_REWIND);
        }
        return actions;
    }

}
