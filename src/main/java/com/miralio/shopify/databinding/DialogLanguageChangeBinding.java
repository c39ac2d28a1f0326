/*
 * Inflates the dialog_language_change layout inside a LinearLayout root. It binds a LinearLayout
 * container, a text and an image for Arabic and the same three for English, plus a close-arrow
 * container and a title container. Construction goes through bind, reached from either inflate
 * overload or called on an existing view. bind looks up eight ids in order and throws at the first
 * that is absent. The binding holds only references and applies no selection state to either set
 * of views.
 */
package com.miralio.shopify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.shopify.R;

public final class DialogLanguageChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView arabic;

  @NonNull
  public final ImageView arabicImage;

  @NonNull
  public final LinearLayout arabicLayout;

  @NonNull
  public final RelativeLayout closeArrow;

  @NonNull
  public final TextView english;

  @NonNull
  public final ImageView englishImage;

  /**
   * bind looks this view up as R.id.englistLayout, so the layout must declare that exact id or
   * bind throws naming it.
   */
  @NonNull
  public final LinearLayout englistLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  private DialogLanguageChangeBinding(@NonNull LinearLayout rootView, @NonNull TextView arabic,
      @NonNull ImageView arabicImage, @NonNull LinearLayout arabicLayout,
      @NonNull RelativeLayout closeArrow, @NonNull TextView english,
      @NonNull ImageView englishImage, @NonNull LinearLayout englistLayout,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.arabic = arabic;
    this.arabicImage = arabicImage;
    this.arabicLayout = arabicLayout;
    this.closeArrow = closeArrow;
    this.english = english;
    this.englishImage = englishImage;
    this.englistLayout = englistLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLanguageChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a root that is not attached to any parent and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLanguageChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so attaching happens only in the addView call below.
    // That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_language_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLanguageChangeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Eight lookups guard the return. A layout missing both english and titleLayout fails at
    // english, because english is checked first.
    missingId: {
      id = R.id.arabic;
      TextView arabic = ViewBindings.findChildViewById(rootView, id);
      if (arabic == null) {
        break missingId;
      }

      id = R.id.arabicImage;
      ImageView arabicImage = ViewBindings.findChildViewById(rootView, id);
      if (arabicImage == null) {
        break missingId;
      }

      id = R.id.arabicLayout;
      LinearLayout arabicLayout = ViewBindings.findChildViewById(rootView, id);
      if (arabicLayout == null) {
        break missingId;
      }

      id = R.id.closeArrow;
      RelativeLayout closeArrow = ViewBindings.findChildViewById(rootView, id);
      if (closeArrow == null) {
        break missingId;
      }

      id = R.id.english;
      TextView english = ViewBindings.findChildViewById(rootView, id);
      if (english == null) {
        break missingId;
      }

      id = R.id.englishImage;
      ImageView englishImage = ViewBindings.findChildViewById(rootView, id);
      if (englishImage == null) {
        break missingId;
      }

      id = R.id.englistLayout;
      LinearLayout englistLayout = ViewBindings.findChildViewById(rootView, id);
      if (englistLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // All eight views were found. The root cast assumes a LinearLayout and throws
      // ClassCastException for any other root type.
      return new DialogLanguageChangeBinding((LinearLayout) rootView, arabic, arabicImage,
          arabicLayout, closeArrow, english, englishImage, englistLayout, titleLayout);
    }
    // The message uses the last id assigned before the break, which gives the resource name of the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
