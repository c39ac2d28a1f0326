// Stand-in for the chat UI kit's channel screen (not served here): a plain screen titled with the channel's URL.
package com.sendbird.uikit.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.sendbird.uikit.databinding.SbActivityBinding;

public class ChannelActivity extends AppCompatActivity {
    public static final String KEY_CHANNEL_URL = "KEY_CHANNEL_URL";

    @NonNull
    public static Intent newIntent(@NonNull Context context, @NonNull String channelUrl) {
        return new Intent(context, ChannelActivity.class).putExtra(KEY_CHANNEL_URL, channelUrl);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(SbActivityBinding.inflate(getLayoutInflater()).getRoot());
        setTitle(getIntent().getStringExtra(KEY_CHANNEL_URL));
    }
}
