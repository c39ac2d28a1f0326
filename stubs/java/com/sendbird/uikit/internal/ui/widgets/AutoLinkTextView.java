// Stand-in for the chat UI kit's view of this name (not served here): a plain AppCompatTextView that its layouts inflate.
package com.sendbird.uikit.internal.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoLinkTextView extends AppCompatTextView {
  public AutoLinkTextView(Context context) {
    super(context);
  }

  public AutoLinkTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
