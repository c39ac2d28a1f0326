/*
 * A ViewPager subclass that adds nothing; both constructors simply call the matching ViewPager
 * constructors.
 */
package com.garrilor.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class HackyViewPager extends ViewPager {
  public HackyViewPager(Context context) {
    super(context);
  }

  public HackyViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
