/*
 * Wraps the typing-member component layout: a ConstraintLayout root with a CardView for the member
 * count, an image view for the member, and a text view for the count. The inflate overloads create
 * the layout and end in bind. bind looks up the card, the image and the text in that order and
 * throws a NullPointerException naming the first missing id, so a binding it returns always has
 * all three.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;

public final class SbViewTypingMemberComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The count is held by two separate fields: the card and the text view inside or beside it. Both
   * are required by bind.
   */
  @NonNull
  public final CardView cvTypingMemberCount;

  @NonNull
  public final AppCompatImageView ivTypingMember;

  @NonNull
  public final AppCompatTextView tvTypingMemberCount;

  private SbViewTypingMemberComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvTypingMemberCount, @NonNull AppCompatImageView ivTypingMember,
      @NonNull AppCompatTextView tvTypingMemberCount) {
    this.rootView = rootView;
    this.cvTypingMemberCount = cvTypingMemberCount;
    this.ivTypingMember = ivTypingMember;
    this.tvTypingMemberCount = tvTypingMemberCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewTypingMemberComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied when inflating.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbViewTypingMemberComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would return the parent instead of this root, so the view is
    // added explicitly only when attachToParent is true.
    View root = inflater.inflate(R.layout.sb_view_typing_member_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewTypingMemberComponentBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.cvTypingMemberCount;
      // The card is looked up before the image and text, so a layout missing all three reports
      // cvTypingMemberCount.
      CardView cvTypingMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (cvTypingMemberCount == null) {
        break missingId;
      }

      id = R.id.ivTypingMember;
      // Each lookup casts to its declared type, so a plain ImageView under this id would fail with
      // ClassCastException.
      AppCompatImageView ivTypingMember = ViewBindings.findChildViewById(rootView, id);
      if (ivTypingMember == null) {
        break missingId;
      }

      id = R.id.tvTypingMemberCount;
      AppCompatTextView tvTypingMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTypingMemberCount == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout,
      // even after all three children were found.
      return new SbViewTypingMemberComponentBinding((ConstraintLayout) rootView,
          cvTypingMemberCount, ivTypingMember, tvTypingMemberCount);
    }
    // id names whichever of the three lookups failed first, because each one overwrites it before
    // its search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
