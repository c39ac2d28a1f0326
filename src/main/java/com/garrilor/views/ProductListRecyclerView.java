package com.garrilor.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class ProductListRecyclerView extends RecyclerView {
  public ProductListRecyclerView(Context context) {
    super(context);
  }

  public ProductListRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
