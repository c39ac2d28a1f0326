/*
 * Gives typed access to the views of one bank-account item. The layout has a RelativeLayout root,
 * five text fields for the account details, copy and selection images, and a nested
 * ConstraintLayout. inflate creates the tree and passes its root to bind. bind resolves the eight
 * children by ID in declaration order and builds the object only if every one is found. Otherwise
 * it throws a NullPointerException naming the first missing ID.
 */
package com.garrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrilor.R;
import com.garrilor.views.legacy.GarrilorTextView;

public final class LayoutECommerceBankItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GarrilorTextView bankAccountNumber;

  @NonNull
  public final GarrilorTextView bankBranch;

  @NonNull
  public final GarrilorTextView bankIban;

  @NonNull
  public final GarrilorTextView bankName;

  @NonNull
  public final GarrilorTextView bankReference;

  @NonNull
  public final ImageView copyButton;

  /**
   * This is a child found by ID under the RelativeLayout root. It is a separate view from the root
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ImageView selectedImageView;

  private LayoutECommerceBankItemBinding(@NonNull RelativeLayout rootView,
      @NonNull GarrilorTextView bankAccountNumber, @NonNull GarrilorTextView bankBranch,
      @NonNull GarrilorTextView bankIban, @NonNull GarrilorTextView bankName,
      @NonNull GarrilorTextView bankReference, @NonNull ImageView copyButton,
      @NonNull ConstraintLayout mainLayout, @NonNull ImageView selectedImageView) {
    this.rootView = rootView;
    this.bankAccountNumber = bankAccountNumber;
    this.bankBranch = bankBranch;
    this.bankIban = bankIban;
    this.bankName = bankName;
    this.bankReference = bankReference;
    this.copyButton = copyButton;
    this.mainLayout = mainLayout;
    this.selectedImageView = selectedImageView;
  }

  /**
   * The return type is RelativeLayout, not ConstraintLayout, because this layout's root differs
   * from the sibling bindings.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutECommerceBankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutECommerceBankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item root rather than the parent. When
    // attachToParent is true, the root is added to parent afterwards, so parent must not be null
    // in that case.
    View root = inflater.inflate(R.layout.layout_e_commerce_bank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the order bank_account_number, bank_branch, bank_iban, bank_name,
   * bank_reference, copy_button, main_layout, selected_image_view, and the first null decides the
   * error.
   */
  @NonNull
  public static LayoutECommerceBankItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id always holds the ID being looked up. After a break it therefore names the view that was
      // missing.
      id = R.id.bank_account_number;
      GarrilorTextView bankAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountNumber == null) {
        break missingId;
      }

      id = R.id.bank_branch;
      GarrilorTextView bankBranch = ViewBindings.findChildViewById(rootView, id);
      if (bankBranch == null) {
        break missingId;
      }

      id = R.id.bank_iban;
      GarrilorTextView bankIban = ViewBindings.findChildViewById(rootView, id);
      if (bankIban == null) {
        break missingId;
      }

      id = R.id.bank_name;
      GarrilorTextView bankName = ViewBindings.findChildViewById(rootView, id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.bank_reference;
      GarrilorTextView bankReference = ViewBindings.findChildViewById(rootView, id);
      if (bankReference == null) {
        break missingId;
      }

      id = R.id.copy_button;
      ImageView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.selected_image_view;
      ImageView selectedImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectedImageView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; passing the root of another layout throws
      // ClassCastException here.
      return new LayoutECommerceBankItemBinding((RelativeLayout) rootView, bankAccountNumber,
          bankBranch, bankIban, bankName, bankReference, copyButton, mainLayout, selectedImageView);
    }
    // Example: if bank_iban is absent, the first two lookups succeed and id equals R.id.bank_iban.
    // The message then ends with that ID's full name in the form package:id/bank_iban.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
