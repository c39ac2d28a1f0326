/*
 * A ViewPager subclass with no overrides, so it measures, lays out and pages exactly as ViewPager
 * does.
 */
package com.miralio.core.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class VerticalViewPager extends ViewPager {
  public VerticalViewPager(Context context) {
    super(context);
  }

  public VerticalViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
