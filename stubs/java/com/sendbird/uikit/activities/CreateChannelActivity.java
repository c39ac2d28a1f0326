// Stand-in for the chat UI kit's create-channel screen (not served here): picks users of the chat application
// (UserInfoListAdapter; the current user is shown but not selectable) and creates a group channel of them with the
// current user, then opens it.
package com.sendbird.uikit.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sendbird.android.SendbirdChat;
import com.sendbird.android.channel.GroupChannel;
import com.sendbird.android.params.GroupChannelCreateParams;
import com.sendbird.android.user.User;
import com.sendbird.uikit.R;
import com.sendbird.uikit.SendbirdUIKit;
import com.sendbird.uikit.activities.adapter.UserInfoListAdapter;
import com.sendbird.uikit.interfaces.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CreateChannelActivity extends AppCompatActivity {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UserInfoListAdapter adapter = new UserInfoListAdapter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.sb_text_header_create_channel);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        RecyclerView users = new RecyclerView(this);
        users.setLayoutManager(new LinearLayoutManager(this));
        users.setAdapter(adapter);
        Button create = new Button(this);
        create.setText(R.string.sb_text_button_create);
        create.setOnClickListener(v -> create());
        root.addView(create);
        root.addView(users);
        setContentView(root);
        // Only the first 100 users are listed, with no further pages, unlike the library's
        // create-channel screen, which loads more users as the list scrolls.
        SendbirdUIKit.connect(() -> SendbirdChat.getUsers(100, (list, e) -> main.post(() -> {
            if (list == null) return;
            List<UserInfo> infos = new ArrayList<>();
            for (User user : list) infos.add(toUserInfo(user));
            User me = SendbirdChat.getCurrentUser();
            adapter.setItems(infos, me == null ? Collections.emptyList() : Collections.singletonList(me.getUserId()));
        })));
    }

    private void create() {
        if (adapter.getSelectedUserIdList().isEmpty()) return;
        GroupChannelCreateParams params = new GroupChannelCreateParams();
        params.setUserIds(new ArrayList<>(adapter.getSelectedUserIdList()));
        GroupChannel.createChannel(params, (channel, e) -> main.post(() -> {
            if (channel == null) return;
            startActivity(ChannelActivity.newIntent(this, channel.getUrl()));
            finish();
        }));
    }

    private static UserInfo toUserInfo(User user) {
        return new UserInfo() {
            @Override
            public String getUserId() {
                return user.getUserId();
            }

            @Override
            public String getNickname() {
                return user.getNickname();
            }

            @Override
            public String getProfileUrl() {
                return user.getProfileUrl();
            }
        };
    }
}
