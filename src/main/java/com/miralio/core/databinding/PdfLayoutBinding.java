/*
 * Gives typed access to the pdf_layout tree: a RelativeLayout root holding two constraint layouts,
 * a progress bar, page count text, next and previus image views and a VerticalViewPager. inflate
 * builds the tree and passes it to bind. bind resolves each child once and refuses to build the
 * holder if any is missing. The root is exposed twice, through getRoot and as mainLayout, so both
 * refer to the same object.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.core.R;
import com.miralio.core.views.VerticalViewPager;

/**
 * Apart from the root, every field is a public final reference filled exactly once by bind.
 */
public final class PdfLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ProgressBar indeterminateHorizontalProgress;

  @NonNull
  public final ConstraintLayout innerLayout;

  /**
   * Always the same object as rootView. bind takes it from the cast root rather than from a
   * lookup.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ImageView next;

  @NonNull
  public final TextView pageCount;

  @NonNull
  public final ImageView previus;

  @NonNull
  public final VerticalViewPager verticalViewPager;

  /**
   * Private so that instances come only from bind, whose checks guarantee every argument is
   * non-null.
   */
  private PdfLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull ProgressBar indeterminateHorizontalProgress,
      @NonNull ConstraintLayout innerLayout, @NonNull RelativeLayout mainLayout,
      @NonNull ImageView next, @NonNull TextView pageCount, @NonNull ImageView previus,
      @NonNull VerticalViewPager verticalViewPager) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.indeterminateHorizontalProgress = indeterminateHorizontalProgress;
    this.innerLayout = innerLayout;
    this.mainLayout = mainLayout;
    this.next = next;
    this.pageCount = pageCount;
    this.previus = previus;
    this.verticalViewPager = verticalViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params for the RelativeLayout root.
    // attachToParent true requires a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.pdf_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its ID.
    int id;
    // Views are searched in field order, and id always names the one being searched, so the
    // exception reports the first absent view. For example, if inner_layout is missing, both
    // earlier lookups succeed and the message names inner_layout; the later views are never
    // searched.
    missingId: {
      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.indeterminate_horizontal_progress;
      ProgressBar indeterminateHorizontalProgress = ViewBindings.findChildViewById(rootView, id);
      if (indeterminateHorizontalProgress == null) {
        break missingId;
      }

      id = R.id.inner_layout;
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root's own view is taken by
      // casting. Since no lookup happens here, this step cannot take the missing-view exit, and id
      // still holds inner_layout.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.page_count;
      TextView pageCount = ViewBindings.findChildViewById(rootView, id);
      if (pageCount == null) {
        break missingId;
      }

      id = R.id.previus;
      ImageView previus = ViewBindings.findChildViewById(rootView, id);
      if (previus == null) {
        break missingId;
      }

      id = R.id.vertical_view_pager;
      // The custom VerticalViewPager type only has to match what the layout declares at this ID.
      VerticalViewPager verticalViewPager = ViewBindings.findChildViewById(rootView, id);
      if (verticalViewPager == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails with ClassCastException, and it fails earlier,
      // at the mainLayout cast above.
      return new PdfLayoutBinding((RelativeLayout) rootView, bottomLayout,
          indeterminateHorizontalProgress, innerLayout, mainLayout, next, pageCount, previus,
          verticalViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
