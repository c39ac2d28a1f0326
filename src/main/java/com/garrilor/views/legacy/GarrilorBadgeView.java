/*
 * Extends AppCompatTextView and adds nothing; both constructors forward directly to the matching
 * superclass constructors.
 */
package com.garrilor.views.legacy;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class GarrilorBadgeView extends AppCompatTextView {
  public GarrilorBadgeView(Context context) {
    super(context);
  }

  public GarrilorBadgeView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
