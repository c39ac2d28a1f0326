/*
 * Extends LinearLayout with nothing added; both constructors pass their context and attributes
 * straight to LinearLayout.
 */
package com.garrilor.views.legacy;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

public class GarrilorClickableLayout extends LinearLayout {
  public GarrilorClickableLayout(Context context) {
    super(context);
  }

  public GarrilorClickableLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
