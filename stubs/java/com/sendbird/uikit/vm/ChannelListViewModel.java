// Stand-in for the chat UI kit's channel list view model (not served here): loads the current user's group channels.
package com.sendbird.uikit.vm;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.sendbird.android.channel.GroupChannel;

import java.util.List;

public class ChannelListViewModel {
    private final Handler main = new Handler(Looper.getMainLooper());

    /** Loads the first page of channels; the consumer gets them on the main thread. */
    public void loadInitial(@NonNull Consumer<List<GroupChannel>> onChannels) {
    }
}
