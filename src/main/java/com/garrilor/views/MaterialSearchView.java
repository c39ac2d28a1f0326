package com.garrilor.views;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

public class MaterialSearchView extends FrameLayout {
  public MaterialSearchView(Context context) {
    super(context);
  }

  public MaterialSearchView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
