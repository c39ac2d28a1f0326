/*
 * Binds the submit row, a LinearLayout root holding one circular progress button. inflate builds
 * the tree from the layout resource and calls bind, which looks the button up by ID and throws
 * naming that ID if it is absent.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import com.miralio.core.R;

public final class LayoutFormSubmitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The submit button; bind never returns a binding without it.
   */
  @NonNull
  public final CircularProgressButton formItemSubmit;

  private LayoutFormSubmitBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressButton formItemSubmit) {
    this.rootView = rootView;
    this.formItemSubmit = formItemSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFormSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFormSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_form_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFormSubmitBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only ID the error can name is form_item_submit.
    missingId: {
      id = R.id.form_item_submit;
      CircularProgressButton formItemSubmit = ViewBindings.findChildViewById(rootView, id);
      if (formItemSubmit == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutFormSubmitBinding((LinearLayout) rootView, formItemSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
