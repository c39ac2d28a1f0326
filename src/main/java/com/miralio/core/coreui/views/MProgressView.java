/*
 * ProgressBar subclass with no added behaviour; the attribute-set constructor lets layouts inflate
 * it from XML.
 */
package com.miralio.core.coreui.views;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.ProgressBar;

public class MProgressView extends ProgressBar {
  public MProgressView(Context context) {
    super(context);
  }

  public MProgressView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
