/*
 * Extends VideoEnabledWebView without adding anything, so it behaves as that class, which itself
 * only forwards to WebView.
 */
package com.miralio.core.views;

import android.content.Context;
import android.util.AttributeSet;


public class VideoEnabledWebViewWithTouch extends VideoEnabledWebView {
  public VideoEnabledWebViewWithTouch(Context context) {
    super(context);
  }

  public VideoEnabledWebViewWithTouch(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
