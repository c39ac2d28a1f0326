/*
 * Streams one audio URL through ExoPlayer inside a foreground service that shows a media-style
 * notification. onCreate builds the player, the media session connector, the call-state listener
 * and the noisy-output receiver. onStartCommand then reads the stream URL and screen name, loads
 * an HLS or progressive source and starts the foreground notification. Play and pause go through
 * the session's transport controls, which the connector forwards to the player, and the player
 * callbacks refresh the notification. Bound clients reach the same instance through LocalBinder,
 * and onDestroy releases everything onCreate and onStartCommand acquired.
 */
package com.miralio.core.util.radio;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.media.app.NotificationCompat.MediaStyle;
import androidx.media.session.MediaButtonReceiver;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.miralio.core.R;

public class RadioService extends Service implements Player.Listener {

    /**
     * Intent extra keys; a start intent must carry both for the stream source to be replaced.
     */
    public static final String RADIO_SERVICE_EXTRA_URL = "radio.service.extra.url";
    public static final String RADIO_SERVICE_EXTRA_SCREEN = "radio.service.extra.screen";
    /**
     * Set only when a call paused playback that was running, so that only call-driven pauses are
     * resumed when the call ends.
     */
    private boolean pausedByCall;
    /**
     * Typed as Object because it holds a TelephonyCallback on API 31 and up or a
     * PhoneStateListener below; it stays null on API 31+ without READ_PHONE_STATE.
     */
    private Object callStateListener;

    /**
     * Shared by startForeground and every later notify call, so updates replace the same
     * notification.
     */
    private static final int NOTIFICATION_ID = 555;

    private final IBinder iBinder = new LocalBinder();
    /**
     * Both stay empty until a start intent carries both extras; screenName becomes the
     * notification and session title.
     */
    private String streamLink = "";
    private String screenName = "";
    private WifiManager.WifiLock wifiLock;

    private ExoPlayer exoPlayer;
    private MediaSessionConnector mediaSessionConnector;

    private NotificationCompat.Builder builder;
    private NotificationManagerCompat notificationManager;

    /**
     * Hands in-process clients the running service instance itself.
     */
    public class LocalBinder extends Binder {
        public RadioService getService() {
            return RadioService.this;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return iBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = NotificationManagerCompat.from(this);
        final WifiManager wifiMgr = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        // Keeps Wi-Fi active while streaming; acquired in onStartCommand and released in
        // onDestroy.
        wifiLock = wifiMgr.createWifiLock(WifiManager.WIFI_MODE_FULL, getPackageName());
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(getApplicationContext()).build();
        exoPlayer = new ExoPlayer.Builder(this)
                .setBandwidthMeter(bandwidthMeter)
                .build();
        exoPlayer.addListener(this);
        // Prepared with playWhenReady false, so nothing plays until play() is called after a
        // source is set.
        exoPlayer.prepare();
        exoPlayer.setPlayWhenReady(false);
        final AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                .build();
        // Passing false turns off ExoPlayer's own audio focus handling; interruptions are handled
        // by the call listener and the noisy receiver instead.
        exoPlayer.setAudioAttributes(audioAttributes, false);
        initMediaSession();

        registerCallStateListener();

        // API 34 and up uses the overload that takes an export flag.
        if (Build.VERSION.SDK_INT >= 34) {
            registerReceiver(becomingNoisyReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY), RECEIVER_EXPORTED);
        } else {
            registerReceiver(becomingNoisyReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // WifiLock is reference counted by default, so the isHeld check keeps repeated start
        // commands from stacking acquires that the single release in onDestroy would not undo.
        if (wifiLock != null && !wifiLock.isHeld()) {
            wifiLock.acquire();
        }

        // A restart under START_STICKY delivers a null intent, and media-button intents lack these
        // extras; in both cases the current source is kept.
        if (intent != null && intent.hasExtra(RADIO_SERVICE_EXTRA_URL) && intent.hasExtra(RADIO_SERVICE_EXTRA_SCREEN)) {
            streamLink = intent.getStringExtra(RADIO_SERVICE_EXTRA_URL);
            screenName = intent.getStringExtra(RADIO_SERVICE_EXTRA_SCREEN);

            DataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(this);

            // Any URL containing the substring goes to HLS, e.g. a path ending in playlist.m3u8 or
            // carrying m3u8 in its query; all others are loaded as progressive streams.
            if (streamLink.contains("m3u8")) {
                HlsMediaSource mediaSource =
                        new HlsMediaSource.Factory(dataSourceFactory)
                                .createMediaSource(MediaItem.fromUri(Uri.parse(streamLink)));
                exoPlayer.setMediaSource(mediaSource);
            } else {
                ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).
                        createMediaSource(MediaItem.fromUri(Uri.parse(streamLink)));
                exoPlayer.setMediaSource(mediaSource);
            }
        }

        // Runs on every start command, so the notification builder is recreated each time.
        startForegroundServiceWithNotification();

        // Forwards media-button key events in the intent to the session, which the connector maps
        // to player actions; other intents are ignored.
        MediaButtonReceiver.handleIntent(mediaSessionConnector.mediaSession, intent);

        // START_STICKY asks the system to recreate the service after it is killed, which is why a
        // null intent is expected above.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Releases the call listener, player, session, noisy receiver and wifi lock taken in onCreate and
        // onStartCommand.
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // When callStateListener is null, neither branch runs and nothing is unregistered.
        if (callStateListener instanceof TelephonyCallback) {
            telephonyManager.unregisterTelephonyCallback((TelephonyCallback) callStateListener);
        } else if (callStateListener instanceof PhoneStateListener) {
            telephonyManager.listen((PhoneStateListener) callStateListener, PhoneStateListener.LISTEN_NONE);
        }
        // The player is released first, then detached from the connector before the session is
        // deactivated and released.
        exoPlayer.release();
        mediaSessionConnector.setPlayer(null);
        mediaSessionConnector.mediaSession.setActive(false);
        mediaSessionConnector.mediaSession.release();
        unregisterReceiver(becomingNoisyReceiver);
        if (wifiLock != null && wifiLock.isHeld()) {
            wifiLock.release();
        }
        // Passing true also removes the foreground notification.
        stopForeground(true);
        super.onDestroy();
    }

