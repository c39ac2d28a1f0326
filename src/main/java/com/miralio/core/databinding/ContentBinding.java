/*
 * Binds the content layout: a LinearLayout root holding an image, text in a ScrollView, a
 * RecyclerView list, an empty-state image and text, an overlay and an included toolbar. inflate
 * creates the tree and passes its root to bind, which performs ten lookups in a fixed order. One
 * of those views is handed to ToolbarLayoutBinding, and the toolbar subtree is reached through
 * that nested binding.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.core.R;

public final class ContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView contentImg;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final LinearLayout contentListLayout;

  @NonNull
  public final RelativeLayout contentOverlay;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView emptyMessageImageView;

  @NonNull
  public final TextView emptyMessageTextView;

  @NonNull
  public final ScrollView scrollText;

  /**
   * A nested binding built from the view found under R.id.toolbar_layout, not a view itself.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  private ContentBinding(@NonNull LinearLayout rootView, @NonNull ImageView contentImg,
      @NonNull RelativeLayout contentLayout, @NonNull RecyclerView contentList,
      @NonNull LinearLayout contentListLayout, @NonNull RelativeLayout contentOverlay,
      @NonNull TextView contentText, @NonNull ImageView emptyMessageImageView,
      @NonNull TextView emptyMessageTextView, @NonNull ScrollView scrollText,
      @NonNull ToolbarLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.contentImg = contentImg;
    this.contentLayout = contentLayout;
    this.contentList = contentList;
    this.contentListLayout = contentListLayout;
    this.contentOverlay = contentOverlay;
    this.contentText = contentText;
    this.emptyMessageImageView = emptyMessageImageView;
    this.emptyMessageTextView = emptyMessageTextView;
    this.scrollText = scrollText;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.content, parent, false);
    if (attachToParent) {
      // Attaching after inflation, rather than through inflate, keeps root pointing at the content
      // layout's own LinearLayout. If attach were passed to inflate, the returned view would be
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its ID.
    int id;
    // Lookups run in the order below and the first null ends the block. With both content_list and
    // scroll_text absent, the message names only content_list.
    missingId: {
      id = R.id.content_img;
      ImageView contentImg = ViewBindings.findChildViewById(rootView, id);
      if (contentImg == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_list;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.content_list_layout;
      LinearLayout contentListLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentListLayout == null) {
        break missingId;
      }

      id = R.id.content_overlay;
      RelativeLayout contentOverlay = ViewBindings.findChildViewById(rootView, id);
      if (contentOverlay == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.empty_message_image_view;
      ImageView emptyMessageImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessageImageView == null) {
        break missingId;
      }

      id = R.id.empty_message_text_view;
      TextView emptyMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessageTextView == null) {
        break missingId;
      }

      id = R.id.scroll_text;
      ScrollView scrollText = ViewBindings.findChildViewById(rootView, id);
      if (scrollText == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Fetched as a plain View because it is handed whole to ToolbarLayoutBinding.bind.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Any exception from ToolbarLayoutBinding.bind propagates out of this method unchanged; it
      // is not turned into the missing-ID message below.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      return new ContentBinding((LinearLayout) rootView, contentImg, contentLayout, contentList,
          contentListLayout, contentOverlay, contentText, emptyMessageImageView,
          emptyMessageTextView, scrollText, binding_toolbarLayout);
    }
    // Reached only through a break, with id left at the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
