/*
 * An AppCompatTextView subclass adding no behaviour; its two constructors call the superclass with
 * the same arguments.
 */
package com.garrilor.views.legacy;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class GarrilorTextView extends AppCompatTextView {
  public GarrilorTextView(Context context) {
    super(context);
  }

  public GarrilorTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
