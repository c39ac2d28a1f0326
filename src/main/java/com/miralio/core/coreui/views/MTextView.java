/*
 * AppCompatTextView subclass with no added behaviour; the attribute-set constructor lets layouts
 * inflate it from XML.
 */
package com.miralio.core.coreui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MTextView extends AppCompatTextView {
  public MTextView(Context context) {
    super(context);
  }

  public MTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
