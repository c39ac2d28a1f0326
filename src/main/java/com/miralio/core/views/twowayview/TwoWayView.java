/*
 * A RecyclerView subclass with no additions; layout and scrolling come from whatever layout
 * manager and adapter are set on it.
 */
package com.miralio.core.views.twowayview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class TwoWayView extends RecyclerView {
  public TwoWayView(Context context) {
    super(context);
  }

  public TwoWayView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
