/*
 * A FrameLayout that adds only the two standard constructors; it lays out children exactly as
 * FrameLayout does.
 */
package com.miralio.core.views;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

public class PullBackLayout extends FrameLayout {
  public PullBackLayout(Context context) {
    super(context);
  }

  public PullBackLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
