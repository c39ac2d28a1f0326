/*
 * Binds the views of the miralio_dialog_text_input layout to typed public fields. The layout has a
 * RelativeLayout root with a header, an icon, a title, a CardView around an EditText, and two
 * buttons. Both inflate overloads inflate that resource and pass the root to bind. bind resolves
 * the nine required child ids one after another and constructs the binding only if each one
 * exists. It throws a NullPointerException naming the first id it cannot find, so callers can rely
 * on every field being non-null.
 */
package com.garrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrilor.R;
import com.garrilor.views.legacy.GarrilorButton;
import com.garrilor.views.legacy.GarrilorTextView;

public final class MiralioDialogTextInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GarrilorButton applyDiscount;

  /**
   * The EditText is looked up by id from the root rather than from this card, so it is bound even
   * though it may sit inside the card in the layout.
   */
  @NonNull
  public final CardView couponCardView;

  @NonNull
  public final EditText couponEditText;

  @NonNull
  public final RelativeLayout dialogHeader;

  @NonNull
  public final RelativeLayout dialogHeaderLayout;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final GarrilorButton negativeButton;

  @NonNull
  public final GarrilorTextView titleTextView;

  /**
   * Private, so instances exist only through bind, after all nine lookups have succeeded.
   */
  private MiralioDialogTextInputBinding(@NonNull RelativeLayout rootView,
      @NonNull GarrilorButton applyDiscount, @NonNull CardView couponCardView,
      @NonNull EditText couponEditText, @NonNull RelativeLayout dialogHeader,
      @NonNull RelativeLayout dialogHeaderLayout, @NonNull ImageView iconImageView,
      @NonNull RelativeLayout iconLayout, @NonNull GarrilorButton negativeButton,
      @NonNull GarrilorTextView titleTextView) {
    this.rootView = rootView;
    this.applyDiscount = applyDiscount;
    this.couponCardView = couponCardView;
    this.couponEditText = couponEditText;
    this.dialogHeader = dialogHeader;
    this.dialogHeaderLayout = dialogHeaderLayout;
    this.iconImageView = iconImageView;
    this.iconLayout = iconLayout;
    this.negativeButton = negativeButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiralioDialogTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment; the returned root has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiralioDialogTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and attached separately so that root is always the
    // inflated layout rather than the parent. A non-null parent still determines the root's layout
    // params.
    View root = inflater.inflate(R.layout.miralio_dialog_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiralioDialogTextInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before it searches, so a break from any step exits this block with id
    // naming the view that was missing. The method then goes straight to the exception.
    missingId: {
      id = R.id.apply_discount;
      GarrilorButton applyDiscount = ViewBindings.findChildViewById(rootView, id);
      if (applyDiscount == null) {
        break missingId;
      }

      id = R.id.coupon_card_view;
      CardView couponCardView = ViewBindings.findChildViewById(rootView, id);
      if (couponCardView == null) {
        break missingId;
      }

      id = R.id.coupon_edit_text;
      // findChildViewById returns a view cast to the declared type at assignment. If this id
      // belonged to a view that is not an EditText, the call would fail with a ClassCastException
      // instead of breaking.
      EditText couponEditText = ViewBindings.findChildViewById(rootView, id);
      if (couponEditText == null) {
        break missingId;
      }

      id = R.id.dialog_header;
      RelativeLayout dialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeader == null) {
        break missingId;
      }

      id = R.id.dialog_header_layout;
      RelativeLayout dialogHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeaderLayout == null) {
        break missingId;
      }

      id = R.id.icon_image_view;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      RelativeLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      // The order matters for the message: with negative_button and title_text_view both absent,
      // this lookup breaks first and negative_button is the one reported.
      id = R.id.negative_button;
      GarrilorButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      GarrilorTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here; a different root class fails only after all nine
      // lookups have succeeded.
      return new MiralioDialogTextInputBinding((RelativeLayout) rootView, applyDiscount,
          couponCardView, couponEditText, dialogHeader, dialogHeaderLayout, iconImageView,
          iconLayout, negativeButton, titleTextView);
    }
    // getResourceName converts the numeric id to its full package:type/name string, so a missing
    // coupon_edit_text produces a message ending in id/coupon_edit_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
