/*
 * Extends FrameLayout with no added behaviour; its two constructors only forward to FrameLayout's
 * matching ones.
 */
package com.garrilor.views;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

public class GarrilorSliderView extends FrameLayout {
  public GarrilorSliderView(Context context) {
    super(context);
  }

  public GarrilorSliderView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
