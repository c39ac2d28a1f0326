/*
 * Wraps the channel settings info layout, whose root must be a LinearLayout, and exposes its cover
 * image, divider and channel name views as final fields. Both inflate overloads create the view
 * tree and pass its root to bind, and bind can also take a root that was inflated elsewhere. bind
 * finds the three children by id and builds the holder only when all three are found, so no field
 * of a returned binding is null.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.channels.ChannelCoverView;

public final class SbViewChannelSettingsInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChannelCoverView ccvChannelImage;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvChannelName;

  private SbViewChannelSettingsInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ChannelCoverView ccvChannelImage, @NonNull View divider,
      @NonNull TextView tvChannelName) {
    this.rootView = rootView;
    this.ccvChannelImage = ccvChannelImage;
    this.divider = divider;
    this.tvChannelName = tvChannelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewChannelSettingsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbViewChannelSettingsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done in the next step. Passing true for attachToParent therefore needs a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.sb_view_channel_settings_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewChannelSettingsInfoBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and stop at the first null, leaving the block with id still
    // set to the view that was not found.
    missingId: {
      id = R.id.ccvChannelImage;
      ChannelCoverView ccvChannelImage = ViewBindings.findChildViewById(rootView, id);
      if (ccvChannelImage == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvChannelName;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      return new SbViewChannelSettingsInfoBinding((LinearLayout) rootView, ccvChannelImage, divider,
          tvChannelName);
    }
    // getResourceName turns the int id into a full resource name. If the divider lookup failed,
    // for example, the message ends in a name of the form package:id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
