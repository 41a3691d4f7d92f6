/*
 * Plays audio in a bound service that owns a single MediaPlayer and shows a foreground
 * notification with play/pause and close buttons. onBind creates the player and the notification
 * manager lazily and hands out a LocalBinder whose field exposes the service itself. The player
 * listeners drive the state: prepared starts playback and builds the notification, while
 * completion and error stop the service. The notification buttons send intents back to
 * onStartCommand with the toggle or stop action. songInfo and mediaPlayer are package-visible, and
 * songInfo is never assigned in this class, so updateNotification does nothing until it is set
 * from outside.
 */
package defPackage;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import unnamed.R;
import unnamed.EventReporter;
import unnamed.IconHelper;
import unnamed.LocalBroadcast;
import unnamed.NotificationBuilder;
import unnamed.SongInfo;
import unnamed.StringDecoder;

public class MusicService extends Service implements
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener {

    private static final String LOG_TAG = StringDecoder.decryptString("");

    /**
     * The notification's pending intents carry these actions, and onStartCommand matches them.
     */
    private static final String ACTION_TOGGLE_PLAYBACK = StringDecoder.decryptString("");

    private static final String ACTION_STOP_PLAYBACK = StringDecoder.decryptString("");

    public static final String EXTRA_PATH = StringDecoder.decryptString("");

    /**
     * Created in onBind and released and set to null in onDestroy, so every accessor checks it for
     * null.
     */
    MediaPlayer mediaPlayer;

    SongInfo songInfo;

    /**
     * Overwritten on each start command, with null when the extra is absent, and copied into every
     * notification intent so it survives the round trip.
     */
    private String filePath;

    private NotificationManager notificationManager;

    @Override
    public IBinder onBind(Intent intent) {
        // Created only once, so a second bind keeps the current player and its position.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnCompletionListener(this);
        }

        if (notificationManager == null) {
            notificationManager = (NotificationManager)
                    getSystemService(StringDecoder.decryptString(""));
        }

        // Each bind gets a new binder, but every binder points at this same service.
        return new LocalBinder();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback starts before the notification is built, so isPlaying() is already true and the
        // pause icon is shown.
        mp.start();
        LocalBroadcast.getInstance(this).sendIntent(new Intent(StringDecoder.decryptString("")));
        updateNotification();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stopSelf();
        LocalBroadcast.getInstance(this).sendIntent(new Intent(StringDecoder.decryptString("")));
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        Toast.makeText(getApplicationContext(), R.string.format_not_support, Toast.LENGTH_SHORT).show();
        stopSelf();
        LocalBroadcast.getInstance(this).sendIntent(new Intent(StringDecoder.decryptString("")));
        // The report includes the error's extra code and the last path segment, and is sent only
        // when the song and its URI are known.
        if (songInfo != null) {
            if (songInfo.uri != null) {
                EventReporter.logEvent(StringDecoder.decryptString(""),
                        StringDecoder.decryptString(""), filePath, extra,
                        songInfo.uri.getLastPathSegment(), StringDecoder.decryptString(""));
            }
        }
        return true;
    }

    final int getDuration(){
        if (mediaPlayer == null) return 0;
        return mediaPlayer.getDuration();
    }

    final int getPosition(){
        if (mediaPlayer == null) return 0;
        int current = mediaPlayer.getCurrentPosition();
        int total = mediaPlayer.getDuration();
        // Clamps overshoot to the duration, e.g. a current position of 10200 with a duration of
        // 10000 returns 10000.
        return current > total ? total : current;
    }

    public final void updateNotification() {
        if (songInfo == null || songInfo.uri == null) return;
        // 通知栏布局
        RemoteViews rvNotice = new RemoteViews(
                getPackageName(),
                R.layout.support_view_item_audio
        );
        // 点击歌曲之外区域跳转
        Intent intentPlay = new Intent(this, AudioPlayActivity.class);
        intentPlay.putExtra(EXTRA_PATH, filePath);
        intentPlay.setDataAndType(songInfo.uri, StringDecoder.decryptString(""));
        // All three pending intents use request code 0 with FLAG_UPDATE_CURRENT; pi1 is an
        // activity intent and pi2 and pi3 have different actions, so they stay distinct and only
        // their extras get refreshed.
        PendingIntent pi1 = PendingIntent.getActivity(this, 0, intentPlay,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // 设置歌曲名称和歌手
        rvNotice.setTextViewText(R.id.support_audio_tv_song_name, songInfo.songName);

        // When the singer is empty, View.GONE is applied to the singer view instead of setting its
        // text.
        if (TextUtils.isEmpty(songInfo.singer)) {
            rvNotice.setInt(R.id.support_audio_tv_singer, StringDecoder.decryptString(""), View.GONE);
        } else {
            rvNotice.setTextViewText(R.id.support_audio_tv_singer, songInfo.singer);
        }
        // 设置封面
        if (songInfo.cover != null)
            rvNotice.setImageViewBitmap(R.id.support_audio_img_cover, songInfo.cover);
        else
            rvNotice.setImageViewResource(R.id.support_audio_img_cover, R.drawable.deal_ic_music);
        // 停止/播放跳转
        Intent intentStopOrPlay = new Intent(this, MusicService.class);
        intentStopOrPlay.putExtra(EXTRA_PATH, filePath);
        intentStopOrPlay.setAction(ACTION_TOGGLE_PLAYBACK);
        PendingIntent pi2 = PendingIntent.getService(this, 0, intentStopOrPlay,
                PendingIntent.FLAG_UPDATE_CURRENT);
        rvNotice.setOnClickPendingIntent(R.id.support_audio_img_play_stop, pi2);

        // 更新播放状态的片段
        int iconColor = getResources().getColor(R.color.notify_btn_color_black);

        // The icon shows the action a tap will cause: pause while playing, play while paused.
        if (isPlaying()) {
            Bitmap bitmap = IconHelper.createIcon(this, R.drawable.deal_ic_pause, iconColor);
            rvNotice.setImageViewBitmap(R.id.support_audio_img_play_stop, bitmap);
        } else {
            Bitmap bitmap = IconHelper.createIcon(this, R.drawable.deal_ic_play, iconColor);
            rvNotice.setImageViewBitmap(R.id.support_audio_img_play_stop, bitmap);
        }
        // 退出/停止服务跳转
        Bitmap bitmap = IconHelper.createIcon(this, R.drawable.deal_ic_close, iconColor);
        rvNotice.setImageViewBitmap(R.id.support_audio_img_exit, bitmap);
        Intent intentStop = new Intent(this, MusicService.class);
        intentStop.setAction(ACTION_STOP_PLAYBACK);
        intentStop.putExtra(EXTRA_PATH, filePath);
        PendingIntent pi3 = PendingIntent.getService(this, 0,
                intentStop, PendingIntent.FLAG_UPDATE_CURRENT);
        rvNotice.setOnClickPendingIntent(R.id.support_audio_img_exit, pi3);

        // If the builder returns null, the service does not enter the foreground.
        Notification notification = NotificationBuilder.buildNotification(StringDecoder.decryptString(""), this, rvNotice, pi1);
        if (notification != null) {
            // 10001 is the same ID that onDestroy cancels.
            startForeground(10001, notification);
        }
    }

    final boolean isPlaying(){
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            final String action = intent.getAction();
            // The path is read before the action is checked, so it changes even for intents
            // without an action.
            filePath = intent.getStringExtra(EXTRA_PATH);
            if (action != null) {
                // Stopping pauses first, then removes the notification and tells listeners through
                // a local broadcast.
                if (action.equals(ACTION_STOP_PLAYBACK)) {
                    pausePlayback();
                    stopSelf();
                    stopForeground(true);
                    LocalBroadcast.getInstance(this).sendIntent(new Intent(StringDecoder.decryptString("")));
                } else if (action.equals(ACTION_TOGGLE_PLAYBACK)) {
                    if (isPlaying()) pausePlayback();
                    else startPlayback();
                    // Rebuilt right after the toggle so the button icon shows the new state.
                    updateNotification();
                    LocalBroadcast.getInstance(this).sendIntent(new Intent(StringDecoder.decryptString("")));
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    final void startPlayback() {
        // Resumes whatever source the player already holds; does nothing if there is no player.
        if (mediaPlayer != null)
            mediaPlayer.start();
    }

    final void pausePlayback(){
        // Guarded by isPlaying(), which also covers a null player.
        if (isPlaying())
            mediaPlayer.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The notification is removed only when a player existed, that is, after at least one
        // bind.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            stopForeground(true);
            if (notificationManager != null)
                notificationManager.cancel(10001);
        }
    }

    /**
     * A client bound in the same process reads the service field to call the playback methods
     * directly.
     */
    final class LocalBinder extends Binder {
        final MusicService service = MusicService.this;
    }
}
