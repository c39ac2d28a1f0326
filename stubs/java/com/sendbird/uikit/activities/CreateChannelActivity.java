// Stand-in for the chat UI kit's create-channel screen (not served here): a plain titled screen.
package com.sendbird.uikit.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.sendbird.uikit.R;
import com.sendbird.uikit.databinding.SbActivityBinding;

public class CreateChannelActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(SbActivityBinding.inflate(getLayoutInflater()).getRoot());
        setTitle(R.string.sb_text_header_create_channel);
    }
}
