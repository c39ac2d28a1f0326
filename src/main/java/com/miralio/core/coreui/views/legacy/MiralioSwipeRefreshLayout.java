/*
 * Both constructors end in the two-argument one, so layouts built in code and inflated from XML
 * alike get the tint.
 */
package com.miralio.core.coreui.views.legacy;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miralio.core.coreui.Theme;

/** A SwipeRefreshLayout whose spinner takes the app's primary colour. */
public class MiralioSwipeRefreshLayout extends SwipeRefreshLayout {
  public MiralioSwipeRefreshLayout(Context context) {
    this(context, null);
  }

  public MiralioSwipeRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Reads Theme.primaryColor at construction, so a later change of it does not reach layouts
    // already built.
    setColorSchemeColors(Theme.primaryColor);
  }
}
