/*
 * Toolbar subclass with no behaviour of its own; the constructor taking an attribute set allows
 * inflation from XML.
 */
package com.miralio.core.coreui.views.legacy;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

public class MiralioToolbar extends Toolbar {
  public MiralioToolbar(Context context) {
    super(context);
  }

  public MiralioToolbar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
