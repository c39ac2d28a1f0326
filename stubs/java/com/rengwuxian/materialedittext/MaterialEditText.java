// Stand-in for MaterialEditText (com.rengwuxian.materialedittext 2.1.4): the served build is made for the
// pre-AndroidX support library, which is not served here. A plain AppCompatEditText.
package com.rengwuxian.materialedittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaterialEditText extends AppCompatEditText {
  public MaterialEditText(Context context) {
    super(context);
  }

  public MaterialEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
