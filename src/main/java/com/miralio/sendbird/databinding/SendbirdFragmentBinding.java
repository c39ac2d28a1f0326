/*
 * Bundles the views of the sendbird_fragment layout into one object. inflate builds the view tree
 * from that layout and passes its root to bind, which finds the child_container frame by id and
 * returns an instance; the root RelativeLayout is stored twice, as rootView and as mainLayout. If
 * child_container is absent, bind throws instead of returning.
 */
package com.miralio.sendbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.sendbird.R;

public final class SendbirdFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout childContainer;

  /**
   * Same object as rootView, because bind passes the cast root for both arguments.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  private SendbirdFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout childContainer, @NonNull RelativeLayout mainLayout) {
    this.rootView = rootView;
    this.childContainer = childContainer;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendbirdFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendbirdFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root can take layout params from it; attaching
    // is left to the next step, and only happens when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.sendbird_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendbirdFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.child_container;
      FrameLayout childContainer = ViewBindings.findChildViewById(rootView, id);
      if (childContainer == null) {
        break missingId;
      }

      RelativeLayout mainLayout = (RelativeLayout) rootView;

      return new SendbirdFragmentBinding((RelativeLayout) rootView, childContainer, mainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
