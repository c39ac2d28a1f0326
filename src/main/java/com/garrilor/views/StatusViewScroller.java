/*
 * Extends HorizontalScrollView without changes; the two constructors forward their arguments to
 * the superclass unchanged.
 */
package com.garrilor.views;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.HorizontalScrollView;

public class StatusViewScroller extends HorizontalScrollView {
  public StatusViewScroller(Context context) {
    super(context);
  }

  public StatusViewScroller(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
