/*
 * Binds a form layout: a relative layout root containing a card layout, an image, a text, a
 * constraint layout, an overlay layout, a recycler list and a progress submit button from the
 * loading button library. inflate creates the tree, and bind resolves its seven named children.
 * The root doubles as the main layout field, and every field refers into the same view tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import com.miralio.core.R;

public final class LayoutFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout formCardLayout;

  @NonNull
  public final ImageView formImg;

  @NonNull
  public final ConstraintLayout formLayout;

  @NonNull
  public final RelativeLayout formLayoutOverlay;

  @NonNull
  public final RecyclerView formList;

  @NonNull
  public final RelativeLayout formMainLayout;

  @NonNull
  public final TextView formText;

  /**
   * The view with id submit_button must be a CircularProgressButton or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircularProgressButton submitButton;

  private LayoutFormBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout formCardLayout, @NonNull ImageView formImg,
      @NonNull ConstraintLayout formLayout, @NonNull RelativeLayout formLayoutOverlay,
      @NonNull RecyclerView formList, @NonNull RelativeLayout formMainLayout,
      @NonNull TextView formText, @NonNull CircularProgressButton submitButton) {
    this.rootView = rootView;
    this.formCardLayout = formCardLayout;
    this.formImg = formImg;
    this.formLayout = formLayout;
    this.formLayoutOverlay = formLayoutOverlay;
    this.formList = formList;
    this.formMainLayout = formMainLayout;
    this.formText = formText;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the inflated root. Attaching is then
    // done by addView when requested.
    View root = inflater.inflate(R.layout.layout_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFormBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Lookups go card, image, form layout, overlay, list, text, button. For example, if only
    // form_text were missing, the first five succeed and the error names form_text.
    missingId: {
      id = R.id.form_card_layout;
      LinearLayout formCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (formCardLayout == null) {
        break missingId;
      }

      id = R.id.form_img;
      ImageView formImg = ViewBindings.findChildViewById(rootView, id);
      if (formImg == null) {
        break missingId;
      }

      id = R.id.form_layout;
      ConstraintLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.form_layout_overlay;
      RelativeLayout formLayoutOverlay = ViewBindings.findChildViewById(rootView, id);
      if (formLayoutOverlay == null) {
        break missingId;
      }

      id = R.id.form_list;
      RecyclerView formList = ViewBindings.findChildViewById(rootView, id);
      if (formList == null) {
        break missingId;
      }

      // Set from the root by cast, between two lookups. It does not touch id, so a missing
      // form_text after it is still reported as form_text.
      RelativeLayout formMainLayout = (RelativeLayout) rootView;

      id = R.id.form_text;
      TextView formText = ViewBindings.findChildViewById(rootView, id);
      if (formText == null) {
        break missingId;
      }

      id = R.id.submit_button;
      CircularProgressButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // rootView is cast twice, here and for formMainLayout, and both casts yield the same object.
      return new LayoutFormBinding((RelativeLayout) rootView, formCardLayout, formImg, formLayout,
          formLayoutOverlay, formList, formMainLayout, formText, submitButton);
    }
    // Throwing here rather than returning means callers never receive a binding with a missing
    // field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
