/*
 * Binds the voice message layout. The inflate methods build its view tree from the layout resource
 * and pass it to bind. bind looks up each required child view by id and stores it in a final field
 * of a new binding. Callers then reach the play, pause, loading, timeline and progress views
 * through these fields, and the outer ConstraintLayout through getRoot. If a required child is
 * missing, bind throws a NullPointerException naming the first missing id, so a layout edit that
 * drops or renames an id fails at bind time.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.widgets.ProgressView;
import com.sendbird.uikit.internal.ui.widgets.VoiceProgressView;

/**
 * This class manages the sb_view_voice_message.xml layout.
 */
public final class SbViewVoiceMessageBinding implements ViewBinding {
    /**
     * Outermost view of the layout, returned by getRoot; bind casts it to ConstraintLayout, so the
     * layout's root element must be one.
     */
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ImageView ibtnPause;
    @NonNull public final ImageView ibtnPlay;
    @NonNull public final ProgressView loading;
    /**
     * Same object as rootView, because bind assigns the one cast root view to both fields.
     */
    @NonNull public final ConstraintLayout root;
    @NonNull public final TextView timelineView;
    @NonNull public final VoiceProgressView voiceProgressView;

    private SbViewVoiceMessageBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView ibtnPause,
        @NonNull ImageView ibtnPlay,
        @NonNull ProgressView loading,
        @NonNull ConstraintLayout root,
        @NonNull TextView timelineView,
        @NonNull VoiceProgressView voiceProgressView) {
        this.rootView = rootView;
        this.ibtnPause = ibtnPause;
        this.ibtnPlay = ibtnPlay;
        this.loading = loading;
        this.root = root;
        this.timelineView = timelineView;
        this.voiceProgressView = voiceProgressView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    @CheckResult
    public static SbViewVoiceMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the inflated view gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    @CheckResult
    public static SbViewVoiceMessageBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Passes false for attach even when attaching, so inflate returns the layout's own root
        // view rather than parent, and parent only supplies layout params; the attach is done by
        // addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.sb_view_voice_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @CheckResult
    public static SbViewVoiceMessageBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching, so a break out of this labeled block
        // leaves id holding the first missing view's id for the error below; lookups run in field
        // order, and views already found are discarded.
        missingId:
        {
            id = R.id.ibtnPause;
            ImageView ibtnPause = ViewBindings.findChildViewById(rootView, id);
            if (ibtnPause == null) {
                break missingId;
            }

            id = R.id.ibtnPlay;
            ImageView ibtnPlay = ViewBindings.findChildViewById(rootView, id);
            if (ibtnPlay == null) {
                break missingId;
            }

            id = R.id.loading;
            ProgressView loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            // No lookup is needed: this field is the root view itself, and the cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.timelineView;
            TextView timelineView = ViewBindings.findChildViewById(rootView, id);
            if (timelineView == null) {
                break missingId;
            }

            id = R.id.voiceProgressView;
            VoiceProgressView voiceProgressView = ViewBindings.findChildViewById(rootView, id);
            if (voiceProgressView == null) {
                break missingId;
            }

            return new SbViewVoiceMessageBinding(
                (ConstraintLayout) rootView,
                ibtnPause,
                ibtnPlay,
                loading,
                root,
                timelineView,
                voiceProgressView);
        }
        // Reached only through a break; getResourceName turns the numeric id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
