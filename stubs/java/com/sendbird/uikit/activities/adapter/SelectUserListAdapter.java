// Stand-in for the chat UI kit's user picker list (not served here): a check row per user, selection kept by user id.
package com.sendbird.uikit.activities.adapter;

import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sendbird.uikit.interfaces.UserInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectUserListAdapter<T> extends RecyclerView.Adapter<SelectUserListAdapter.UserViewHolder> {
    /** Ids of users shown but not selectable. */
    @NonNull
    protected final List<String> disabledUserList = new ArrayList<>();
    /** Ids of the selected users. */
    @NonNull
    protected final List<String> selectedUserIdList = new ArrayList<>();
    @NonNull
    private final List<T> items = new ArrayList<>();

    public void setItems(@NonNull List<T> users, @NonNull List<String> disabledUserIds) {
        items.clear();
        items.addAll(users);
        disabledUserList.clear();
        disabledUserList.addAll(disabledUserIds);
        notifyDataSetChanged();
    }

    @NonNull
    public List<String> getSelectedUserIdList() {
        return selectedUserIdList;
    }

    protected abstract boolean isDisabled(@NonNull T element);

    protected abstract boolean isSelected(@NonNull T element);

    protected abstract UserInfo toUserInfo(T element);

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserViewHolder(new CheckBox(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        T element = items.get(position);
        UserInfo user = toUserInfo(element);
        CheckBox row = (CheckBox) holder.itemView;
        row.setOnCheckedChangeListener(null);
        row.setText(user.getNickname() != null && !user.getNickname().isEmpty() ? user.getNickname() : user.getUserId());
        row.setEnabled(!isDisabled(element));
        row.setChecked(isSelected(element));
        // In this stub, toggling a row only edits selectedUserIdList and notifies nobody, unlike
        // the UI kit's adapter, which also reports selection changes to a listener.
        row.setOnCheckedChangeListener((button, checked) -> {
            selectedUserIdList.remove(user.getUserId());
            if (checked) selectedUserIdList.add(user.getUserId());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class UserViewHolder extends RecyclerView.ViewHolder {
        UserViewHolder(@NonNull CheckBox view) {
            super(view);
        }
    }
}
