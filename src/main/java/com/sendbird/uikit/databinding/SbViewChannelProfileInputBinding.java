/*
 * View binding for the sb_view_channel_profile_input layout. inflate loads the layout and passes
 * its root to bind, which finds each required child by ID and throws a NullPointerException naming
 * the first one missing. The ConstraintLayout root is exposed both through getRoot and through the
 * root field.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;

public final class SbViewChannelProfileInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etChannelName;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final ImageView ivCameraIcon;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivMediaSelector;

  /**
   * Refers to the same ConstraintLayout as rootView.
   */
  @NonNull
  public final ConstraintLayout root;

  private SbViewChannelProfileInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etChannelName, @NonNull LinearLayout inputContainer,
      @NonNull ImageView ivCameraIcon, @NonNull ImageView ivClear,
      @NonNull ImageView ivMediaSelector, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.etChannelName = etChannelName;
    this.inputContainer = inputContainer;
    this.ivCameraIcon = ivCameraIcon;
    this.ivClear = ivClear;
    this.ivMediaSelector = ivMediaSelector;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewChannelProfileInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbViewChannelProfileInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. The root is added below
    // when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sb_view_channel_profile_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewChannelProfileInputBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so the code after the labeled block can name
    // whichever view was missing.
    int id;
    missingId: {
      id = R.id.etChannelName;
      EditText etChannelName = ViewBindings.findChildViewById(rootView, id);
      if (etChannelName == null) {
        break missingId;
      }

      id = R.id.inputContainer;
      LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.ivCameraIcon;
      ImageView ivCameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraIcon == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivMediaSelector;
      // Here a plain ImageView is expected under this ID, unlike the channel list item binding,
      // which expects a ChannelCoverView for an ID of the same name.
      ImageView ivMediaSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaSelector == null) {
        break missingId;
      }

      // The root is taken from the inflated view, not looked up, and it must be a ConstraintLayout
      // for the cast to succeed.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new SbViewChannelProfileInputBinding((ConstraintLayout) rootView, etChannelName,
          inputContainer, ivCameraIcon, ivClear, ivMediaSelector, root);
    }
    // Example: a layout without ivClear breaks out after etChannelName, inputContainer and
    // ivCameraIcon were found, and the exception names R.id.ivClear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
