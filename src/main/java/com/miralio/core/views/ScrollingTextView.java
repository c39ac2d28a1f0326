/*
 * A text view that adds no behaviour to AppCompatTextView; both constructors only pass the context
 * and XML attributes up.
 */
package com.miralio.core.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ScrollingTextView extends AppCompatTextView {
  public ScrollingTextView(Context context) {
    super(context);
  }

  public ScrollingTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
