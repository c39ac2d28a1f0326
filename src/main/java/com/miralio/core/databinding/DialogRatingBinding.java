/*
 * Binds the dialog_rating layout, whose root is a ScrollView, to eleven typed children: six
 * TextViews (four of them named as buttons), two LinearLayout groups, an EditText, an ImageView
 * and a RatingBar. inflate builds the tree from the resource and always finishes in bind. bind
 * resolves every child before constructing the instance, so a partly bound object never exists.
 * Its exception names only the first missing child in lookup order.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.core.R;

public final class DialogRatingBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the inflated root to ScrollView; a layout with a
   * different root type throws ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Declared as TextView, like the other three button fields, so only TextView methods are
   * available without a cast.
   */
  @NonNull
  public final TextView dialogRatingButtonFeedbackCancel;

  @NonNull
  public final TextView dialogRatingButtonFeedbackSubmit;

  @NonNull
  public final TextView dialogRatingButtonNegative;

  @NonNull
  public final TextView dialogRatingButtonPositive;

  @NonNull
  public final LinearLayout dialogRatingButtons;

  /**
   * The binding holds the view, not its text, so reading input means querying this field when the
   * text is needed.
   */
  @NonNull
  public final EditText dialogRatingFeedback;

  @NonNull
  public final LinearLayout dialogRatingFeedbackButtons;

  @NonNull
  public final TextView dialogRatingFeedbackTitle;

  @NonNull
  public final ImageView dialogRatingIcon;

  /**
   * Rating values come from this RatingBar directly; the binding stores no rating state.
   */
  @NonNull
  public final RatingBar dialogRatingRatingBar;

  @NonNull
  public final TextView dialogRatingTitle;

  /**
   * Private, so instances arise only from bind, after every child has been found non-null.
   */
  private DialogRatingBinding(@NonNull ScrollView rootView,
      @NonNull TextView dialogRatingButtonFeedbackCancel,
      @NonNull TextView dialogRatingButtonFeedbackSubmit,
      @NonNull TextView dialogRatingButtonNegative, @NonNull TextView dialogRatingButtonPositive,
      @NonNull LinearLayout dialogRatingButtons, @NonNull EditText dialogRatingFeedback,
      @NonNull LinearLayout dialogRatingFeedbackButtons, @NonNull TextView dialogRatingFeedbackTitle,
      @NonNull ImageView dialogRatingIcon, @NonNull RatingBar dialogRatingRatingBar,
      @NonNull TextView dialogRatingTitle) {
    this.rootView = rootView;
    this.dialogRatingButtonFeedbackCancel = dialogRatingButtonFeedbackCancel;
    this.dialogRatingButtonFeedbackSubmit = dialogRatingButtonFeedbackSubmit;
    this.dialogRatingButtonNegative = dialogRatingButtonNegative;
    this.dialogRatingButtonPositive = dialogRatingButtonPositive;
    this.dialogRatingButtons = dialogRatingButtons;
    this.dialogRatingFeedback = dialogRatingFeedback;
    this.dialogRatingFeedbackButtons = dialogRatingFeedbackButtons;
    this.dialogRatingFeedbackTitle = dialogRatingFeedbackTitle;
    this.dialogRatingIcon = dialogRatingIcon;
    this.dialogRatingRatingBar = dialogRatingRatingBar;
    this.dialogRatingTitle = dialogRatingTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach false, so the inflater has no parent from which to derive
    // layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so inflate returns the
    // ScrollView root itself, which bind can cast. Attaching is then done with addView.
    View root = inflater.inflate(R.layout.dialog_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRatingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its ID.
    int id;
    // Eleven lookups run in alphabetical order of their IDs, each setting id first so that a break
    // leaves the failing ID for the message below. For example, if both dialog_rating_icon and
    // dialog_rating_title are missing, the message names dialog_rating_icon.
    missingId: {
      id = R.id.dialog_rating_button_feedback_cancel;
      TextView dialogRatingButtonFeedbackCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogRatingButtonFeedbackCancel == null) {
        break missingId;
      }

      id = R.id.dialog_rating_button_feedback_submit;
      TextView dialogRatingButtonFeedbackSubmit = ViewBindings.findChildViewById(rootView, id);
      if (dialogRatingButtonFeedbackSubmit == null) {
        break missingId;
      }

      id = R.id.dialog_rating_button_negative;
      TextView dialogRatingButtonNegative = ViewBindings.findChildViewById(rootView, id);
      if (dialogRatingButtonNegative == null) {
        break missingId;
      }

      id = R.id.dialog_rating_button_positive;
      TextView dialogRatingButtonPositive = ViewBindings.findChildViewById(rootView, id);
      if (dialogRatingButtonPositive == null) {
        break missingId;
      }

      id = R.id.dialog_rating_buttons;
      LinearLayout dialogRatingButtons = ViewBindings.findChildViewById(rootView, id);
      if (dialogRatingButtons == null) {
        break missingId;
      }

      id = R.id.dialog_rating_feedback;
      EditText dialogRatingFeedback = ViewBindings.findChildViewById(rootView, id);
      if (dialogRatingFeedback == null) {
        break missingId;
      }

      id = R.id.dialog_rating_feedback_buttons;
      LinearLayout dialogRatingFeedbackButtons = ViewBindings.findChildViewById(rootView, id);
      if (dialogRatingFeedbackButtons == null) {
        break missingId;
      }

      id = R.id.dialog_rating_feedback_title;
      TextView dialogRatingFeedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogRatingFeedbackTitle == null) {
        break missingId;
      }

      id = R.id.dialog_rating_icon;
      ImageView dialogRatingIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogRatingIcon == null) {
        break missingId;
      }

      id = R.id.dialog_rating_rating_bar;
      RatingBar dialogRatingRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (dialogRatingRatingBar == null) {
        break missingId;
      }

      id = R.id.dialog_rating_title;
      TextView dialogRatingTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogRatingTitle == null) {
        break missingId;
      }

      return new DialogRatingBinding((ScrollView) rootView, dialogRatingButtonFeedbackCancel,
          dialogRatingButtonFeedbackSubmit, dialogRatingButtonNegative, dialogRatingButtonPositive,
          dialogRatingButtons, dialogRatingFeedback, dialogRatingFeedbackButtons,
          dialogRatingFeedbackTitle, dialogRatingIcon, dialogRatingRatingBar, dialogRatingTitle);
    }
    // Only a break reaches here; getResourceName renders id in package:id/name form for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
