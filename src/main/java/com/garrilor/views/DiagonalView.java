/*
 * Subclasses View without adding behaviour; both constructors pass straight to View for code and
 * layout inflation.
 */
package com.garrilor.views;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;

public class DiagonalView extends View {
  public DiagonalView(Context context) {
    super(context);
  }

  public DiagonalView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
