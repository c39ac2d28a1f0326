/*
 * Extends the Material FloatingActionButton without adding behaviour; its two constructors forward
 * their context and attributes to the superclass.
 */
package com.garrilor.views.legacy;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class GarrilorFloatingActionButton extends FloatingActionButton {
  public GarrilorFloatingActionButton(Context context) {
    super(context);
  }

  public GarrilorFloatingActionButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
