/*
 * Wraps the suggested-mention list item layout and holds typed references to its profile image,
 * its nickname and description text views, and its ConstraintLayout root. Both inflate overloads
 * create the layout and end in bind. bind looks up each child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so a binding object exists only when
 * all three children were found. The root also serves as vgMemberItem.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;

public final class SbViewSuggestedMentionListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final ConstraintLayout vgMemberItem;

  /**
   * Private, so the only way to get an instance is bind, which has already checked every argument.
   */
  private SbViewSuggestedMentionListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivProfile, @NonNull TextView tvDescription, @NonNull TextView tvNickname,
      @NonNull ConstraintLayout vgMemberItem) {
    this.rootView = rootView;
    this.ivProfile = ivProfile;
    this.tvDescription = tvDescription;
    this.tvNickname = tvNickname;
    this.vgMemberItem = vgMemberItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewSuggestedMentionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's own
    // layout_ attributes are not applied until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbViewSuggestedMentionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because attaching would make it return the parent
    // rather than the new item; the parent is passed only so layout params are built for it, and
    // addView attaches manually when asked.
    View root = inflater.inflate(R.layout.sb_view_suggested_mention_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewSuggestedMentionListItemBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // vgMemberItem is the root itself rather than a child, so it and getRoot() return the same
      // ConstraintLayout; a root of any other type fails this cast with ClassCastException.
      ConstraintLayout vgMemberItem = (ConstraintLayout) rootView;

      return new SbViewSuggestedMentionListItemBinding((ConstraintLayout) rootView, ivProfile,
          tvDescription, tvNickname, vgMemberItem);
    }
    // id still holds the last value assigned before the break, so a layout that has ivProfile and
    // tvDescription but lacks tvNickname reports the tvNickname resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
