// Stand-in for the chat UI kit's view of this name (not served here): a plain RecyclerView that its layouts inflate.
package com.sendbird.uikit.internal.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class PagerRecyclerView extends RecyclerView {
  public PagerRecyclerView(Context context) {
    super(context);
  }

  public PagerRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
