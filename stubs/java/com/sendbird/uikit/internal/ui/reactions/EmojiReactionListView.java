// Stand-in for the chat UI kit's view of this name (not served here): a plain FrameLayout that its layouts inflate.
package com.sendbird.uikit.internal.ui.reactions;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

public class EmojiReactionListView extends FrameLayout {
  public EmojiReactionListView(Context context) {
    super(context);
  }

  public EmojiReactionListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
