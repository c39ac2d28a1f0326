/*
 * AppCompatTextView subclass with no behaviour of its own; its constructors only forward, the
 * attribute-set one serving XML inflation.
 */
package com.miralio.core.coreui.views.legacy;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MiralioTextView extends AppCompatTextView {
  public MiralioTextView(Context context) {
    super(context);
  }

  public MiralioTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
