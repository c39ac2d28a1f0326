// Stand-in for the loading-button library (br.com.simplepass), not served by the registries reached here: a plain AppCompatButton.
package br.com.simplepass.loading_button_lib.customViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class CircularProgressButton extends AppCompatButton {
  public CircularProgressButton(Context context) {
    super(context);
  }

  public CircularProgressButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
