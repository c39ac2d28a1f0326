/*
 * An AppCompatButton subclass with no extra behaviour; its code and inflation constructors just
 * call super.
 */
package com.garrilor.views.legacy;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class GarrilorButton extends AppCompatButton {
  public GarrilorButton(Context context) {
    super(context);
  }

  public GarrilorButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
