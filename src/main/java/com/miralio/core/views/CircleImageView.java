/*
 * An AppCompatImageView that adds only the two standard constructors, so it draws exactly as its
 * parent class does.
 */
package com.miralio.core.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CircleImageView extends AppCompatImageView {
  public CircleImageView(Context context) {
    super(context);
  }

  public CircleImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
