/*
 * Wraps sb_view_form_message_component. inflate creates the layout and passes its root to bind,
 * which resolves nine required children by id, treats the root itself as a tenth field, and stores
 * everything in final fields. A missing child stops bind with a NullPointerException naming the
 * first absent id, so a layout change that drops or renames any of these ids fails at bind time
 * rather than later, when a field is used. The root must also be a ConstraintLayout.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.widgets.AutoLinkTextView;

public final class SbViewFormMessageComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final FrameLayout contentPanel;

  @NonNull
  public final ConstraintLayout formEnabledLayout;

  @NonNull
  public final ImageView ivProfileView;

  @NonNull
  public final Barrier nicknameBarrier;

  /**
   * Set from rootView by a cast rather than a lookup, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvFormItems;

  @NonNull
  public final AutoLinkTextView tvMessageFormDisabled;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSentAt;

  private SbViewFormMessageComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonSubmit, @NonNull FrameLayout contentPanel,
      @NonNull ConstraintLayout formEnabledLayout, @NonNull ImageView ivProfileView,
      @NonNull Barrier nicknameBarrier, @NonNull ConstraintLayout root,
      @NonNull RecyclerView rvFormItems, @NonNull AutoLinkTextView tvMessageFormDisabled,
      @NonNull TextView tvNickname, @NonNull TextView tvSentAt) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.contentPanel = contentPanel;
    this.formEnabledLayout = formEnabledLayout;
    this.ivProfileView = ivProfileView;
    this.nicknameBarrier = nicknameBarrier;
    this.root = root;
    this.rvFormItems = rvFormItems;
    this.tvMessageFormDisabled = tvMessageFormDisabled;
    this.tvNickname = tvNickname;
    this.tvSentAt = tvSentAt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewFormMessageComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbViewFormMessageComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching so that LayoutInflater returns the
    // root, not parent. attachToParent true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.sb_view_form_message_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewFormMessageComponentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step assigns id before searching, so the break carries out the id of the first child
    // not found, in the order buttonSubmit, contentPanel, formEnabledLayout, ivProfileView,
    // nicknameBarrier, rvFormItems, tvMessageFormDisabled, tvNickname, tvSentAt.
    missingId: {
      id = R.id.buttonSubmit;
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.contentPanel;
      FrameLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.formEnabledLayout;
      ConstraintLayout formEnabledLayout = ViewBindings.findChildViewById(rootView, id);
      if (formEnabledLayout == null) {
        break missingId;
      }

      id = R.id.ivProfileView;
      ImageView ivProfileView = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileView == null) {
        break missingId;
      }

      id = R.id.nicknameBarrier;
      Barrier nicknameBarrier = ViewBindings.findChildViewById(rootView, id);
      if (nicknameBarrier == null) {
        break missingId;
      }

      // No lookup is made for root: it is the root view cast to ConstraintLayout, so it cannot be
      // missing. A root of another type throws ClassCastException here, after the first five
      // children are found and before rvFormItems is searched.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.rvFormItems;
      RecyclerView rvFormItems = ViewBindings.findChildViewById(rootView, id);
      if (rvFormItems == null) {
        break missingId;
      }

      id = R.id.tvMessageFormDisabled;
      // The lookup result is assigned to an AutoLinkTextView, so a view with this id of another
      // class fails with ClassCastException rather than being reported as missing.
      AutoLinkTextView tvMessageFormDisabled = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageFormDisabled == null) {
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

      return new SbViewFormMessageComponentBinding((ConstraintLayout) rootView, buttonSubmit,
          contentPanel, formEnabledLayout, ivProfileView, nicknameBarrier, root, rvFormItems,
          tvMessageFormDisabled, tvNickname, tvSentAt);
    }
    // For a missing tvSentAt, for example, the message is the fixed prefix followed by the
    // resource name returned for R.id.tvSentAt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
