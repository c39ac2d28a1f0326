/*
 * Binds the connection_required_layout tree. inflate builds it from the layout resource, and bind
 * collects the root, stored twice, plus six children: a PercentRelativeLayout, an image, a text
 * view and three buttons. bind checks the children one at a time in a fixed order and stops at the
 * first absent one, so the exception names the earliest missing ID in that order, not every
 * missing one. The instance does no further work, and callers read the public fields.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.core.R;

public final class ConnectionRequiredLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PercentRelativeLayout connectionImageLayout;

  /**
   * Same object as rootView: bind assigns the root itself here rather than searching for it.
   */
  @NonNull
  public final LinearLayout connectionMainLayout;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final Button mobileCheck;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final Button tryAgain;

  @NonNull
  public final Button wifiCheck;

  private ConnectionRequiredLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull PercentRelativeLayout connectionImageLayout,
      @NonNull LinearLayout connectionMainLayout, @NonNull ImageView imageView2,
      @NonNull Button mobileCheck, @NonNull TextView textView2, @NonNull Button tryAgain,
      @NonNull Button wifiCheck) {
    this.rootView = rootView;
    this.connectionImageLayout = connectionImageLayout;
    this.connectionMainLayout = connectionMainLayout;
    this.imageView2 = imageView2;
    this.mobileCheck = mobileCheck;
    this.textView2 = textView2;
    this.tryAgain = tryAgain;
    this.wifiCheck = wifiCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectionRequiredLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectionRequiredLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.connection_required_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectionRequiredLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its ID.
    int id;
    // Each step sets id before its lookup, so after a break the code below the block knows which
    // ID was missing. Moving the assignment after the lookup would report the wrong view.
    missingId: {
      id = R.id.connection_image_layout;
      PercentRelativeLayout connectionImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectionImageLayout == null) {
        break missingId;
      }

      // No lookup here. ViewBindings.findChildViewById searches only beneath rootView, so the
      // root's own ID would never be found; the root is cast and reused instead.
      LinearLayout connectionMainLayout = (LinearLayout) rootView;

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.mobile_check;
      Button mobileCheck = ViewBindings.findChildViewById(rootView, id);
      if (mobileCheck == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.try_again;
      Button tryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tryAgain == null) {
        break missingId;
      }

      id = R.id.wifi_check;
      Button wifiCheck = ViewBindings.findChildViewById(rootView, id);
      if (wifiCheck == null) {
        break missingId;
      }

      // The root is passed both as rootView and as connectionMainLayout.
      return new ConnectionRequiredLayoutBinding((LinearLayout) rootView, connectionImageLayout,
          connectionMainLayout, imageView2, mobileCheck, textView2, tryAgain, wifiCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
