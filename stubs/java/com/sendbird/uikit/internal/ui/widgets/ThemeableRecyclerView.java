// Stand-in for the chat UI kit's view of this name (not served here): a plain RecyclerView that its layouts inflate.
package com.sendbird.uikit.internal.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class ThemeableRecyclerView extends RecyclerView {
  public ThemeableRecyclerView(Context context) {
    super(context);
  }

  public ThemeableRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
