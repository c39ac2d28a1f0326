// Stand-in for the chat UI kit's view of this name (not served here): a plain FrameLayout that its layouts inflate.
package com.sendbird.uikit.widgets;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

public class FeedbackView extends FrameLayout {
  public FeedbackView(Context context) {
    super(context);
  }

  public FeedbackView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
