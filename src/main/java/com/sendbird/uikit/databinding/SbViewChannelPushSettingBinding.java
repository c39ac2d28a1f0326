/*
 * View binding for the sb_view_channel_push_setting layout, whose root is a ScrollView. inflate
 * loads the layout and passes its root to bind, which resolves fourteen required children by ID in
 * a fixed order. bind throws a NullPointerException naming the first child not found. One child
 * carries the ID rootView, so the binding keeps the real root in rootView_ and exposes that inner
 * LinearLayout as rootView.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;

public final class SbViewChannelPushSettingBinding implements ViewBinding {
  /**
   * The ScrollView that getRoot returns; the trailing underscore keeps it apart from the rootView
   * field below.
   */
  @NonNull
  private final ScrollView rootView_;

  @NonNull
  public final CheckBox all;

  /**
   * The three dividers are bound as plain View, so only their presence is required, not any
   * particular widget type.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final CheckBox mentionsOnly;

  /**
   * An inner LinearLayout found by R.id.rootView inside the ScrollView; it is not the binding's
   * root.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * SwitchCompat from AppCompat. The view with this ID in the layout must be that class for the
   * lookup's cast to hold.
   */
  @NonNull
  public final SwitchCompat scSwitch;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvOptionAll;

  @NonNull
  public final TextView tvOptionMentionsOnly;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout vgMentionsOnly;

  @NonNull
  public final LinearLayout vgOptionAll;

  @NonNull
  public final LinearLayout vgOptionContainer;

  private SbViewChannelPushSettingBinding(@NonNull ScrollView rootView_, @NonNull CheckBox all,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull CheckBox mentionsOnly, @NonNull LinearLayout rootView,
      @NonNull SwitchCompat scSwitch, @NonNull TextView tvDescription,
      @NonNull TextView tvOptionAll, @NonNull TextView tvOptionMentionsOnly,
      @NonNull TextView tvTitle, @NonNull LinearLayout vgMentionsOnly,
      @NonNull LinearLayout vgOptionAll, @NonNull LinearLayout vgOptionContainer) {
    this.rootView_ = rootView_;
    this.all = all;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.mentionsOnly = mentionsOnly;
    this.rootView = rootView;
    this.scSwitch = scSwitch;
    this.tvDescription = tvDescription;
    this.tvOptionAll = tvOptionAll;
    this.tvOptionMentionsOnly = tvOptionMentionsOnly;
    this.tvTitle = tvTitle;
    this.vgMentionsOnly = vgMentionsOnly;
    this.vgOptionAll = vgOptionAll;
    this.vgOptionContainer = vgOptionContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView_;
  }

  @NonNull
  public static SbViewChannelPushSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbViewChannelPushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below on request, so
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.sb_view_channel_push_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewChannelPushSettingBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it identifies the missing view.
    int id;
    missingId: {
      id = R.id.all;
      CheckBox all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.mentionsOnly;
      CheckBox mentionsOnly = ViewBindings.findChildViewById(rootView, id);
      if (mentionsOnly == null) {
        break missingId;
      }

      id = R.id.rootView;
      // Named rootViewLayout because the parameter already uses the name rootView.
      // findChildViewById searches the root's children, so the ScrollView itself can never be the
      // match.
      LinearLayout rootViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootViewLayout == null) {
        break missingId;
      }

      id = R.id.scSwitch;
      SwitchCompat scSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scSwitch == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvOptionAll;
      TextView tvOptionAll = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionAll == null) {
        break missingId;
      }

      id = R.id.tvOptionMentionsOnly;
      TextView tvOptionMentionsOnly = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionMentionsOnly == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgMentionsOnly;
      LinearLayout vgMentionsOnly = ViewBindings.findChildViewById(rootView, id);
      if (vgMentionsOnly == null) {
        break missingId;
      }

      id = R.id.vgOptionAll;
      LinearLayout vgOptionAll = ViewBindings.findChildViewById(rootView, id);
      if (vgOptionAll == null) {
        break missingId;
      }

      id = R.id.vgOptionContainer;
      LinearLayout vgOptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgOptionContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView. The inner LinearLayout goes in the
      // rootView slot, following the constructor's parameter order.
      return new SbViewChannelPushSettingBinding((ScrollView) rootView, all, divider1, divider2,
          divider3, mentionsOnly, rootViewLayout, scSwitch, tvDescription, tvOptionAll,
          tvOptionMentionsOnly, tvTitle, vgMentionsOnly, vgOptionAll, vgOptionContainer);
    }
    // Example: if divider2 is absent, all and divider1 were found, divider3 onward were never
    // looked up, and the message gives the resource name of R.id.divider2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
