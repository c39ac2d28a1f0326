/*
 * Wraps the template-message component layout for other users, which holds a profile image,
 * nickname, sent time, a header container, the template view, a feedback view and a stub for
 * suggested replies. inflate produces the tree and hands it to bind. bind checks that all seven
 * children are present before building the object, and otherwise throws an exception naming the
 * first one missing. The root is a ConstraintLayout that is also exposed as the root field.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.MessageTemplateView;
import com.sendbird.uikit.widgets.FeedbackView;

public final class SbViewOtherTemplateMessageComponentBinding implements ViewBinding {
  /**
   * Top of the bound tree; it is the same object as the public root field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FeedbackView feedback;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final ImageView ivProfileView;

  @NonNull
  public final MessageTemplateView messageTemplateView;

  @NonNull
  public final ConstraintLayout root;

  /**
   * Held as the stub itself; a ViewStub removes itself from the hierarchy when inflated, so this
   * reference serves for inflating it, not for reaching the replies afterwards.
   */
  @NonNull
  public final ViewStub suggestedRepliesViewStub;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSentAt;

  /**
   * Private, so instances come only from bind once every child has been found.
   */
  private SbViewOtherTemplateMessageComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FeedbackView feedback, @NonNull LinearLayout headerContainer,
      @NonNull ImageView ivProfileView, @NonNull MessageTemplateView messageTemplateView,
      @NonNull ConstraintLayout root, @NonNull ViewStub suggestedRepliesViewStub,
      @NonNull TextView tvNickname, @NonNull TextView tvSentAt) {
    this.rootView = rootView;
    this.feedback = feedback;
    this.headerContainer = headerContainer;
    this.ivProfileView = ivProfileView;
    this.messageTemplateView = messageTemplateView;
    this.root = root;
    this.suggestedRepliesViewStub = suggestedRepliesViewStub;
    this.tvNickname = tvNickname;
    this.tvSentAt = tvSentAt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewOtherTemplateMessageComponentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the root is added to it with addView
   * after inflation.
   */
  @NonNull
  public static SbViewOtherTemplateMessageComponentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sb_view_other_template_message_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; lookups run from feedback through tvSentAt and stop at
   * the first absent view.
   */
  @NonNull
  public static SbViewOtherTemplateMessageComponentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this block skips the return and reaches the throw below with id set to the
    // failing lookup.
    missingId: {
      id = R.id.feedback;
      FeedbackView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.ivProfileView;
      ImageView ivProfileView = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileView == null) {
        break missingId;
      }

      id = R.id.messageTemplateView;
      MessageTemplateView messageTemplateView = ViewBindings.findChildViewById(rootView, id);
      if (messageTemplateView == null) {
        break missingId;
      }

      // findChildViewById never matches rootView itself, so the root is cast rather than looked
      // up.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.suggestedRepliesViewStub;
      ViewStub suggestedRepliesViewStub = ViewBindings.findChildViewById(rootView, id);
      if (suggestedRepliesViewStub == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvSentAt;
      TextView tvSentAt = ViewBindings.findChildViewById(rootView, id);
      if (tvSentAt == null) {
        break missingId;
      }

      // Reached only when all seven child lookups succeeded; the root fills both rootView and
      // root.
      return new SbViewOtherTemplateMessageComponentBinding((ConstraintLayout) rootView, feedback,
          headerContainer, ivProfileView, messageTemplateView, root, suggestedRepliesViewStub,
          tvNickname, tvSentAt);
    }
    // id names the first missing view; for example, if headerContainer is absent, the feedback
    // check passes, the block exits at headerContainer, and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
