/*
 * Binds the fragment_requires_membership layout, a RelativeLayout root holding a LinearLayout, an
 * ImageView and a TextView that are looked up by ID. bind resolves the three children in a fixed
 * order inside a labeled block; the first one absent breaks out with its ID still held in id, and
 * the shared tail turns that ID into an exception. inflate builds the view tree and always
 * finishes through bind.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.core.R;

public final class FragmentRequiresMembershipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout chatListEmptyView;

  @NonNull
  public final ImageView emptyViewImage;

  @NonNull
  public final TextView emptyViewText;

  private FragmentRequiresMembershipBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout chatListEmptyView, @NonNull ImageView emptyViewImage,
      @NonNull TextView emptyViewText) {
    this.rootView = rootView;
    this.chatListEmptyView = chatListEmptyView;
    this.emptyViewImage = emptyViewImage;
    this.emptyViewText = emptyViewText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequiresMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequiresMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only supplies layout params; addView runs only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_requires_membership, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequiresMembershipBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that after a break it names the failing view: with
    // chat_list_empty_view and empty_view_image found but empty_view_text missing, id ends as
    // R.id.empty_view_text and the message names it.
    int id;
    missingId: {
      id = R.id.chat_list_empty_view;
      LinearLayout chatListEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (chatListEmptyView == null) {
        break missingId;
      }

      id = R.id.empty_view_image;
      ImageView emptyViewImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewImage == null) {
        break missingId;
      }

      id = R.id.empty_view_text;
      TextView emptyViewText = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewText == null) {
        break missingId;
      }

      return new FragmentRequiresMembershipBinding((RelativeLayout) rootView, chatListEmptyView,
          emptyViewImage, emptyViewText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
