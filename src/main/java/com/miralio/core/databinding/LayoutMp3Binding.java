/*
 * Wraps the MP3 layout's root LinearLayout and five required child views in one object: an image,
 * a JcPlayerView, the list_mp3 RecyclerView and two RelativeLayout containers. inflate builds the
 * tree from the layout resource and delegates to bind. bind finds each child by id and either
 * constructs the binding or throws a NullPointerException naming the first missing id.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.core.R;
import com.miralio.core.jcplayer.JcPlayerView;

public final class LayoutMp3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final JcPlayerView jcplayer;

  @NonNull
  public final RecyclerView listMp3;

  @NonNull
  public final RelativeLayout mp3AdLayout;

  @NonNull
  public final RelativeLayout mp3Layout;

  private LayoutMp3Binding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull JcPlayerView jcplayer, @NonNull RecyclerView listMp3,
      @NonNull RelativeLayout mp3AdLayout, @NonNull RelativeLayout mp3Layout) {
    this.rootView = rootView;
    this.image = image;
    this.jcplayer = jcplayer;
    this.listMp3 = listMp3;
    this.mp3AdLayout = mp3AdLayout;
    this.mp3Layout = mp3Layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMp3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMp3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_mp3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMp3Binding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // id is updated before every lookup, so a break leaves it on the view that failed. The order
    // of lookups decides which missing id gets reported when several are absent.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.jcplayer;
      JcPlayerView jcplayer = ViewBindings.findChildViewById(rootView, id);
      if (jcplayer == null) {
        break missingId;
      }

      id = R.id.list_mp3;
      RecyclerView listMp3 = ViewBindings.findChildViewById(rootView, id);
      if (listMp3 == null) {
        break missingId;
      }

      id = R.id.mp3_ad_layout;
      RelativeLayout mp3AdLayout = ViewBindings.findChildViewById(rootView, id);
      if (mp3AdLayout == null) {
        break missingId;
      }

      id = R.id.mp3_layout;
      RelativeLayout mp3Layout = ViewBindings.findChildViewById(rootView, id);
      if (mp3Layout == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a LinearLayout. Any other root type
      // throws ClassCastException here instead of the missing-view error.
      return new LayoutMp3Binding((LinearLayout) rootView, image, jcplayer, listMp3, mp3AdLayout,
          mp3Layout);
    }
    // Turns the failed numeric id into its resource name, such as one ending in id/list_mp3, so
    // the exception shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
