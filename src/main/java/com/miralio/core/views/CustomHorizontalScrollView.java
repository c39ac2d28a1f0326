/*
 * A HorizontalScrollView that adds only the two standard constructors; it scrolls exactly as its
 * parent class does.
 */
package com.miralio.core.views;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.HorizontalScrollView;

public class CustomHorizontalScrollView extends HorizontalScrollView {
  public CustomHorizontalScrollView(Context context) {
    super(context);
  }

  public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
