package com.miralio.core.jcplayer;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

public class JcPlayerView extends LinearLayout {
  public JcPlayerView(Context context) {
    super(context);
  }

  public JcPlayerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
