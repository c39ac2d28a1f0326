/*
 * LinearLayout with no behaviour of its own; creatable from code or XML.
 */
package com.miralio.user.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

public class HeaderView extends LinearLayout {
  public HeaderView(Context context) {
    super(context);
  }

  public HeaderView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
