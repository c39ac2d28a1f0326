// Stand-in for the chat UI kit's item click callback (not served here).
package com.sendbird.uikit.interfaces;

import android.view.View;

import androidx.annotation.NonNull;

public interface OnItemClickListener<T> {
    void onItemClick(@NonNull View view, int position, @NonNull T data);
}
