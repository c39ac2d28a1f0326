// Stand-in for the chat UI kit's channel list module (not served here): the header over an (empty) channel list.
package com.sendbird.uikit.modules;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sendbird.uikit.R;
import com.sendbird.uikit.modules.components.HeaderComponent;

public class ChannelListModule {
    @NonNull
    private final HeaderComponent headerComponent = new HeaderComponent();

    public ChannelListModule(@NonNull Context context) {
    }

    @NonNull
    public View onCreateView(@NonNull Context context, @NonNull LayoutInflater inflater, @Nullable Bundle args) {
        LinearLayout parent = new LinearLayout(context);
        parent.setOrientation(LinearLayout.VERTICAL);
        parent.addView(headerComponent.onCreateView(context, inflater, parent, args));
        TextView emptyList = new TextView(context);
        emptyList.setText(R.string.sb_text_channel_list_empty);
        parent.addView(emptyList);
        return parent;
    }

    @NonNull
    public HeaderComponent getHeaderComponent() {
        return headerComponent;
    }
}
