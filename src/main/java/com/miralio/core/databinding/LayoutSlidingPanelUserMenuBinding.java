/*
 * Binds the user header of the sliding panel: a ConstraintLayout root holding a drop-down icon, a
 * login icon, email and name text, a circular user image and an info container. The inflate
 * overloads build it from R.layout.layout_sliding_panel_user_menu and pass it to bind. bind checks
 * all six ids in a fixed order and returns a binding only if every one is found. Otherwise it
 * throws a NullPointerException that names the first missing id.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.core.R;
import com.miralio.core.views.CircleImageView;

public final class LayoutSlidingPanelUserMenuBinding implements ViewBinding {
  /**
   * Unlike most layouts here, the root is a ConstraintLayout, so getRoot returns that type and
   * bind casts to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headerDropDown;

  @NonNull
  public final ImageView headerLoginIcon;

  @NonNull
  public final TextView headerUserEmail;

  @NonNull
  public final CircleImageView headerUserImage;

  @NonNull
  public final LinearLayout headerUserInfoLayout;

  @NonNull
  public final TextView headerUserName;

  private LayoutSlidingPanelUserMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView headerDropDown, @NonNull ImageView headerLoginIcon,
      @NonNull TextView headerUserEmail, @NonNull CircleImageView headerUserImage,
      @NonNull LinearLayout headerUserInfoLayout, @NonNull TextView headerUserName) {
    this.rootView = rootView;
    this.headerDropDown = headerDropDown;
    this.headerLoginIcon = headerLoginIcon;
    this.headerUserEmail = headerUserEmail;
    this.headerUserImage = headerUserImage;
    this.headerUserInfoLayout = headerUserInfoLayout;
    this.headerUserName = headerUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSlidingPanelUserMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSlidingPanelUserMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent without attaching it.
    // Attachment, when requested, happens on the next lines, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_sliding_panel_user_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSlidingPanelUserMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The six lookups run in field order. id always holds the one being tried, so a break reports
    // exactly that id.
    missingId: {
      id = R.id.header_drop_down;
      ImageView headerDropDown = ViewBindings.findChildViewById(rootView, id);
      if (headerDropDown == null) {
        break missingId;
      }

      id = R.id.header_login_icon;
      ImageView headerLoginIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerLoginIcon == null) {
        break missingId;
      }

      id = R.id.header_user_email;
      TextView headerUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (headerUserEmail == null) {
        break missingId;
      }

      id = R.id.header_user_image;
      // CircleImageView is a project type. A view with this id of any other class throws
      // ClassCastException here rather than taking the missing-view path.
      CircleImageView headerUserImage = ViewBindings.findChildViewById(rootView, id);
      if (headerUserImage == null) {
        break missingId;
      }

      id = R.id.header_user_info_layout;
      // The info container is bound on its own, separate from the name and email views, which are
      // looked up by their own ids.
      LinearLayout headerUserInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerUserInfoLayout == null) {
        break missingId;
      }

      id = R.id.header_user_name;
      TextView headerUserName = ViewBindings.findChildViewById(rootView, id);
      if (headerUserName == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new LayoutSlidingPanelUserMenuBinding((ConstraintLayout) rootView, headerDropDown,
          headerLoginIcon, headerUserEmail, headerUserImage, headerUserInfoLayout, headerUserName);
    }
    // If header_user_email and header_user_name are both absent, the break happens at
    // header_user_email, so that is the only id named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
