/*
 * Shows a song's title, singer and cover, and controls its playback through a bound MusicService.
 * handleIntent parses the incoming Uri into a SongInfo. On its first run it registers one local
 * broadcast receiver for playback events and starts and binds the service. On later runs with a
 * connected service it calls the connection callback again to switch to or resume the song. The
 * receiver keeps the play/pause icon in sync and, on one action, sets the seek range and starts
 * ProgressHandler, which polls the service position once a second. Seek bar drags go straight to
 * the service's MediaPlayer, and lifecycle hooks log and time viewing sessions.
 */
package defPackage;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.lang.ref.WeakReference;

import unnamed.EventRegistry;
import unnamed.R;
import unnamed.SongInfo;
import unnamed.SessionTimer;
import unnamed.SongInfoParser;
import unnamed.DurationFormatter;
import unnamed.StringDecoder;
import unnamed.LocalPrefs;
import unnamed.LocalBroadcast;

public class AudioPlayActivity extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public static final String ACTION_PREPARED = StringDecoder.decryptString("");
    public static final String ACTION_STATE_CHANGED = StringDecoder.decryptString("");
    public static final String ACTION_COMPLETED = StringDecoder.decryptString("");
    public static final String EXTRA_PATH = StringDecoder.decryptString("");
    private static final String KEY_UNUSED = StringDecoder.decryptString("");
    /**
     * Holds the activity only weakly, so pending delayed messages do not keep a destroyed activity
     * reachable; its queue is cleared in stopAndFinish and onDestroy.
     */
    private final ProgressHandler progressHandler = new ProgressHandler(this);
    private ImageView backButton;
    private ImageView coverImage;
    private TextView currentTimeView;
    /**
     * Stays null until onServiceConnected receives the binder, so clicks, seeks, broadcasts and
     * progress ticks that arrive before binding all check it first.
     */
    private MusicService playerService;
    private ImageView playStopButton;
    private BroadcastReceiver playbackReceiver;
    private SeekBar progressBar;
    private String songPath;
    private TextView songNameView;
    private TextView singerView;
    private ServiceConnection serviceConnection;
    private SongInfo songInfo;
    /**
     * Set in onResume; while it is still zero, onPause logs zero elapsed time.
     */
    private long startTime;
    /**
     * listenTracker runs from each onStart to onStop; playTracker is started only when a stored
     * flag is false, but both are stopped in onStop.
     */
    private SessionTimer listenTracker = new SessionTimer(StringDecoder.decryptString(""));
    private SessionTimer playTracker = new SessionTimer(StringDecoder.decryptString(""));
    private TextView totalTimeView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_audio_play);
        coverImage = (ImageView) findViewById(R.id.support_audio_img_cover);
        songNameView = (TextView) findViewById(R.id.support_audio_tv_song_name);
        singerView = (TextView) findViewById(R.id.support_audio_tv_singer);
        playStopButton = (ImageView) findViewById(R.id.support_audio_img_play_stop);
        backButton = (ImageView) findViewById(R.id.back_icon);
        progressBar = (SeekBar) findViewById(R.id.support_audio_skbar_progress);
        currentTimeView = (TextView) findViewById(R.id.support_audio_tv_current_progress);
        totalTimeView = (TextView) findViewById(R.id.support_audio_tv_total_progress);
        playStopButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(this);
        // handleIntent also runs from onNewIntent on the same instance, so it creates the receiver
        // and the service connection only on its first run.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * A null intent returns early and keeps the previous song and views. songInfo is replaced
     * before the connection callback reads it, so a reused connection loads the new song.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Uri data = intent.getData();
        songPath = intent.getStringExtra(EXTRA_PATH);
        SongInfo info = SongInfoParser.parse(this, data);
        songInfo = info;
        songNameView.setText(info.title);
        // A null or empty singer shows a fallback string resource instead.
        if (TextUtils.isEmpty(info.singer)) {
            singerView.setText(R.string.missing_title);
        } else {
            singerView.setText(info.singer);
        }
        // With no cover bitmap the image view keeps what it already showed, which may be a
        // previous song's cover.
        if (info.cover != null) {
            coverImage.setImageBitmap(info.cover);
        }
        if (playbackReceiver == null) {
            playbackReceiver = new BroadcastReceiver() {
                @Override
                public final void onReceive(Context unused, Intent intent) {
                    MusicService service;
                    if (intent == null) {
                        return;
                    }
                    String action = intent.getAction();
                    // The first checked action syncs the icon with the service's real isPlaying
                    // state; before binding it does nothing.
                    if (TextUtils.equals(StringDecoder.decryptString(""), action)) {
                        service = playerService;
                        if (service != null) {
                            if (service.isPlaying()) {
                                playStopButton.setImageResource(R.drawable.audio_ic_pause);
                                return;
                            }
                            playStopButton.setImageResource(R.drawable.audio_ic_play);
                        }
                    } else if (TextUtils.equals(StringDecoder.decryptString(""), action)) {
                        playStopButton.setImageResource(R.drawable.audio_ic_play);
                    } else if (TextUtils.equals(StringDecoder.decryptString(""), action) && playerService != null) {
                        progressBar.setMax(playerService.getDuration());
                        totalTimeView.setText(DurationFormatter.formatDuration(playerService.getDuration()));
                        progressHandler.removeMessages(10);
                        progressHandler.sendEmptyMessageDelayed(10, 0);
                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_PREPARED);
            intentFilter.addAction(ACTION_STATE_CHANGED);
            intentFilter.addAction(ACTION_COMPLETED);
            LocalBroadcast.getInstance(this).registerReceiver(playbackReceiver, intentFilter);
        }
        if (serviceConnection == null) {
            serviceConnection = new ServiceConnection() {
                @Override
                public final void onServiceConnected(ComponentName unused, IBinder binder) {
                    if (binder != null) {
                        // A null binder, as in the direct call from handleIntent, keeps the
                        // existing playerService.
                        playerService = ((MusicService.LocalBinder) binder).service;
                    }
                    MusicService service = playerService;
                    // Nothing is loaded or played unless a service is bound and the parsed song
                    // has a Uri.
                    if (service != null && songInfo.uri != null) {
                        // If the service already holds the same Uri, its player is resumed instead
                        // of reloaded, then a broadcast and a notification refresh follow.
                        if (service.songInfo != null && songInfo.uri.equals(service.songInfo.uri)) {
                            if (service.mediaPlayer != null) {
                                service.mediaPlayer.start();
                            }
                            LocalBroadcast.getInstance(service).sendBroadcast(new Intent(StringDecoder.decryptString("")));
                            service.updateNotification();
                            return;
                        }
                        try {
                            // The service's songInfo is assigned before preparing, so it names the
                            // new song even if preparation fails. MediaPlayer.prepare blocks the
                            // calling thread until the source is ready. On IOException the user
                            // sees a toast, the service stops itself, and a broadcast is sent.
                            service.songInfo = songInfo;
                            if (service.mediaPlayer != null) {
                                service.mediaPlayer.reset();
                                service.mediaPlayer.setDataSource(service, songInfo.uri);
                                service.mediaPlayer.prepare();
                            }
                        } catch (IOException e) {
                            Toast.makeText(service.getApplicationContext(), R.string.format_not_support, Toast.LENGTH_SHORT).show();
                            service.stopSelf();
                            LocalBroadcast.getInstance(service).sendBroadcast(new Intent(StringDecoder.decryptString("")));
                        }
                    }
                }

                @Override
                public final void onServiceDisconnected(ComponentName unused) {
                }
            };
            // The service is started as well as bound, so it is not tied only to this binding;
            // songPath travels in EXTRA_PATH.
            Intent serviceIntent = new Intent(this, MusicService.class);
            serviceIntent.putExtra(EXTRA_PATH, songPath);
            startService(serviceIntent);
            bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        } else if (playerService != null) {
            serviceConnection.onServiceConnected(null, null);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back_icon) {
            stopAndFinish();
        } else if (id == R.id.support_audio_img_play_stop && playerService != null) {
            // The icon follows the state read before toggling. For example, a playing service
            // shows the play icon and is then paused.
            if (playerService.isPlaying()) {
                ((ImageView) view).setImageResource(R.drawable.audio_ic_play);
                if (playerService != null) {
                    playerService.pausePlayback();
                }
            } else {
                ((ImageView) view).setImageResource(R.drawable.audio_ic_pause);
                if (playerService != null) {
                    playerService.startPlayback();
                }
            }
            // The notification is refreshed after either branch, so it matches the new state.
            playerService.updateNotification();
        }
    }

    @Override
    protected void onDestroy() {
        // stopAndFinish runs first, stopping the service and clearing the handler. Unbinding and
        // unregistering then happen only for a connection and receiver that were actually created.
        stopAndFinish();
        super.onDestroy();
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
        progressHandler.removeCallbacksAndMessages(null);
        if (playbackReceiver != null) {
            LocalBroadcast.getInstance(this).unregisterReceiver(playbackReceiver);
        }
    }

    private void stopAndFinish() {
        // Pending ticks are dropped before the service stops, so the polling loop does not query
        // it afterwards.
        progressHandler.removeCallbacksAndMessages(null);
        if (playerService != null) {
            playerService.stopSelf();
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (TextUtils.isEmpty(songPath)) {
            // An empty path is replaced by a fixed decoded value before being logged as the event
            // label.
            songPath = StringDecoder.decryptString("");
        }
        // Elapsed time since the last onResume. For example, resumed at 1000 ms and paused at 4500
        // ms logs 3500.
        long currentTimeMillis = startTime != 0 ? System.currentTimeMillis() - startTime : 0;
        EventRegistry.logDuration(StringDecoder.decryptString(""), songPath, currentTimeMillis);
    }

    @Override
    protected void onStart() {
        super.onStart();
        listenTracker.start();
        // The event and playTracker start only when the stored flag, which defaults to false,
        // reads false.
        if (!LocalPrefs.getBoolean4(this, StringDecoder.decryptString(""), StringDecoder.decryptString(""), false)) {
            EventRegistry.logEvent(StringDecoder.decryptString(""));
            playTracker.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        listenTracker.stop();
        playTracker.stop();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek. ProgressHandler's setProgress reports fromUser as false, so
        // polling never seeks the player back.
        if (fromUser && playerService != null) {
            if (playerService.mediaPlayer != null) {
                playerService.mediaPlayer.seekTo(progress);
            }
            currentTimeView.setText(DurationFormatter.formatDuration(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Touch start and touch end both set the same thumb drawable.
        progressBar.setThumb(ContextCompat.getDrawable(this, R.drawable.audio_play_progress_bar));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        progressBar.setThumb(ContextCompat.getDrawable(this, R.drawable.audio_play_progress_bar));
    }

    // Refreshes the playback position once a second while the activity is alive.
    static final class ProgressHandler extends Handler {
        /**
         * A weak reference lets the activity be collected while messages are still queued.
         */
        private final WeakReference<AudioPlayActivity> activityRef;

        private ProgressHandler(AudioPlayActivity activity) {
            activityRef = new WeakReference<AudioPlayActivity>(activity);
        }

        @Override
        public final void handleMessage(Message message) {
            AudioPlayActivity activity = activityRef.get();
            // Each tick needs a live, non-finishing activity, message code 10 and a bound service.
            // Each successful tick reschedules itself 1000 ms later, so the chain ends at the
            // first failed check and only the receiver's duration action restarts it.
            if (activity != null && !activity.isFinishing() && message.what == 10 && activity.playerService != null) {
                activity.progressBar.setProgress(activity.playerService.getPosition());
                activity.currentTimeView.setText(DurationFormatter.formatDuration(activity.playerService.getPosition()));
                activity.progressHandler.sendEmptyMessageDelayed(10, 1000);
            }
        }
    }
}
