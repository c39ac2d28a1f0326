/*
 * A ViewPager subclass adding no overrides, so its measuring is ViewPager's own; constructors only
 * forward to the base.
 */
package com.miralio.core.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class WrapContentViewPager extends ViewPager {
  public WrapContentViewPager(Context context) {
    super(context);
  }

  public WrapContentViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
