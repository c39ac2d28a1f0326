/*
 * Binds the fragment_more layout, whose LinearLayout root holds fifteen required child views: ten
 * TextViews, two inner LinearLayouts, an ImageView, a ProgressBar and a RecyclerView. bind
 * resolves them one at a time in alphabetical field order and calls the private constructor only
 * when all fifteen are present, so a single missing id anywhere in the list stops binding with an
 * exception naming that id. Callers get the root through getRoot and every child through a final
 * field.
 */
package com.miralio.shopify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.shopify.R;

public final class FragmentMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactUS;

  /**
   * A LinearLayout container rather than a TextView; currencySymbol and currentCurrency are
   * separate fields, and bind does not check whether they sit inside it.
   */
  @NonNull
  public final LinearLayout currencyChange;

  @NonNull
  public final TextView currencySymbol;

  @NonNull
  public final TextView currentCurrency;

  @NonNull
  public final TextView manageAddress;

  @NonNull
  public final TextView myOrder;

  @NonNull
  public final TextView myProfile;

  @NonNull
  public final TextView name;

  /**
   * Typed as TextView like name; bind only checks that the id exists and has that type, not what
   * text it holds.
   */
  @NonNull
  public final TextView nameFirstDigit;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final ImageView profileImage;

  /**
   * The binding sets no visibility or progress on this ProgressBar, leaving it in whatever state
   * the layout gives it.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Kept as its own field apart from recyclerView and viewAll; bind checks all three ids
   * separately and does not require them to be nested.
   */
  @NonNull
  public final LinearLayout recentViewLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView viewAll;

  /**
   * Parameters follow the field order, which also matches the lookup order in bind; swapping two
   * arguments of the same type, such as name and nameFirstDigit, would compile but bind the wrong
   * views.
   */
  private FragmentMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView contactUS, @NonNull LinearLayout currencyChange, @NonNull TextView currencySymbol, @NonNull TextView currentCurrency, @NonNull TextView manageAddress, @NonNull TextView myOrder, @NonNull TextView myProfile, @NonNull TextView name, @NonNull TextView nameFirstDigit, @NonNull TextView privacyPolicy, @NonNull ImageView profileImage, @NonNull ProgressBar progressBar, @NonNull LinearLayout recentViewLayout, @NonNull RecyclerView recyclerView, @NonNull TextView viewAll) {
    this.rootView = rootView;
    this.contactUS = contactUS;
    this.currencyChange = currencyChange;
    this.currencySymbol = currencySymbol;
    this.currentCurrency = currentCurrency;
    this.manageAddress = manageAddress;
    this.myOrder = myOrder;
    this.myProfile = myProfile;
    this.name = name;
    this.nameFirstDigit = nameFirstDigit;
    this.privacyPolicy = privacyPolicy;
    this.profileImage = profileImage;
    this.progressBar = progressBar;
    this.recentViewLayout = recentViewLayout;
    this.recyclerView = recyclerView;
    this.viewAll = viewAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false inside the inflate call, so root is the fragment_more root and not the
    // parent; attaching, when asked for, is done by the addView below.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The fifteen lookups run in sequence, and an early failure skips the rest, so each call
    // reports only one missing id even when several are absent.
    missingId: {
      id = R.id.contactUS;
      TextView contactUS = ViewBindings.findChildViewById(rootView, id);
      if (contactUS == null) {
        break missingId;
      }

      id = R.id.currencyChange;
      LinearLayout currencyChange = ViewBindings.findChildViewById(rootView, id);
      if (currencyChange == null) {
        break missingId;
      }

      id = R.id.currencySymbol;
      TextView currencySymbol = ViewBindings.findChildViewById(rootView, id);
      if (currencySymbol == null) {
        break missingId;
      }

      id = R.id.currentCurrency;
      TextView currentCurrency = ViewBindings.findChildViewById(rootView, id);
      if (currentCurrency == null) {
        break missingId;
      }

      id = R.id.manageAddress;
      TextView manageAddress = ViewBindings.findChildViewById(rootView, id);
      if (manageAddress == null) {
        break missingId;
      }

      id = R.id.myOrder;
      TextView myOrder = ViewBindings.findChildViewById(rootView, id);
      if (myOrder == null) {
        break missingId;
      }

      id = R.id.myProfile;
      TextView myProfile = ViewBindings.findChildViewById(rootView, id);
      if (myProfile == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameFirstDigit;
      TextView nameFirstDigit = ViewBindings.findChildViewById(rootView, id);
      if (nameFirstDigit == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.profileImage;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      // The target type decides the cast: a view with id progressBar of some other class fails
      // here with a ClassCastException, not with the missing-view message.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recentViewLayout;
      LinearLayout recentViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentViewLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.viewAll;
      TextView viewAll = ViewBindings.findChildViewById(rootView, id);
      if (viewAll == null) {
        break missingId;
      }

      // Only reached with all fifteen views found; the root cast requires the top element of
      // fragment_more to be a LinearLayout.
      return new FragmentMoreBinding((LinearLayout) rootView, contactUS, currencyChange, currencySymbol, currentCurrency, manageAddress, myOrder, myProfile, name, nameFirstDigit, privacyPolicy, profileImage, progressBar, recentViewLayout, recyclerView, viewAll);
    }
    // Example: if the layout has no viewAll view, all fourteen earlier lookups pass, id ends as
    // R.id.viewAll, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
