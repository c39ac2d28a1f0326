/*
 * Gives typed access to the settings screen's views: the root RelativeLayout plus its image, text,
 * switch and layout children, each held in a public final field. Callers either use an inflate
 * overload, which builds the tree from R.layout.layout_setting and hands it to bind, or call bind
 * on a tree they already have. bind looks up each required child by id in a fixed order and builds
 * the binding only if every lookup succeeds. Otherwise it throws, naming the first id it could not
 * find. The binding never changes which views it points at once it is built.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.core.R;

public final class LayoutSettingBinding implements ViewBinding {
  /**
   * Root of the tree given to bind. Callers reach it only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appVersionImageView;

  @NonNull
  public final TextView appVersionTextview;

  @NonNull
  public final LinearLayout formCardLayout;

  @NonNull
  public final ImageView languageImageview;

  @NonNull
  public final LinearLayout languageLayout;

  @NonNull
  public final TextView languageTextview;

  /**
   * Not a separate child. bind fills this with the root view itself, so mainLayout and getRoot()
   * return the same object.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ImageView notificationImageview;

  @NonNull
  public final ImageView notificationSoundImageview;

  @NonNull
  public final Switch notificationSoundSwitch;

  @NonNull
  public final Switch notificationSwitch;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final LinearLayout settingLinearLayout;

  /**
   * Typed as a plain View, so a view of any class with this id satisfies bind.
   */
  @NonNull
  public final View settingTopView;

  @NonNull
  public final TextView settingsInfoTextview;

  @NonNull
  public final ImageView textSizeImageview;

  @NonNull
  public final LinearLayout textSizeLayout;

  @NonNull
  public final TextView textSizeTextview;

  @NonNull
  public final ImageView userAgreementImageView;

  @NonNull
  public final LinearLayout userAgreementLayout;

  @NonNull
  public final TextView userAgreementTextview;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so each field stays
   * non-null for the life of the binding. Keep the argument order in step with the call in bind:
   * several arguments share a type (eight LinearLayout or ImageView slots, for example), so
   * swapping two of them would still compile and silently bind the wrong views.
   */
  private LayoutSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView appVersionImageView, @NonNull TextView appVersionTextview,
      @NonNull LinearLayout formCardLayout, @NonNull ImageView languageImageview,
      @NonNull LinearLayout languageLayout, @NonNull TextView languageTextview,
      @NonNull RelativeLayout mainLayout, @NonNull ImageView notificationImageview,
      @NonNull ImageView notificationSoundImageview, @NonNull Switch notificationSoundSwitch,
      @NonNull Switch notificationSwitch, @NonNull RelativeLayout overlayLayout,
      @NonNull LinearLayout settingLinearLayout, @NonNull View settingTopView,
      @NonNull TextView settingsInfoTextview, @NonNull ImageView textSizeImageview,
      @NonNull LinearLayout textSizeLayout, @NonNull TextView textSizeTextview,
      @NonNull ImageView userAgreementImageView, @NonNull LinearLayout userAgreementLayout,
      @NonNull TextView userAgreementTextview) {
    this.rootView = rootView;
    this.appVersionImageView = appVersionImageView;
    this.appVersionTextview = appVersionTextview;
    this.formCardLayout = formCardLayout;
    this.languageImageview = languageImageview;
    this.languageLayout = languageLayout;
    this.languageTextview = languageTextview;
    this.mainLayout = mainLayout;
    this.notificationImageview = notificationImageview;
    this.notificationSoundImageview = notificationSoundImageview;
    this.notificationSoundSwitch = notificationSoundSwitch;
    this.notificationSwitch = notificationSwitch;
    this.overlayLayout = overlayLayout;
    this.settingLinearLayout = settingLinearLayout;
    this.settingTopView = settingTopView;
    this.settingsInfoTextview = settingsInfoTextview;
    this.textSizeImageview = textSizeImageview;
    this.textSizeLayout = textSizeLayout;
    this.textSizeTextview = textSizeTextview;
    this.userAgreementImageView = userAgreementImageView;
    this.userAgreementLayout = userAgreementLayout;
    this.userAgreementTextview = userAgreementTextview;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, matching the cast bind applies to
   * the root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. The root then gets no layout params from a container,
   * and the caller must add getRoot() to one itself.
   */
  @NonNull
  public static LayoutSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static LayoutSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, even when attaching, so the inflater returns the new layout's
    // root rather than parent. parent is still passed so that the root's layout params are
    // generated for that container.
    View root = inflater.inflate(R.layout.layout_setting, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation leaves root pointing at the new tree, which is the view
      // bind needs.
      parent.addView(root);
    }
    // Every inflate path ends here, so a layout missing a required id fails at inflation time too.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a RelativeLayout containing all 20 required ids. If the root is
   * another type, a ClassCastException is thrown at the first root cast, unless a missing id is
   * hit before it.
   */
  @NonNull
  public static LayoutSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup. When a lookup returns null, the break leaves the block with id
    // still holding the id that was not found, and the code after the block relies on that.
    missingId: {
      id = R.id.app_version_image_view;
      // findChildViewById searches the root's descendants. If a view with this id exists but is
      // not an ImageView, the assignment throws ClassCastException instead of taking the null
      // path.
      ImageView appVersionImageView = ViewBindings.findChildViewById(rootView, id);
      if (appVersionImageView == null) {
        break missingId;
      }

      id = R.id.app_version_textview;
      TextView appVersionTextview = ViewBindings.findChildViewById(rootView, id);
      if (appVersionTextview == null) {
        break missingId;
      }

      id = R.id.form_card_layout;
      LinearLayout formCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (formCardLayout == null) {
        break missingId;
      }

      id = R.id.language_imageview;
      ImageView languageImageview = ViewBindings.findChildViewById(rootView, id);
      if (languageImageview == null) {
        break missingId;
      }

      id = R.id.language_layout;
      LinearLayout languageLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageLayout == null) {
        break missingId;
      }

      id = R.id.language_textview;
      TextView languageTextview = ViewBindings.findChildViewById(rootView, id);
      if (languageTextview == null) {
        break missingId;
      }

      // The root fills this slot directly, so no id is looked up or null-checked for it.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.notification_imageview;
      ImageView notificationImageview = ViewBindings.findChildViewById(rootView, id);
      if (notificationImageview == null) {
        break missingId;
      }

      id = R.id.notification_sound_imageview;
      ImageView notificationSoundImageview = ViewBindings.findChildViewById(rootView, id);
      if (notificationSoundImageview == null) {
        break missingId;
      }

      id = R.id.notification_sound_switch;
      // Switch lookups follow the same rule as the others: a view with this id that is not a
      // Switch fails with ClassCastException, not with the missing-view message.
      Switch notificationSoundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSoundSwitch == null) {
        break missingId;
      }

      id = R.id.notification_switch;
      Switch notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = R.id.overlay_layout;
      RelativeLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = R.id.setting_linear_layout;
      LinearLayout settingLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLinearLayout == null) {
        break missingId;
      }

      id = R.id.setting_top_view;
      View settingTopView = ViewBindings.findChildViewById(rootView, id);
      if (settingTopView == null) {
        break missingId;
      }

      id = R.id.settings_info_textview;
      TextView settingsInfoTextview = ViewBindings.findChildViewById(rootView, id);
      if (settingsInfoTextview == null) {
        break missingId;
      }

      id = R.id.text_size_imageview;
      ImageView textSizeImageview = ViewBindings.findChildViewById(rootView, id);
      if (textSizeImageview == null) {
        break missingId;
      }

      id = R.id.text_size_layout;
      LinearLayout textSizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (textSizeLayout == null) {
        break missingId;
      }

      id = R.id.text_size_textview;
      TextView textSizeTextview = ViewBindings.findChildViewById(rootView, id);
      if (textSizeTextview == null) {
        break missingId;
      }

      id = R.id.user_agreement_image_view;
      ImageView userAgreementImageView = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementImageView == null) {
        break missingId;
      }

      id = R.id.user_agreement_layout;
      LinearLayout userAgreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementLayout == null) {
        break missingId;
      }

      id = R.id.user_agreement_textview;
      TextView userAgreementTextview = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementTextview == null) {
        break missingId;
      }

      // Reached only after all 20 lookups return non-null. The root is passed twice, once as
      // rootView and once as mainLayout.
      return new LayoutSettingBinding((RelativeLayout) rootView, appVersionImageView,
          appVersionTextview, formCardLayout, languageImageview, languageLayout, languageTextview,
          mainLayout, notificationImageview, notificationSoundImageview, notificationSoundSwitch,
          notificationSwitch, overlayLayout, settingLinearLayout, settingTopView,
          settingsInfoTextview, textSizeImageview, textSizeLayout, textSizeTextview,
          userAgreementImageView, userAgreementLayout, userAgreementTextview);
    }
    // Only the first missing id is reported. If both language_layout and text_size_layout are
    // absent, the break happens at language_layout, so the message is "Missing required view with
    // ID: " followed by that id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly filled binding, so no field of a returned binding is
    // ever null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
