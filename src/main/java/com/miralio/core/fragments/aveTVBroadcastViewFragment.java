/*
 * Plays the screen's stream link in a VideoView. A spinner shows until the player is prepared;
 * then playback starts and the play button switches to pause. Play/pause toggles based on
 * isPlaying, both inline and in the fullscreen dialog, and each toggle updates only its own
 * button. Fullscreen moves the one VideoView into a dialog and moves it back when the dialog is
 * dismissed, instead of creating a second player.
 */
package com.miralio.core.fragments;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.miralio.core.R;
import com.miralio.core.databinding.VideoBroadcastViewBinding;
import com.miralio.core.databinding.VideoBroadcastViewFullscreenBinding;

/**
 * The TV screen: plays the screen's stream in a VideoView, with play/pause; a tap on the picture shows it full
 * screen (the same VideoView moves into the full screen layout and back when that closes).
 */
public class aveTVBroadcastViewFragment extends BaseModuleFragment {
    private VideoBroadcastViewBinding binding;
    /**
     * Kept so onDestroyView can dismiss a dialog that is still showing; it is not cleared when the
     * user dismisses the dialog.
     */
    private Dialog fullscreenDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = VideoBroadcastViewBinding.inflate(inflater, container, false);
        binding.videoBroadcastView.setOnPreparedListener(player -> {
            binding.mySpinner.setVisibility(View.GONE);
            // Playback starts as soon as the stream is prepared, and the inline button is the one
            // updated here.
            play(true, binding.playTv);
        });
        binding.playTv.setOnClickListener(v -> play(!binding.videoBroadcastView.isPlaying(), binding.playTv));
        binding.videoBroadcastView.setOnClickListener(v -> showFullscreen());
        if (screenModel != null && screenModel.getStreamLink() != null) {
            binding.videoBroadcastView.setVideoURI(Uri.parse(screenModel.getStreamLink()));
        } else {
            // With no stream, the spinner is hidden because no prepared callback will come.
            binding.mySpinner.setVisibility(View.GONE);
        }
        return binding.getRoot();
    }

    /**
     * Starts or pauses, then sets the icon and label of the given button only; after a toggle in
     * fullscreen, the inline button can show a different state.
     */
    private void play(boolean start, ImageButton button) {
        if (start) {
            binding.videoBroadcastView.start();
        } else {
            binding.videoBroadcastView.pause();
        }
        button.setImageResource(start ? R.drawable.exo_icon_pause : R.drawable.exo_icon_play);
        button.setContentDescription(getString(start ? R.string.radio_pause : R.string.radio_play));
    }

    private void showFullscreen() {
        VideoBroadcastViewFullscreenBinding fullscreen = VideoBroadcastViewFullscreenBinding.inflate(getLayoutInflater());
        Dialog dialog = new Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        fullscreenDialog = dialog;
        // A view can have only one parent, so it must leave the inline layout before addView;
        // index 0 draws it before its siblings, under the controls.
        binding.videoBroadcastLayout.removeView(binding.videoBroadcastView);
        fullscreen.videoBroadcastLayout.addView(binding.videoBroadcastView, 0);
        fullscreen.playTv.setOnClickListener(v -> play(!binding.videoBroadcastView.isPlaying(), fullscreen.playTv));
        dialog.setContentView(fullscreen.getRoot());
        dialog.setOnDismissListener(d -> {
            fullscreen.videoBroadcastLayout.removeView(binding.videoBroadcastView);
            binding.videoBroadcastLayout.addView(binding.videoBroadcastView, 0);
        });
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        if (fullscreenDialog != null) {
            // The dismiss listener is cleared first so its callback, which reads binding, does not
            // run after binding is cleared below.
            fullscreenDialog.setOnDismissListener(null);
            fullscreenDialog.dismiss();
            fullscreenDialog = null;
        }
        // Playback is stopped while the binding can still reach the VideoView.
        binding.videoBroadcastView.stopPlayback();
        binding = null;
        super.onDestroyView();
    }
}
