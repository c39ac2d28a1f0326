// Stand-in for the chat UI kit's view of this name (not served here): a plain FrameLayout that its layouts inflate.
package com.sendbird.uikit.internal.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

public class VoiceProgressView extends FrameLayout {
  public VoiceProgressView(Context context) {
    super(context);
  }

  public VoiceProgressView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
