/*
 * Wraps the typing-indicator message component: a ConstraintLayout root with one
 * TypingIndicatorDotsView and exactly four TypingMemberView slots. inflate creates the layout,
 * optionally attaches it to a parent, and passes it to bind. bind requires all five children,
 * looking them up as the dots view first and then member views 1 through 4. It stops at the first
 * missing one and throws a NullPointerException naming that id, so a returned binding holds every
 * slot.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.TypingIndicatorDotsView;
import com.sendbird.uikit.internal.ui.messages.TypingMemberView;

public final class SbViewTypingIndicatorMessageComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TypingIndicatorDotsView typingIndicatorDotsView;

  /**
   * The four member fields are fixed in number; a layout with fewer of these ids cannot be bound
   * at all, and any extra ones are ignored.
   */
  @NonNull
  public final TypingMemberView typingUserView1;

  @NonNull
  public final TypingMemberView typingUserView2;

  @NonNull
  public final TypingMemberView typingUserView3;

  @NonNull
  public final TypingMemberView typingUserView4;

  private SbViewTypingIndicatorMessageComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypingIndicatorDotsView typingIndicatorDotsView,
      @NonNull TypingMemberView typingUserView1, @NonNull TypingMemberView typingUserView2,
      @NonNull TypingMemberView typingUserView3, @NonNull TypingMemberView typingUserView4) {
    this.rootView = rootView;
    this.typingIndicatorDotsView = typingIndicatorDotsView;
    this.typingUserView1 = typingUserView1;
    this.typingUserView2 = typingUserView2;
    this.typingUserView3 = typingUserView3;
    this.typingUserView4 = typingUserView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewTypingIndicatorMessageComponentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The null parent leaves the root's layout_ attributes without layout params at inflation
    // time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbViewTypingIndicatorMessageComponentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done separately so bind receives the
    // ConstraintLayout root rather than the parent.
    View root = inflater.inflate(R.layout.sb_view_typing_indicator_message_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewTypingIndicatorMessageComponentBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.typingIndicatorDotsView;
      // The dots view is checked first, so it is reported ahead of any missing member view.
      TypingIndicatorDotsView typingIndicatorDotsView = ViewBindings.findChildViewById(rootView, id);
      if (typingIndicatorDotsView == null) {
        break missingId;
      }

      // Member views are checked in ascending order: if both typingUserView2 and typingUserView4
      // are missing, the error names typingUserView2.
      id = R.id.typingUserView1;
      TypingMemberView typingUserView1 = ViewBindings.findChildViewById(rootView, id);
      if (typingUserView1 == null) {
        break missingId;
      }

      id = R.id.typingUserView2;
      TypingMemberView typingUserView2 = ViewBindings.findChildViewById(rootView, id);
      if (typingUserView2 == null) {
        break missingId;
      }

      id = R.id.typingUserView3;
      TypingMemberView typingUserView3 = ViewBindings.findChildViewById(rootView, id);
      if (typingUserView3 == null) {
        break missingId;
      }

      id = R.id.typingUserView4;
      TypingMemberView typingUserView4 = ViewBindings.findChildViewById(rootView, id);
      if (typingUserView4 == null) {
        break missingId;
      }

      // Reached only once all five lookups succeeded; a root that is not a ConstraintLayout still
      // fails here with ClassCastException.
      return new SbViewTypingIndicatorMessageComponentBinding((ConstraintLayout) rootView,
          typingIndicatorDotsView, typingUserView1, typingUserView2, typingUserView3,
          typingUserView4);
    }
    // id holds the last id assigned before the break, which is the first of the five that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
