/*
 * Binds the voice message input layout, which holds cancel, record, play, pause, stop and send
 * controls, a recording icon, a timeline text and a progress view. inflate builds the view tree
 * from the layout resource, adds it to a parent if asked, and passes it to bind. bind looks up the
 * nine required child views by id in a fixed order. Only when all are found does it build a
 * binding whose final fields give direct access to them. The first missing id ends the bind with a
 * NullPointerException that names it, and getRoot returns the outer ConstraintLayout.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.widgets.VoiceProgressView;

/**
 * This class manages the sb_view_voice_message_input.xml layout.
 */
public final class SbViewVoiceMessageInputBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed only through getRoot.
     */
    @NonNull private final ConstraintLayout rootView;
    /**
     * Declared as TextView, so the view with this id must be a TextView or a subclass; another
     * view type under this id makes the assignment in bind throw ClassCastException.
     */
    @NonNull public final TextView btnCancel;
    @NonNull public final ImageButton ibtnPause;
    @NonNull public final ImageButton ibtnPlay;
    @NonNull public final ImageButton ibtnRecord;
    @NonNull public final ImageButton ibtnSend;
    @NonNull public final ImageButton ibtnStop;
    @NonNull public final VoiceProgressView progress;
    @NonNull public final ImageView recordingIcon;
    @NonNull public final TextView tvTimeline;

    private SbViewVoiceMessageInputBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TextView btnCancel,
        @NonNull ImageButton ibtnPause,
        @NonNull ImageButton ibtnPlay,
        @NonNull ImageButton ibtnRecord,
        @NonNull ImageButton ibtnSend,
        @NonNull ImageButton ibtnStop,
        @NonNull VoiceProgressView progress,
        @NonNull ImageView recordingIcon,
        @NonNull TextView tvTimeline) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.ibtnPause = ibtnPause;
        this.ibtnPlay = ibtnPlay;
        this.ibtnRecord = ibtnRecord;
        this.ibtnSend = ibtnSend;
        this.ibtnStop = ibtnStop;
        this.progress = progress;
        this.recordingIcon = recordingIcon;
        this.tvTimeline = tvTimeline;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    @CheckResult
    public static SbViewVoiceMessageInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached form with no parent layout params; the caller adds getRoot to a container
        // later.
        return inflate(inflater, null, false);
    }

    @NonNull
    @CheckResult
    public static SbViewVoiceMessageInputBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // The attach flag is forced to false, so inflate returns the layout's own root, which bind
        // needs; the requested attach happens below through addView, and parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.sb_view_voice_message_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @CheckResult
    public static SbViewVoiceMessageInputBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves id naming the missing view; for
        // example, if the layout lacks recordingIcon, id equals R.id.recordingIcon when the break
        // runs, and the seven views found before it are dropped.
        missingId:
        {
            id = R.id.btnCancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.ibtnPause;
            ImageButton ibtnPause = ViewBindings.findChildViewById(rootView, id);
            if (ibtnPause == null) {
                break missingId;
            }

            id = R.id.ibtnPlay;
            ImageButton ibtnPlay = ViewBindings.findChildViewById(rootView, id);
            if (ibtnPlay == null) {
                break missingId;
            }

            id = R.id.ibtnRecord;
            ImageButton ibtnRecord = ViewBindings.findChildViewById(rootView, id);
            if (ibtnRecord == null) {
                break missingId;
            }

            id = R.id.ibtnSend;
            ImageButton ibtnSend = ViewBindings.findChildViewById(rootView, id);
            if (ibtnSend == null) {
                break missingId;
            }

            id = R.id.ibtnStop;
            ImageButton ibtnStop = ViewBindings.findChildViewById(rootView, id);
            if (ibtnStop == null) {
                break missingId;
            }

            id = R.id.progress;
            VoiceProgressView progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.recordingIcon;
            ImageView recordingIcon = ViewBindings.findChildViewById(rootView, id);
            if (recordingIcon == null) {
                break missingId;
            }

            id = R.id.tvTimeline;
            TextView tvTimeline = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeline == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed; the cast requires the layout root to be
            // a ConstraintLayout.
            return new SbViewVoiceMessageInputBinding(
                (ConstraintLayout) rootView,
                btnCancel,
                ibtnPause,
                ibtnPlay,
                ibtnRecord,
                ibtnSend,
                ibtnStop,
                progress,
                recordingIcon,
                tvTimeline);
        }
        // getResourceName gives the full resource name of the missing id, so the message says
        // which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
