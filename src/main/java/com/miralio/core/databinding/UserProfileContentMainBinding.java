/*
 * Binds R.layout.user_profile_content_main to an object holding its RelativeLayout root and seven
 * views found beneath it: two RelativeLayout and CardView containers, three TextViews, an
 * ImageView and a RecyclerView. inflate creates the tree and passes its root to bind. bind
 * resolves the seven ids in a fixed order and throws a NullPointerException naming the first one
 * absent, so a binding exists only when all eight references are non-null.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.core.R;

public final class UserProfileContentMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout badgeLayout;

  /**
   * emptyViewText is found by its own id anywhere below the root, so this CardView's own lookup
   * does not depend on what it contains.
   */
  @NonNull
  public final CardView emptyView;

  @NonNull
  public final TextView emptyViewText;

  @NonNull
  public final TextView personalDataTitle;

  @NonNull
  public final ImageView roleBadge;

  @NonNull
  public final TextView roleTitle;

  @NonNull
  public final RecyclerView userProfilePersonalDataList;

  /**
   * Private, so only bind calls it, after every lookup has returned a non-null view of the
   * expected class.
   */
  private UserProfileContentMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout badgeLayout, @NonNull CardView emptyView,
      @NonNull TextView emptyViewText, @NonNull TextView personalDataTitle,
      @NonNull ImageView roleBadge, @NonNull TextView roleTitle,
      @NonNull RecyclerView userProfilePersonalDataList) {
    this.rootView = rootView;
    this.badgeLayout = badgeLayout;
    this.emptyView = emptyView;
    this.emptyViewText = emptyViewText;
    this.personalDataTitle = personalDataTitle;
    this.roleBadge = roleBadge;
    this.roleTitle = roleTitle;
    this.userProfilePersonalDataList = userProfilePersonalDataList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind gets the inflated root rather than the parent. The parent still
    // supplies layout params, and attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.user_profile_content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileContentMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.badge_layout;
      // The seven ids are checked in this order, and the first failure wins. For example, a tree
      // lacking both role_badge and role_title reports role_badge, because its break comes first.
      RelativeLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgeLayout == null) {
        break missingId;
      }

      id = R.id.empty_view;
      CardView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.empty_view_text;
      TextView emptyViewText = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewText == null) {
        break missingId;
      }

      id = R.id.personal_data_title;
      TextView personalDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (personalDataTitle == null) {
        break missingId;
      }

      id = R.id.role_badge;
      ImageView roleBadge = ViewBindings.findChildViewById(rootView, id);
      if (roleBadge == null) {
        break missingId;
      }

      id = R.id.role_title;
      TextView roleTitle = ViewBindings.findChildViewById(rootView, id);
      if (roleTitle == null) {
        break missingId;
      }

      id = R.id.user_profile_personal_data_list;
      // The generic result is cast to RecyclerView, so a view of another class under this id
      // throws ClassCastException rather than breaking to the report below.
      RecyclerView userProfilePersonalDataList = ViewBindings.findChildViewById(rootView, id);
      if (userProfilePersonalDataList == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, so a missing child is reported
      // before a root that is not a RelativeLayout throws ClassCastException.
      return new UserProfileContentMainBinding((RelativeLayout) rootView, badgeLayout, emptyView,
          emptyViewText, personalDataTitle, roleBadge, roleTitle, userProfilePersonalDataList);
    }
    // id holds the one whose lookup broke out of the block, since each id is assigned just before
    // its own lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