    private void initMediaSession() {
        // setPlayer links the session to exoPlayer, so transport controls from the session, the
        // notification or media buttons drive this player.
        mediaSessionConnector = new MediaSessionConnector(new MediaSessionCompat(this, getPackageName()));
        mediaSessionConnector.setPlayer(exoPlayer);
        mediaSessionConnector.mediaSession.setActive(true);
        // Supplies the session's description for each timeline window: screenName as title, and
        // the stream metadata title, which may be null before metadata arrives, as subtitle and
        // description.
        mediaSessionConnector.setQueueNavigator(new TimelineQueueNavigator(mediaSessionConnector.mediaSession) {
            @Override
            public MediaDescriptionCompat getMediaDescription(Player player, int windowIndex) {
                return new MediaDescriptionCompat.Builder()
                        .setTitle(screenName)
                        .setSubtitle(player.getMediaMetadata().title)
                        .setDescription(player.getMediaMetadata().title)
                        .build();
            }
        });
        // Only stop, pause and play are advertised to session controllers.
        mediaSessionConnector.setEnabledPlaybackActions(
                PlaybackStateCompat.ACTION_STOP |
                        PlaybackStateCompat.ACTION_PAUSE |
                        PlaybackStateCompat.ACTION_PLAY
        );
    }

    private void registerCallStateListener() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // API 31 and up requires a TelephonyCallback, registered only when READ_PHONE_STATE is
        // granted and delivered on the main thread; older versions use the PhoneStateListener path
        // with LISTEN_CALL_STATE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                CallStateListener callback = new CallStateListener() {
                    @Override
                    public void onCallStateChanged(int state) {
                        handleOnCallStateChanged(state);
                    }
                };
                telephonyManager.registerTelephonyCallback(getMainExecutor(), callback);
                callStateListener = callback;
            }
        } else {
            //noinspection deprecation
            PhoneStateListener listener = new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String phoneNumber) {
                    handleOnCallStateChanged(state);
                }
            };
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
            callStateListener = listener;
        }
    }

    /**
     * Ringing or off-hook pauses only if playing. IDLE resumes only what a call paused.
     */
    private void handleOnCallStateChanged(int state) {
        // Example: while playing, RINGING pauses and sets the flag; OFFHOOK then finds nothing
        // playing and does nothing; IDLE clears the flag and plays. If the user had paused before
        // the call, the flag stays false and IDLE does nothing.
        switch (state) {
            case TelephonyManager.CALL_STATE_OFFHOOK:
            case TelephonyManager.CALL_STATE_RINGING:
                if (isPlaying()) {
                    pause();
                    pausedByCall = true;
                }
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                if (pausedByCall) {
                    pausedByCall = false;
                    play();
                }
                break;
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // This callback and the two below each redraw the play/pause action and text and repost
        // under NOTIFICATION_ID.
        Player.Listener.super.onIsPlayingChanged(isPlaying);
        updateBuilder();
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
        updateBuilder();
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        Player.Listener.super.onPlayerError(error);
        updateBuilder();
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    @SuppressLint("RestrictedApi")
    private void startForegroundServiceWithNotification() {
        // Channel id and name are derived from the package name; IMPORTANCE_LOW shows the
        // notification without sound.
        final String NOTIFICATION_CHANNEL_ID = getPackageName() + "ChannelId";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, getPackageName() + "ChannelName", NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        updateBuilder();
        // updateBuilder runs first, so the play/pause action it adds is index 0, the one shown in
        // the compact view; both the delete intent and the cancel button send ACTION_STOP to the
        // session.
        builder.setContentTitle(screenName)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.icon))
                .setSmallIcon(android.R.drawable.stat_sys_headset)
                .setContentIntent(mediaSessionConnector.mediaSession.getController().getSessionActivity())
                .setDeleteIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_STOP))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setStyle(new MediaStyle()
                        .setMediaSession(mediaSessionConnector.mediaSession.getSessionToken())
                        .setShowActionsInCompactView(0)
                        .setShowCancelButton(true)
                        .setCancelButtonIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_STOP))
                );
        // Uses the same id as later notify calls, so those calls update this foreground
        // notification.
        startForeground(NOTIFICATION_ID, builder.build());
    }

    private void updateBuilder() {
        // clearActions leaves exactly one action: a stop icon while playing and a play icon
        // otherwise, both sending ACTION_PLAY_PAUSE to toggle through the session.
        builder.setContentText(getMetadataTitle())
                .clearActions()
                .addAction(new NotificationCompat.Action(isPlaying() ? R.drawable.exo_icon_stop : R.drawable.exo_icon_play,
                        "PlayPause",
                        MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_PLAY_PAUSE))
                );
    }

    /**
     * Goes through the session controller rather than the player, so the connector applies the
     * command and the session's playback state stays in step.
     */
    public void play() {
        mediaSessionConnector.mediaSession.getController().getTransportControls().play();
    }

    public void pause() {
        mediaSessionConnector.mediaSession.getController().getTransportControls().pause();
    }

    public boolean isPlaying() {
        // ExoPlayer reports true only while actually playing, not while buffering, so a call that
        // starts during buffering does not set pausedByCall.
        return exoPlayer.isPlaying();
    }

    /**
     * Listeners attach to the shared player and keep receiving callbacks until removed or until
     * the player is released in onDestroy.
     */
    public void addEventListener(Player.Listener listener) {
        exoPlayer.addListener(listener);
    }

    public void removeEventListener(Player.Listener listener) {
        exoPlayer.removeListener(listener);
    }

    public String getStreamLink() {
        return streamLink;
    }

    public CharSequence getMetadataTitle() {
        // Null until the stream delivers metadata with a title.
        return exoPlayer.getMediaMetadata().title;
    }

    /**
     * Pauses when audio output becomes noisy, e.g. headphones unplugged; pausedByCall is not set,
     * so the end of a later call does not resume playback.
     */
    private final BroadcastReceiver becomingNoisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            pause();
        }
    };

    /**
     * registerTelephonyCallback takes a TelephonyCallback and delivers events for the listener
     * interfaces it implements, so this type combines both for the anonymous subclass.
     */
    private static abstract class CallStateListener extends TelephonyCallback implements TelephonyCallback.CallStateListener {
        @Override
        public abstract void onCallStateChanged(int callState);
    }
}
