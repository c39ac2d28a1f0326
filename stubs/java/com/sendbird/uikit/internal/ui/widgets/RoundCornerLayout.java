// Stand-in for the chat UI kit's view of this name (not served here): a plain FrameLayout that its layouts inflate.
package com.sendbird.uikit.internal.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

public class RoundCornerLayout extends FrameLayout {
  public RoundCornerLayout(Context context) {
    super(context);
  }

  public RoundCornerLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
