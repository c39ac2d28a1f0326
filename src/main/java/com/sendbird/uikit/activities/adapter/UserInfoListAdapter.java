/*
 * Selection adapter over UserInfo items that need no conversion: disabled and selected states are
 * looked up by user ID in the inherited lists, and each element passes through unchanged.
 */
package com.sendbird.uikit.activities.adapter;

import androidx.annotation.NonNull;

import com.sendbird.uikit.interfaces.UserInfo;

public class UserInfoListAdapter extends SelectUserListAdapter<UserInfo> {
    @Override
    protected boolean isDisabled(@NonNull UserInfo element) {
        return disabledUserList.contains(element.getUserId());
    }

    @Override
    protected boolean isSelected(@NonNull UserInfo element) {
        return selectedUserIdList.contains(element.getUserId());
    }

    @Override
    protected UserInfo toUserInfo(UserInfo element) {
        return element;
    }
}
