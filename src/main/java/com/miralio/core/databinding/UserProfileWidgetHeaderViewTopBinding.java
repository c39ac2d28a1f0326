/*
 * Wraps the top variant of the user profile header, a HeaderView root holding a circular contact
 * photo, its RelativeLayout container and two text views. inflate builds the layout and hands the
 * root to bind. bind finds the four children in a fixed order and builds the binding only if all
 * are present; otherwise it throws with the name of the first id it could not find.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.core.R;
import com.miralio.core.views.CircleImageView;
import com.miralio.user.view.HeaderView;

public final class UserProfileWidgetHeaderViewTopBinding implements ViewBinding {
  @NonNull
  private final HeaderView rootView;

  @NonNull
  public final CircleImageView conversationContactPhoto;

  @NonNull
  public final RelativeLayout conversationImage;

  @NonNull
  public final TextView lastSeen;

  @NonNull
  public final TextView name;

  private UserProfileWidgetHeaderViewTopBinding(@NonNull HeaderView rootView,
      @NonNull CircleImageView conversationContactPhoto,
      @NonNull RelativeLayout conversationImage, @NonNull TextView lastSeen,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.conversationContactPhoto = conversationContactPhoto;
    this.conversationImage = conversationImage;
    this.lastSeen = lastSeen;
    this.name = name;
  }

  @Override
  @NonNull
  public HeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileWidgetHeaderViewTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileWidgetHeaderViewTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the parent, if given, only supplies layout params; attaching is
    // done by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.user_profile_widget_header_view_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileWidgetHeaderViewTopBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order: photo, image container, last_seen, name. A break leaves id at the
    // failing entry, so with the photo and container present but last_seen absent, the message
    // names last_seen and name is never searched.
    missingId: {
      id = R.id.conversation_contact_photo;
      // findChildViewById returns a generic type that is cast at this assignment, so a view that
      // has this id but is of another class throws ClassCastException rather than breaking out.
      CircleImageView conversationContactPhoto = ViewBindings.findChildViewById(rootView, id);
      if (conversationContactPhoto == null) {
        break missingId;
      }

      id = R.id.conversation_image;
      RelativeLayout conversationImage = ViewBindings.findChildViewById(rootView, id);
      if (conversationImage == null) {
        break missingId;
      }

      id = R.id.last_seen;
      TextView lastSeen = ViewBindings.findChildViewById(rootView, id);
      if (lastSeen == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Casting the root means a root that is not a HeaderView fails here, after all four lookups
      // have succeeded.
      return new UserProfileWidgetHeaderViewTopBinding((HeaderView) rootView,
          conversationContactPhoto, conversationImage, lastSeen, name);
    }
    // Only reached through a break, so id is always one of the four ids tried above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
