// Stand-in for the chat UI kit's view of this name (not served here): a plain FrameLayout that its layouts inflate.
package com.sendbird.uikit.internal.ui.messages;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

public class MyQuotedMessageView extends FrameLayout {
  public MyQuotedMessageView(Context context) {
    super(context);
  }

  public MyQuotedMessageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
