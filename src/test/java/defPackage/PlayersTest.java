/*
 * Tests the media side of the app under Robolectric. A view intent reaches the opener, which
 * starts the video or audio player and finishes. The video player is driven through its shadow's
 * prepared and completion listeners. A brightness swipe without settings access starts one
 * activity. The audio player plays through a music service bound by hand. Each test writes its
 * media as a small file with mediaFile, and the shadow media player is given media info for that
 * file's data source before a player prepares it.
 */
package defPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Process;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.VideoView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class PlayersTest {

    /**
     * Writes 64 zero bytes under the given name in the app's files directory, replacing any file
     * of that name, and returns its file URI; the players here get their durations from registered
     * media info, so only the path matters.
     */
    private static Uri mediaFile(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[64]);
        }
        return Uri.fromFile(file);
    }

    private static Intent view(Uri uri, String type) {
        return new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type);
    }

    @Test
    public void viewIntentOpensThePlayerForItsType() throws Exception {
        Uri video = mediaFile("clip.mp4");
        // create() alone is enough: the opener picks the player and starts it while it is being
        // created, so the started intent is already queued when the test reads it.
        MediaOpenActivity opener = Robolectric.buildActivity(MediaOpenActivity.class, view(video, "video/mp4")).create().get();
        Intent started = shadowOf(opener).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(video, started.getData());
        assertTrue(opener.isFinishing());

        Uri song = mediaFile("song.mp3");
        opener = Robolectric.buildActivity(MediaOpenActivity.class, view(song, "audio/mpeg")).create().get();
        assertEquals(AudioPlayActivity.class.getName(), shadowOf(opener).getNextStartedActivity().getComponent().getClassName());

        // No type given: the extension decides.
        opener = Robolectric.buildActivity(MediaOpenActivity.class, new Intent(Intent.ACTION_VIEW, mediaFile("other.mp4"))).create().get();
        // The intent carries only a data URI ending in .mp4, and the opener still chooses the
        // video player.
        assertEquals(VideoPlayActivity.class.getName(), shadowOf(opener).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void videoPlayerPlaysAndPausesALocalFile() throws Exception {
        Uri video = mediaFile("movie.mp4");
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, view(video, "video/mp4")).setup().get();
        VideoView videoView = activity.findViewById(R.id.support_vdovi_player);
        ShadowVideoView shadowVideo = shadowOf(videoView);
        assertEquals(video.toString(), shadowVideo.getVideoURIString());

        // The test prepares a player of its own and hands it to the view's prepared listener,
        // which is how the activity learns the duration and starts playback.
        MediaPlayer player = new MediaPlayer();
        // The shadow player knows a data source only through registered media info; 90 000 ms is
        // the duration that the seek bar's maximum must then equal.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(90_000, 0));
        player.setDataSource(video.getPath());
        player.prepare();
        shadowVideo.getOnPreparedListener().onPrepared(player);
        assertTrue(videoView.isPlaying());
        assertEquals(90_000, ((SeekBar) activity.findViewById(R.id.support_skbar_progress)).getMax());

        ImageButton playStop = activity.findViewById(R.id.support_imgbtn_play_stop);
        playStop.performClick();
        assertFalse(videoView.isPlaying());
        playStop.performClick();
        assertTrue(videoView.isPlaying());

        // Completion, unlike the pause button, comes from the player side, and it also leaves the
        // view stopped.
        shadowVideo.getOnCompletionListener().onCompletion(player);
        assertFalse(videoView.isPlaying());
    }

    @Test
    public void brightnessSwipeWithoutSettingsAccessAsksForItOnce() throws Exception {
        // Refuses the write-settings operation for this app's uid and package, so the activity
        // cannot change the screen brightness itself.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), RuntimeEnvironment.getApplication().getPackageName(), AppOpsManager.MODE_ERRORED);
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, view(mediaFile("swipe.mp4"), "video/mp4")).setup().get();
        // an upward swipe on the left half, in three moves, by a user who has not let the app write the system settings
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
        // Each move comes 10 ms after the one before and 40 pixels higher at x = 10: y goes 300 at
        // the touch, then 260, 220 and 180, an upward swipe of 120 pixels on the left.
        for (int step = 1; step <= 3; step++) {
            activity.onTouchEvent(MotionEvent.obtain(0, step * 10, MotionEvent.ACTION_MOVE, 10, 300 - step * 40, 0));
        }
        // The first queued start is the request for settings access; none follows, so the later
        // moves of the same swipe did not ask again.
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void musicPlaysThroughTheServiceAndPauses() throws Exception {
        Uri song = mediaFile("tune.mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), song),
                new ShadowMediaPlayer.MediaInfo(120_000, 0));
        // The service is created but not started; registering its binder makes the activity's
        // bindService connect to this same instance.
        ServiceController<MusicService> service = Robolectric.buildService(MusicService.class).create();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MusicService.class),
                service.get().onBind(new Intent()));

        ActivityController<AudioPlayActivity> controller = Robolectric.buildActivity(AudioPlayActivity.class, view(song, "audio/mpeg")).setup();
        AudioPlayActivity activity = controller.get();
        // Idling lets the bind complete and the service load the song before the test reads its
        // player.
        ShadowLooper.idleMainLooper();
        MediaPlayer player = service.get().mediaPlayer;
        ShadowMediaPlayer shadowPlayer = Shadow.extract(player);
        // Playback starts only once the shadow player reports itself prepared.
        shadowPlayer.invokePreparedListener();
        assertTrue(player.isPlaying());
        assertEquals(song, service.get().songInfo.uri);

        ImageView playStop = activity.findViewById(R.id.support_audio_img_play_stop);
        playStop.performClick();
        assertFalse(player.isPlaying());
        playStop.performClick();
        assertTrue(player.isPlaying());

        // Another song handed to the open player is loaded in the bound service.
        Uri next = mediaFile("next.mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), next),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // newIntent hands the next song to the running activity, which passes it to the bound
        // service; the service's player then takes the data source registered for the new file.
        controller.newIntent(view(next, "audio/mpeg"));
        assertEquals(next, service.get().songInfo.uri);
        assertEquals(DataSource.toDataSource(RuntimeEnvironment.getApplication(), next), shadowPlayer.getDataSource());
    }
}
