// Stand-in for the chat UI kit's view of this name (not served here): a plain FrameLayout that its layouts inflate.
package com.sendbird.uikit.internal.ui.messages;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

public class NewLineView extends FrameLayout {
  public NewLineView(Context context) {
    super(context);
  }

  public NewLineView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
