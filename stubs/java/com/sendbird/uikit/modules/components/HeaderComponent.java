// Stand-in for the chat UI kit's screen header (not served here): title and left/right buttons from sb_view_header.
package com.sendbird.uikit.modules.components;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sendbird.uikit.R;
import com.sendbird.uikit.databinding.SbViewHeaderBinding;

public class HeaderComponent {
    public static final String KEY_HEADER_TITLE = "KEY_HEADER_TITLE";
    @Nullable
    private SbViewHeaderBinding binding;

    @NonNull
    public View onCreateView(@NonNull Context context, @NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
                             @Nullable Bundle args) {
        binding = SbViewHeaderBinding.inflate(inflater, parent, false);
        String title = args == null ? null : args.getString(KEY_HEADER_TITLE);
        binding.title.setText(title != null ? title : context.getString(R.string.sb_text_header_channel_list));
        return binding.getRoot();
    }

    /** The header's view once created, else null. */
    @Nullable
    public View getRootView() {
        return binding == null ? null : binding.getRoot();
    }

    /**
     * A listener set before onCreateView is dropped in this stub, and so is one set on the right
     * button; the UI kit's header keeps the listener and uses it once the view exists.
     */
    public void setOnLeftButtonClickListener(@Nullable View.OnClickListener listener) {
        if (binding != null) binding.leftButton.setOnClickListener(listener);
    }

    public void setOnRightButtonClickListener(@Nullable View.OnClickListener listener) {
        if (binding != null) binding.rightButton.setOnClickListener(listener);
    }
}
