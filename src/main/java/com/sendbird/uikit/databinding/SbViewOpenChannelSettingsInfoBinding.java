/*
 * Gives typed access to the open channel settings info layout, whose root is a LinearLayout.
 * inflate produces the layout and passes its root to bind. bind resolves the cover view, two
 * dividers and three text views by id in declaration order, and only then casts the root. A
 * missing child makes bind throw a NullPointerException naming that child's resource.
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

public final class SbViewOpenChannelSettingsInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChannelCoverView ccvChannelImage;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvInformationContent;

  @NonNull
  public final TextView tvInformationTitle;

  private SbViewOpenChannelSettingsInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ChannelCoverView ccvChannelImage, @NonNull View divider, @NonNull View divider1,
      @NonNull TextView tvChannelName, @NonNull TextView tvInformationContent,
      @NonNull TextView tvInformationTitle) {
    this.rootView = rootView;
    this.ccvChannelImage = ccvChannelImage;
    this.divider = divider;
    this.divider1 = divider1;
    this.tvChannelName = tvChannelName;
    this.tvInformationContent = tvInformationContent;
    this.tvInformationTitle = tvInformationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewOpenChannelSettingsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbViewOpenChannelSettingsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself; any attaching is done by
    // the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sb_view_open_channel_settings_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewOpenChannelSettingsInfoBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById is generic, so each assignment to a typed local casts the result. A view
    // that has the right id but the wrong class, such as a plain View under ccvChannelImage,
    // throws ClassCastException rather than the missing-view error.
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

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.tvChannelName;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tvInformationContent;
      TextView tvInformationContent = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationContent == null) {
        break missingId;
      }

      id = R.id.tvInformationTitle;
      TextView tvInformationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationTitle == null) {
        break missingId;
      }

      // The root is cast only after all six children are found, so a missing child is reported
      // before a wrong root type; only a LinearLayout root is accepted.
      return new SbViewOpenChannelSettingsInfoBinding((LinearLayout) rootView, ccvChannelImage,
          divider, divider1, tvChannelName, tvInformationContent, tvInformationTitle);
    }
    // id still holds the id of the lookup that failed, which getResourceName turns into the
    // readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
