/*
 * Wraps the suggested-reply component layout: a ConstraintLayout root holding one TextView. Either
 * inflate overload creates the layout and passes it to bind. bind requires the TextView by id and
 * throws a NullPointerException naming the id when it is missing, so every binding it returns
 * holds a non-null text view and root.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;

public final class SbViewSuggestedReplyComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSuggestedReply;

  private SbViewSuggestedReplyComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSuggestedReply) {
    this.rootView = rootView;
    this.tvSuggestedReply = tvSuggestedReply;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewSuggestedReplyComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root's layout_ attributes without layout params until the view is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbViewSuggestedReplyComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false for the inflater so that it returns the new root, which bind casts;
    // attaching is done by hand just below.
    View root = inflater.inflate(R.layout.sb_view_suggested_reply_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewSuggestedReplyComponentBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.tvSuggestedReply;
      // Any descendant with this id is accepted as long as it is a TextView or a subclass; other
      // types fail with ClassCastException.
      TextView tvSuggestedReply = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestedReply == null) {
        break missingId;
      }

      return new SbViewSuggestedReplyComponentBinding((ConstraintLayout) rootView, tvSuggestedReply);
    }
    // Only tvSuggestedReply can be reported here, since it is the one id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
