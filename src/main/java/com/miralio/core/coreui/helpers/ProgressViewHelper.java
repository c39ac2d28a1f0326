/*
 * Wraps a bare ProgressBar in a Dialog owned by the given activity; show and dismiss act only when
 * the dialog's state would change, so repeated calls do nothing.
 */
package com.miralio.core.coreui.helpers;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/** A progress indicator shown over the screen while something loads. */
public class ProgressViewHelper {
    private final Dialog dialog;

    public ProgressViewHelper(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
        // The transparent background leaves only the spinner visible; getWindow may return null,
        // hence the check.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Stops back presses and outside touches from closing the dialog, so only dismiss hides it.
     */
    public void notCancelable() {
        dialog.setCancelable(false);
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
