/*
 * Binds a notification row with a FrameLayout root holding an ImageButton, three RelativeLayouts,
 * two TextViews and an ImageView. bind resolves seven of the eight fields by id in a fixed order
 * and takes notificationLayout from the root itself. Only then does it call the private
 * constructor; any absent child aborts with a NullPointerException that names it. The inflate
 * overloads produce the view tree and feed its root into bind, so they go through the same checks.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miralio.core.R;

public final class NotificationListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backgroundView;

  @NonNull
  public final RelativeLayout foregroundView;

  @NonNull
  public final RelativeLayout notificationCirle;

  @NonNull
  public final TextView notificationDate;

  @NonNull
  public final RelativeLayout notificationImage;

  @NonNull
  public final ImageView notificationIsRead;

  /**
   * notificationLayout is the same object as the private root, so changes made through it affect
   * the view that getRoot returns.
   */
  @NonNull
  public final FrameLayout notificationLayout;

  @NonNull
  public final TextView notificationMessage;

  private NotificationListItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton backgroundView, @NonNull RelativeLayout foregroundView,
      @NonNull RelativeLayout notificationCirle, @NonNull TextView notificationDate,
      @NonNull RelativeLayout notificationImage, @NonNull ImageView notificationIsRead,
      @NonNull FrameLayout notificationLayout, @NonNull TextView notificationMessage) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.foregroundView = foregroundView;
    this.notificationCirle = notificationCirle;
    this.notificationDate = notificationDate;
    this.notificationImage = notificationImage;
    this.notificationIsRead = notificationIsRead;
    this.notificationLayout = notificationLayout;
    this.notificationMessage = notificationMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attach false lets the inflater derive layout params from
    // parent; the add below runs only for attachToParent true and requires parent to be non-null.
    View root = inflater.inflate(R.layout.notification_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id precedes its lookup, so a break leaves id pointing at the failed view.
    // For example, a row missing notification_date gets past backgroundView, foregroundView and
    // notification_cirle, then throws naming notification_date.
    missingId: {
      id = R.id.backgroundView;
      ImageButton backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.foregroundView;
      RelativeLayout foregroundView = ViewBindings.findChildViewById(rootView, id);
      if (foregroundView == null) {
        break missingId;
      }

      id = R.id.notification_cirle;
      RelativeLayout notificationCirle = ViewBindings.findChildViewById(rootView, id);
      if (notificationCirle == null) {
        break missingId;
      }

      id = R.id.notification_date;
      TextView notificationDate = ViewBindings.findChildViewById(rootView, id);
      if (notificationDate == null) {
        break missingId;
      }

      id = R.id.notification_image;
      RelativeLayout notificationImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationImage == null) {
        break missingId;
      }

      id = R.id.notification_is_read;
      ImageView notificationIsRead = ViewBindings.findChildViewById(rootView, id);
      if (notificationIsRead == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById only searches below the
      // root. The cast sits between lookups but leaves id untouched, so it cannot change which id
      // an error reports.
      FrameLayout notificationLayout = (FrameLayout) rootView;

      id = R.id.notification_message;
      TextView notificationMessage = ViewBindings.findChildViewById(rootView, id);
      if (notificationMessage == null) {
        break missingId;
      }

      return new NotificationListItemBinding((FrameLayout) rootView, backgroundView, foregroundView,
          notificationCirle, notificationDate, notificationImage, notificationIsRead,
          notificationLayout, notificationMessage);
    }
    // getResourceName gives the package-qualified name of id, which is appended to the fixed
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
