// Stand-in for the chat UI kit's view of this name (not served here): a plain FrameLayout that its layouts inflate.
package com.sendbird.uikit.internal.ui.messages;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

public class FormItemChipView extends FrameLayout {
  public FormItemChipView(Context context) {
    super(context);
  }

  public FormItemChipView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
