/*
 * Binds the waiting dialog layout, a RelativeLayout holding one progress view. inflate creates it
 * from the layout resource, and bind looks up the progress view by id. bind returns a binding
 * holding that view in a field, or throws a NullPointerException naming the id when it is absent.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.widgets.ProgressView;

/**
 * This class manages the sb_view_waiting_dialog.xml layout.
 */
public final class SbViewWaitingDialogBinding implements ViewBinding {
    @NonNull private final RelativeLayout rootView;
    @NonNull public final ProgressView rotateloading;

    /**
     * Private, so instances come only from bind after its lookup has succeeded.
     */
    private SbViewWaitingDialogBinding(@NonNull RelativeLayout rootView, @NonNull ProgressView rotateloading) {
        this.rootView = rootView;
        this.rotateloading = rotateloading;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    @CheckResult
    public static SbViewWaitingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @CheckResult
    public static SbViewWaitingDialogBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Attach is forced to false so that the layout root, not parent, comes back; addView below
        // attaches when asked and needs a non-null parent.
        View root = inflater.inflate(R.layout.sb_view_waiting_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @CheckResult
    public static SbViewWaitingDialogBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, id can only be R.id.rotateloading when a break reaches the throw
        // below.
        missingId:
        {
            id = R.id.rotateloading;
            ProgressView rotateloading = ViewBindings.findChildViewById(rootView, id);
            if (rotateloading == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a RelativeLayout.
            return new SbViewWaitingDialogBinding((RelativeLayout) rootView, rotateloading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
