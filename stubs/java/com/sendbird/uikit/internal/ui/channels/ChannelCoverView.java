// Stand-in for the chat UI kit's view of this name (not served here): a plain FrameLayout that its layouts inflate.
package com.sendbird.uikit.internal.ui.channels;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

public class ChannelCoverView extends FrameLayout {
  public ChannelCoverView(Context context) {
    super(context);
  }

  public ChannelCoverView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
