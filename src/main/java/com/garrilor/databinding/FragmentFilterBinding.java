/*
 * Holds typed references to the views of the filter screen layout, so callers use fields instead
 * of repeated lookups. Both inflate overloads build the view tree and then call bind, which is
 * also the entry point for a tree that is already inflated. bind resolves each child by resource
 * id in a fixed order, stops at the first one it cannot find and otherwise passes every reference
 * to the private constructor. An instance only stores what bind found, and getRoot hands back the
 * top-level ConstraintLayout.
 */
package com.garrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.garrilor.R;
import com.garrilor.views.legacy.GarrilorButton;
import com.garrilor.views.legacy.GarrilorTextView;

/**
 * Every field is final and set once by the constructor, so a binding always reflects the tree it
 * was built from; inflating again yields a new instance rather than updating this one.
 */
public final class FragmentFilterBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout brandContainer;

  @NonNull
  public final GarrilorTextView brandTitle;

  @NonNull
  public final ConstraintLayout categoryContainer;

  @NonNull
  public final GarrilorTextView categoryNameTitle;

  @NonNull
  public final GarrilorButton confirmButton;

  @NonNull
  public final ConstraintLayout discountedProductsContainer;

  @NonNull
  public final SwitchMaterial discountedProductsSwitch;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by searching for an id.
   */
  @NonNull
  public final ConstraintLayout filterRoot;

  @NonNull
  public final ConstraintLayout freeShippingContainer;

  @NonNull
  public final SwitchMaterial freeShippingSwitch;

  @NonNull
  public final ConstraintLayout maximumPriceContainer;

  @NonNull
  public final GarrilorTextView maximumPriceCurrencyTextView;

  @NonNull
  public final EditText maximumPriceEditText;

  @NonNull
  public final RecyclerView menuList;

  @NonNull
  public final ConstraintLayout minimumPriceContainer;

  @NonNull
  public final GarrilorTextView minimumPriceCurrencyTextView;

  @NonNull
  public final EditText minimumPriceEditText;

  @NonNull
  public final ConstraintLayout priceRangeContainer;

  @NonNull
  public final GarrilorTextView priceRangeTitle;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final GarrilorTextView selectedBrandsTextView;

  @NonNull
  public final GarrilorTextView selectedCategoriesTextView;

  @NonNull
  public final ConstraintLayout stockContainer;

  @NonNull
  public final SwitchMaterial stockSwitch;

  /**
   * Private so that bind is the only way to build an instance, which means every argument has
   * already been checked for null. Argument order must match the call in bind exactly, because
   * many parameters share a type and a swap would compile but wire the wrong view.
   */
  private FragmentFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout brandContainer, @NonNull GarrilorTextView brandTitle,
      @NonNull ConstraintLayout categoryContainer, @NonNull GarrilorTextView categoryNameTitle,
      @NonNull GarrilorButton confirmButton,
      @NonNull ConstraintLayout discountedProductsContainer,
      @NonNull SwitchMaterial discountedProductsSwitch, @NonNull ConstraintLayout filterRoot,
      @NonNull ConstraintLayout freeShippingContainer, @NonNull SwitchMaterial freeShippingSwitch,
      @NonNull ConstraintLayout maximumPriceContainer,
      @NonNull GarrilorTextView maximumPriceCurrencyTextView,
      @NonNull EditText maximumPriceEditText, @NonNull RecyclerView menuList,
      @NonNull ConstraintLayout minimumPriceContainer,
      @NonNull GarrilorTextView minimumPriceCurrencyTextView,
      @NonNull EditText minimumPriceEditText, @NonNull ConstraintLayout priceRangeContainer,
      @NonNull GarrilorTextView priceRangeTitle, @NonNull ScrollView scrollView,
      @NonNull GarrilorTextView selectedBrandsTextView,
      @NonNull GarrilorTextView selectedCategoriesTextView,
      @NonNull ConstraintLayout stockContainer, @NonNull SwitchMaterial stockSwitch) {
    this.rootView = rootView;
    this.brandContainer = brandContainer;
    this.brandTitle = brandTitle;
    this.categoryContainer = categoryContainer;
    this.categoryNameTitle = categoryNameTitle;
    this.confirmButton = confirmButton;
    this.discountedProductsContainer = discountedProductsContainer;
    this.discountedProductsSwitch = discountedProductsSwitch;
    this.filterRoot = filterRoot;
    this.freeShippingContainer = freeShippingContainer;
    this.freeShippingSwitch = freeShippingSwitch;
    this.maximumPriceContainer = maximumPriceContainer;
    this.maximumPriceCurrencyTextView = maximumPriceCurrencyTextView;
    this.maximumPriceEditText = maximumPriceEditText;
    this.menuList = menuList;
    this.minimumPriceContainer = minimumPriceContainer;
    this.minimumPriceCurrencyTextView = minimumPriceCurrencyTextView;
    this.minimumPriceEditText = minimumPriceEditText;
    this.priceRangeContainer = priceRangeContainer;
    this.priceRangeTitle = priceRangeTitle;
    this.scrollView = scrollView;
    this.selectedBrandsTextView = selectedBrandsTextView;
    this.selectedCategoriesTextView = selectedCategoriesTextView;
    this.stockContainer = stockContainer;
    this.stockSwitch = stockSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has no container to build layout params from, so the root's own
   * layout attributes are not applied and nothing is attached.
   */
  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout's root rather than the
    // parent; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_filter, parent, false);
    // Attaching is done by hand, so attachToParent true requires a non-null parent or addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break it names the first view that was absent.
    int id;
    // Labeled block used as an early exit: any failed lookup breaks to the error path below, and
    // only a full pass reaches the return. With both brand_container and stock_switch absent, the
    // error names brand_container because it is checked first.
    missingId: {
      id = R.id.brand_container;
      // findChildViewById returns null when no view under rootView has the id; its result type is
      // inferred from the variable, so a view of another class with this id fails with
      // ClassCastException instead of counting as missing.
      ConstraintLayout brandContainer = ViewBindings.findChildViewById(rootView, id);
      if (brandContainer == null) {
        break missingId;
      }

      id = R.id.brand_title;
      GarrilorTextView brandTitle = ViewBindings.findChildViewById(rootView, id);
      if (brandTitle == null) {
        break missingId;
      }

      id = R.id.category_container;
      ConstraintLayout categoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryContainer == null) {
        break missingId;
      }

      id = R.id.category_name_title;
      GarrilorTextView categoryNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryNameTitle == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      GarrilorButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.discounted_products_container;
      ConstraintLayout discountedProductsContainer = ViewBindings.findChildViewById(rootView, id);
      if (discountedProductsContainer == null) {
        break missingId;
      }

      id = R.id.discounted_products_switch;
      SwitchMaterial discountedProductsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (discountedProductsSwitch == null) {
        break missingId;
      }

      // The root fills filterRoot directly instead of being searched for; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout filterRoot = (ConstraintLayout) rootView;

      id = R.id.free_shipping_container;
      ConstraintLayout freeShippingContainer = ViewBindings.findChildViewById(rootView, id);
      if (freeShippingContainer == null) {
        break missingId;
      }

      id = R.id.free_shipping_switch;
      SwitchMaterial freeShippingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (freeShippingSwitch == null) {
        break missingId;
      }

      id = R.id.maximum_price_container;
      ConstraintLayout maximumPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (maximumPriceContainer == null) {
        break missingId;
      }

      id = R.id.maximum_price_currency_text_view;
      GarrilorTextView maximumPriceCurrencyTextView = ViewBindings.findChildViewById(rootView, id);
      if (maximumPriceCurrencyTextView == null) {
        break missingId;
      }

      id = R.id.maximum_price_edit_text;
      EditText maximumPriceEditText = ViewBindings.findChildViewById(rootView, id);
      if (maximumPriceEditText == null) {
        break missingId;
      }

      id = R.id.menu_list;
      RecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.minimum_price_container;
      ConstraintLayout minimumPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (minimumPriceContainer == null) {
        break missingId;
      }

      id = R.id.minimum_price_currency_text_view;
      GarrilorTextView minimumPriceCurrencyTextView = ViewBindings.findChildViewById(rootView, id);
      if (minimumPriceCurrencyTextView == null) {
        break missingId;
      }

      id = R.id.minimum_price_edit_text;
      EditText minimumPriceEditText = ViewBindings.findChildViewById(rootView, id);
      if (minimumPriceEditText == null) {
        break missingId;
      }

      id = R.id.price_range_container;
      ConstraintLayout priceRangeContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceRangeContainer == null) {
        break missingId;
      }

      id = R.id.price_range_title;
      GarrilorTextView priceRangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceRangeTitle == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.selected_brands_text_view;
      GarrilorTextView selectedBrandsTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectedBrandsTextView == null) {
        break missingId;
      }

      id = R.id.selected_categories_text_view;
      GarrilorTextView selectedCategoriesTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectedCategoriesTextView == null) {
        break missingId;
      }

      id = R.id.stock_container;
      ConstraintLayout stockContainer = ViewBindings.findChildViewById(rootView, id);
      if (stockContainer == null) {
        break missingId;
      }

      id = R.id.stock_switch;
      SwitchMaterial stockSwitch = ViewBindings.findChildViewById(rootView, id);
      if (stockSwitch == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the root is cast again for the private field, so
      // rootView and filterRoot end up as the same object.
      return new FragmentFilterBinding((ConstraintLayout) rootView, brandContainer, brandTitle,
          categoryContainer, categoryNameTitle, confirmButton, discountedProductsContainer,
          discountedProductsSwitch, filterRoot, freeShippingContainer, freeShippingSwitch,
          maximumPriceContainer, maximumPriceCurrencyTextView, maximumPriceEditText, menuList,
          minimumPriceContainer, minimumPriceCurrencyTextView, minimumPriceEditText,
          priceRangeContainer, priceRangeTitle, scrollView, selectedBrandsTextView,
          selectedCategoriesTextView, stockContainer, stockSwitch);
    }
    // Reached only through a break; getResourceName turns the stored int id into a readable
    // resource name. The local name missingId does not clash with the label because Java keeps
    // labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing at bind time means a layout lacking any expected view is reported at once, never as
    // a null in a @NonNull field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
