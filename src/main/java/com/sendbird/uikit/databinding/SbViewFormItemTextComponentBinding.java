/*
 * Wraps sb_view_form_item_text_component. inflate turns the layout resource into views and passes
 * the root to bind, which finds eight required children, checks each for null, and stores them
 * with the root in final fields. The binding keeps references only; it sets no text, listeners or
 * visibility. bind can also be used on its own for a view inflated elsewhere, as long as the root
 * is a ConstraintLayout and every listed id exists below it.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;

public final class SbViewFormItemTextComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout answeredLayout;

  @NonNull
  public final Barrier barrierFormItemTitle;

  @NonNull
  public final EditText etAnswer;

  @NonNull
  public final EditText etFormItem;

  @NonNull
  public final ImageView iconDone;

  @NonNull
  public final TextView tvFormItemError;

  @NonNull
  public final TextView tvFormItemTitle;

  @NonNull
  public final ConstraintLayout unansweredLayout;

  private SbViewFormItemTextComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout answeredLayout, @NonNull Barrier barrierFormItemTitle,
      @NonNull EditText etAnswer, @NonNull EditText etFormItem, @NonNull ImageView iconDone,
      @NonNull TextView tvFormItemError, @NonNull TextView tvFormItemTitle,
      @NonNull ConstraintLayout unansweredLayout) {
    this.rootView = rootView;
    this.answeredLayout = answeredLayout;
    this.barrierFormItemTitle = barrierFormItemTitle;
    this.etAnswer = etAnswer;
    this.etFormItem = etFormItem;
    this.iconDone = iconDone;
    this.tvFormItemError = tvFormItemError;
    this.tvFormItemTitle = tvFormItemTitle;
    this.unansweredLayout = unansweredLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewFormItemTextComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbViewFormItemTextComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets the parent's layout params apply to the
    // root while inflate returns the root itself. Adding it afterwards gives the same attached
    // result and still hands bind the right view.
    View root = inflater.inflate(R.layout.sb_view_form_item_text_component, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView, so the
    // overload without a parent always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewFormItemTextComponentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in field order from answeredLayout to unansweredLayout and set id before each
    // search, so breaking out leaves id on the first missing view. For example, a layout lacking
    // both etAnswer and iconDone reports etAnswer only.
    missingId: {
      id = R.id.answeredLayout;
      ConstraintLayout answeredLayout = ViewBindings.findChildViewById(rootView, id);
      if (answeredLayout == null) {
        break missingId;
      }

      id = R.id.barrierFormItemTitle;
      Barrier barrierFormItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (barrierFormItemTitle == null) {
        break missingId;
      }

      id = R.id.etAnswer;
      EditText etAnswer = ViewBindings.findChildViewById(rootView, id);
      if (etAnswer == null) {
        break missingId;
      }

      id = R.id.etFormItem;
      EditText etFormItem = ViewBindings.findChildViewById(rootView, id);
      if (etFormItem == null) {
        break missingId;
      }

      id = R.id.iconDone;
      ImageView iconDone = ViewBindings.findChildViewById(rootView, id);
      if (iconDone == null) {
        break missingId;
      }

      id = R.id.tvFormItemError;
      TextView tvFormItemError = ViewBindings.findChildViewById(rootView, id);
      if (tvFormItemError == null) {
        break missingId;
      }

      id = R.id.tvFormItemTitle;
      TextView tvFormItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFormItemTitle == null) {
        break missingId;
      }

      id = R.id.unansweredLayout;
      ConstraintLayout unansweredLayout = ViewBindings.findChildViewById(rootView, id);
      if (unansweredLayout == null) {
        break missingId;
      }

      // rootView is cast only after all eight lookups succeed, so a missing child is reported
      // before a root of the wrong type would raise ClassCastException.
      return new SbViewFormItemTextComponentBinding((ConstraintLayout) rootView, answeredLayout,
          barrierFormItemTitle, etAnswer, etFormItem, iconDone, tvFormItemError, tvFormItemTitle,
          unansweredLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
