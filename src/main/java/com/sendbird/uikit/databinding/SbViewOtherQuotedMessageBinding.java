/*
 * Wraps the quoted-message layout shown for replies from other users, keeping a final typed
 * reference to the root and to each named child. inflate inflates the layout, optionally adds it
 * to a parent, and passes it to bind. bind checks that every required child exists before building
 * the object. Here the root is itself the quoteReplyPanel, so that field and getRoot return one
 * object.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.widgets.RoundCornerView;

public final class SbViewOtherQuotedMessageBinding implements ViewBinding {
  /**
   * Top of the bound tree; it is the same object as quoteReplyPanel.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView ivQuoteReplyIcon;

  @NonNull
  public final ImageView ivQuoteReplyMessageIcon;

  @NonNull
  public final RoundCornerView ivQuoteReplyThumbnail;

  @NonNull
  public final ImageView ivQuoteReplyThumbnailIcon;

  @NonNull
  public final ImageView ivQuoteReplyThumbnailOverlay;

  @NonNull
  public final LinearLayout quoteReplyMessagePanel;

  /**
   * Filled from the root by a cast, not by a child lookup.
   */
  @NonNull
  public final ConstraintLayout quoteReplyPanel;

  @NonNull
  public final FrameLayout quoteReplyThumbnailPanel;

  @NonNull
  public final TextView tvQuoteReplyMessage;

  @NonNull
  public final TextView tvQuoteReplyTitle;

  /**
   * Called only from bind after every child has been found, so no field is ever null.
   */
  private SbViewOtherQuotedMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ImageView ivQuoteReplyIcon,
      @NonNull ImageView ivQuoteReplyMessageIcon, @NonNull RoundCornerView ivQuoteReplyThumbnail,
      @NonNull ImageView ivQuoteReplyThumbnailIcon, @NonNull ImageView ivQuoteReplyThumbnailOverlay,
      @NonNull LinearLayout quoteReplyMessagePanel, @NonNull ConstraintLayout quoteReplyPanel,
      @NonNull FrameLayout quoteReplyThumbnailPanel, @NonNull TextView tvQuoteReplyMessage,
      @NonNull TextView tvQuoteReplyTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ivQuoteReplyIcon = ivQuoteReplyIcon;
    this.ivQuoteReplyMessageIcon = ivQuoteReplyMessageIcon;
    this.ivQuoteReplyThumbnail = ivQuoteReplyThumbnail;
    this.ivQuoteReplyThumbnailIcon = ivQuoteReplyThumbnailIcon;
    this.ivQuoteReplyThumbnailOverlay = ivQuoteReplyThumbnailOverlay;
    this.quoteReplyMessagePanel = quoteReplyMessagePanel;
    this.quoteReplyPanel = quoteReplyPanel;
    this.quoteReplyThumbnailPanel = quoteReplyThumbnailPanel;
    this.tvQuoteReplyMessage = tvQuoteReplyMessage;
    this.tvQuoteReplyTitle = tvQuoteReplyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment.
   */
  @NonNull
  public static SbViewOtherQuotedMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the root is added to it with addView
   * after inflation.
   */
  @NonNull
  public static SbViewOtherQuotedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build matching layout params; false keeps it from
    // attaching, so root here is the layout's own top view.
    View root = inflater.inflate(R.layout.sb_view_other_quoted_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in declaration order, and the first absent one ends the lookups and raises an
   * exception naming it; rootView must be a ConstraintLayout for the casts to succeed.
   */
  @NonNull
  public static SbViewOtherQuotedMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this labeled block jumps past the return straight to the exception code, with
    // id left at the failing lookup.
    missingId: {
      id = R.id.barrier;
      // The lookup scans rootView's descendants, never rootView itself.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.ivQuoteReplyIcon;
      ImageView ivQuoteReplyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivQuoteReplyIcon == null) {
        break missingId;
      }

      id = R.id.ivQuoteReplyMessageIcon;
      ImageView ivQuoteReplyMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivQuoteReplyMessageIcon == null) {
        break missingId;
      }

      id = R.id.ivQuoteReplyThumbnail;
      RoundCornerView ivQuoteReplyThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivQuoteReplyThumbnail == null) {
        break missingId;
      }

      id = R.id.ivQuoteReplyThumbnailIcon;
      ImageView ivQuoteReplyThumbnailIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivQuoteReplyThumbnailIcon == null) {
        break missingId;
      }

      id = R.id.ivQuoteReplyThumbnailOverlay;
      ImageView ivQuoteReplyThumbnailOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivQuoteReplyThumbnailOverlay == null) {
        break missingId;
      }

      id = R.id.quoteReplyMessagePanel;
      LinearLayout quoteReplyMessagePanel = ViewBindings.findChildViewById(rootView, id);
      if (quoteReplyMessagePanel == null) {
        break missingId;
      }

      // The root is the panel, and a lookup under itself would not find it, so it is cast instead.
      ConstraintLayout quoteReplyPanel = (ConstraintLayout) rootView;

      id = R.id.quoteReplyThumbnailPanel;
      FrameLayout quoteReplyThumbnailPanel = ViewBindings.findChildViewById(rootView, id);
      if (quoteReplyThumbnailPanel == null) {
        break missingId;
      }

      id = R.id.tvQuoteReplyMessage;
      TextView tvQuoteReplyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvQuoteReplyMessage == null) {
        break missingId;
      }

      id = R.id.tvQuoteReplyTitle;
      TextView tvQuoteReplyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuoteReplyTitle == null) {
        break missingId;
      }

      // Only reached when all ten child lookups returned non-null views.
      return new SbViewOtherQuotedMessageBinding((ConstraintLayout) rootView, barrier,
          ivQuoteReplyIcon, ivQuoteReplyMessageIcon, ivQuoteReplyThumbnail,
          ivQuoteReplyThumbnailIcon, ivQuoteReplyThumbnailOverlay, quoteReplyMessagePanel,
          quoteReplyPanel, quoteReplyThumbnailPanel, tvQuoteReplyMessage, tvQuoteReplyTitle);
    }
    // Turns the id of the first missing view into a resource name; if both barrier and
    // tvQuoteReplyTitle were absent, only barrier is reported, because its check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
