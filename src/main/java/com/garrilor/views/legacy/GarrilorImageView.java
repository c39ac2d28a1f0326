/*
 * An AppCompatImageView subclass with no additions; both constructors just forward to the matching
 * superclass constructors.
 */
package com.garrilor.views.legacy;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class GarrilorImageView extends AppCompatImageView {
  public GarrilorImageView(Context context) {
    super(context);
  }

  public GarrilorImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
