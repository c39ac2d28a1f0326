/*
 * Wraps a layout whose LinearLayoutCompat root contains one SuggestedReplyView. The inflate
 * overloads create the layout and hand it to bind. bind finds the SuggestedReplyView by id, casts
 * the root, and throws a NullPointerException with the id's resource name when the child is
 * absent.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.SuggestedReplyView;

public final class SbViewSuggestedReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final SuggestedReplyView suggestedReplyView;

  private SbViewSuggestedReplyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SuggestedReplyView suggestedReplyView) {
    this.rootView = rootView;
    this.suggestedReplyView = suggestedReplyView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewSuggestedReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into layout params at
    // inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbViewSuggestedReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given the parent only for layout params; attaching happens below so that
    // bind receives the LinearLayoutCompat root and not the parent.
    View root = inflater.inflate(R.layout.sb_view_suggested_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewSuggestedReplyBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.suggestedReplyView;
      // The lookup searches below rootView, so the SuggestedReplyView must be a descendant and
      // cannot be the root itself.
      SuggestedReplyView suggestedReplyView = ViewBindings.findChildViewById(rootView, id);
      if (suggestedReplyView == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat throws ClassCastException here even though the
      // child was found.
      return new SbViewSuggestedReplyBinding((LinearLayoutCompat) rootView, suggestedReplyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
