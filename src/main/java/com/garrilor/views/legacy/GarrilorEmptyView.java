/*
 * A LinearLayout subclass that adds no behaviour; its constructors only call LinearLayout's
 * matching ones.
 */
package com.garrilor.views.legacy;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

public class GarrilorEmptyView extends LinearLayout {
  public GarrilorEmptyView(Context context) {
    super(context);
  }

  public GarrilorEmptyView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
