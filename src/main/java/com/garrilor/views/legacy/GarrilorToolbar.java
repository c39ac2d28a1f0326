/*
 * Extends the AppCompat Toolbar with no added behaviour; both constructors forward directly to
 * Toolbar.
 */
package com.garrilor.views.legacy;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

public class GarrilorToolbar extends Toolbar {
  public GarrilorToolbar(Context context) {
    super(context);
  }

  public GarrilorToolbar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
