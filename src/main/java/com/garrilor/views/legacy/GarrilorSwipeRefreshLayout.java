/*
 * Extends SwipeRefreshLayout and changes nothing; the code and inflation constructors pass their
 * arguments straight to the superclass.
 */
package com.garrilor.views.legacy;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class GarrilorSwipeRefreshLayout extends SwipeRefreshLayout {
  public GarrilorSwipeRefreshLayout(Context context) {
    super(context);
  }

  public GarrilorSwipeRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
