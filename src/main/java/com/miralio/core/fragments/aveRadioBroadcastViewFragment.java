/*
 * When the screen has a stream link, creating the view starts RadioService as a foreground service
 * with that link and the localized title, then binds to it. Through the binding the fragment gets
 * the service instance: it drives play and pause and reports the playing state back through a
 * listener that swaps the button icon. The volume slider writes directly to the system music
 * stream; the mute and up buttons only move the slider. When the view is destroyed, the fragment
 * unbinds and removes its listener. Because the service was started as well as bound, unbinding
 * alone does not end it.
 */
package com.miralio.core.fragments;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.Player;
import com.miralio.core.R;
import com.miralio.core.coreui.helpers.LocalizationHelper;
import com.miralio.core.databinding.RadioBroadcastViewBinding;
import com.miralio.core.util.radio.RadioService;

/** The radio screen: starts {@link RadioService} with the screen's stream, shows play/pause and the music volume. */
public class aveRadioBroadcastViewFragment extends BaseModuleFragment {
    private RadioBroadcastViewBinding binding;
    /**
     * Null until the service connects, and again after a disconnect or once the view is destroyed;
     * the play button does nothing while it is null.
     */
    private RadioService radioService;
    /**
     * Last non-zero volume, which the mute button restores; if the slider is already at 0 on the
     * first mute tap, it stays 0, so unmuting then leaves the volume at 0.
     */
    private int volumeBeforeMute;
    /**
     * Records whether bindService succeeded, so unbindService is called only for a binding that
     * exists.
     */
    private boolean serviceBound;

    /**
     * Held in a field so that the same instance can be removed from the service in onDestroyView.
     */
    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            showPlaying(isPlaying);
        }
    };

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast relies on the service returning its LocalBinder. Showing the state right
            // away covers playback that was already running before the bind completed.
            radioService = ((RadioService.LocalBinder) service).getService();
            radioService.addEventListener(playerListener);
            showPlaying(radioService.isPlaying());
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // onServiceDisconnected comes when the connection is lost unexpectedly; dropping the
            // reference makes the play button do nothing until it reconnects.
            radioService = null;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RadioBroadcastViewBinding.inflate(inflater, container, false);
        hideToolbar(binding.toolbarLayout.toolbarTop);
        String title = screenModel != null ? LocalizationHelper.getLocalizedTitle(screenModel.getTitle()) : "";
        binding.radioBroadcastTitle.setText(title);
        binding.radioPlay.setOnClickListener(v -> {
            if (radioService != null) {
                if (radioService.isPlaying()) {
                    radioService.pause();
                } else {
                    radioService.play();
                }
            }
        });
        AudioManager audio = (AudioManager) requireContext().getSystemService(Context.AUDIO_SERVICE);
        // The slider's range is the music stream's own volume steps, so each progress value is one
        // volume level.
        binding.volumeSeekBar.setMax(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        binding.volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so this runs for user drags and for setProgress calls
                // alike; that is how the mute and up buttons change the system volume. Flag 0
                // shows no system volume UI.
                audio.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                binding.volumeMute.setSelected(progress == 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The listener is already attached, so this call also writes the current volume back. The
        // next line sets the mute state for the case where progress stays at its starting 0 and no
        // change is reported.
        binding.volumeSeekBar.setProgress(audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        binding.volumeMute.setSelected(binding.volumeSeekBar.getProgress() == 0);
        binding.volumeMute.setOnClickListener(v -> {
            int volume = binding.volumeSeekBar.getProgress();
            if (volume > 0) {
                volumeBeforeMute = volume;
            }
            // Toggle: e.g. at 6 the slider goes to 0 and 6 is kept; at 0 it goes back to 6.
            binding.volumeSeekBar.setProgress(volume > 0 ? 0 : volumeBeforeMute);
        });
        // SeekBar clamps progress to its max, so at full volume a tap changes nothing.
        binding.volumeUp.setOnClickListener(v -> binding.volumeSeekBar.setProgress(binding.volumeSeekBar.getProgress() + 1));
        if (screenModel != null && screenModel.getStreamLink() != null) {
            Intent intent = new Intent(requireContext(), RadioService.class)
                    .putExtra(RadioService.RADIO_SERVICE_EXTRA_URL, screenModel.getStreamLink())
                    .putExtra(RadioService.RADIO_SERVICE_EXTRA_SCREEN, title);
            // The service is started before it is bound, so it stays alive after this view
            // unbinds.
            ContextCompat.startForegroundService(requireContext(), intent);
            serviceBound = requireContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }
        return binding.getRoot();
    }

    private void showPlaying(boolean isPlaying) {
        // Listener callbacks can still arrive after onDestroyView has cleared the binding; they
        // are ignored then.
        if (binding != null) {
            binding.radioPlay.setImageResource(isPlaying ? R.drawable.exo_icon_pause : R.drawable.exo_icon_play);
            binding.radioPlay.setContentDescription(getString(isPlaying ? R.string.radio_pause : R.string.radio_play));
        }
    }

    @Override
    public void onDestroyView() {
        if (serviceBound) {
            requireContext().unbindService(connection);
            serviceBound = false;
        }
        // The listener is removed before the reference is dropped, so the service holds no
        // listener from a destroyed view.
        if (radioService != null) {
            radioService.removeEventListener(playerListener);
        }
        radioService = null;
        binding = null;
        super.onDestroyView();
    }
}
