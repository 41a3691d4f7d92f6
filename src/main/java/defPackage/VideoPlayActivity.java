/*
 * Runs a full-screen video player screen. The intent's URI is handed to a VideoView, and once the
 * player is prepared the seek bar and time labels are set up, playback seeks to the remembered
 * position, and playback starts if the play flag is set. One Handler drives two delayed messages
 * on the UI thread: one hides the top and bottom control bars three seconds after the last
 * interaction, and one refreshes progress every half second while the bars are visible. Touch
 * events pass through a GestureDetector. Vertical drags change volume on the right half or
 * brightness on the left, and horizontal drags seek, but only while a landscape orientation is
 * requested. Lifecycle callbacks save and restore the position and play flag, and log watch time
 * on each pause.
 */
package defPackage;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import java.lang.ref.WeakReference;

import unnamed.EventRegistry;
import unnamed.R;
import unnamed.GestureHelper;
import unnamed.OrientationHelper;
import unnamed.SessionTimer;
import unnamed.ScreenUtils;
import unnamed.DurationFormatter;
import unnamed.StringDecoder;

public class VideoPlayActivity extends Activity implements OrientationHelper.Listener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener
{

    /**
     * Overlay that shows the gesture icon and progress. It is shared with gestureHelper and also
     * filled in directly by the horizontal seek gesture.
     */
    protected ChangeLayoutView changeLayout;
    private FrameLayout rootLayout;
    private VideoView videoView;

    private ImageButton playStopButton;

    private SeekBar progressSeekBar;

    private TextView currentTimeText;

    private TextView totalTimeText;

    private ImageView fullscreenButton;
    private LinearLayout topControlLayout;
    private CheckBox orientationLockBox;

    private TextView videoNameText;

    private ImageButton closeButton;

    private GestureDetector gestureDetector;
    private ObjectAnimator topHideAnimator, bottomHideAnimator, topShowAnimator, bottomShowAnimator;
    /**
     * Guide overlay shown every time fullscreen mode is entered.
     */
    protected FullscreenGuideView fullscreenGuide;

    private LinearLayout bottomControlLayout;
    /**
     * Starts true because the bars are laid out visible. hideControls and showControls return
     * early when this already matches, so it must change only inside them.
     */
    private boolean controlsVisible = true;
    /**
     * Both flags are fixed by the first onScroll of a drag and reset by onDown. A drag therefore
     * stays on one axis and one side even if the finger wanders.
     */
    private boolean horizontalScroll;
    private boolean rightSideTouch;
    private int videoDuration;
    /**
     * Playback position in milliseconds. It is written by onPause and onRestoreInstanceState,
     * reset to 0 by onNewIntent, and consumed by onPrepared's seekTo.
     */
    private int savedPosition;
    /**
     * Holds the activity only weakly, so queued hide or progress messages cannot keep a destroyed
     * screen alive.
     */
    private final PlayerHandler handler = new PlayerHandler(this);

    /**
     * Records whether playback is wanted, not whether it is running. onPrepared, onResume and the
     * play/stop button all read it, the button and onCompletion update it, and it survives
     * recreation through the saved Bundle.
     */
    private boolean playOnResume = true;

    private OrientationHelper orientationHelper;

    /**
     * Bundle and extra keys whose text is produced by StringDecoder when the class loads.
     */
    private static final String KEY_EXTRA_VIDEO_POSITION = unnamed.StringDecoder.decryptString("");
    private static final String KEY_EXTRA_PLAY_ON_RESUME = unnamed.StringDecoder.decryptString("");
    private static final String KEY_EXTRA_VIDEO_OPEN_TYPE = unnamed.StringDecoder.decryptString("");
    public static final String KEY_VIDEO_SOURCE_ID = unnamed.StringDecoder.decryptString("");

    public static String TAG = unnamed.StringDecoder.decryptString("");

    private SessionTimer sessionTracker = new SessionTimer(unnamed.StringDecoder.decryptString(""));


    /**
     * Set at each onResume. onPause subtracts it from the current time to get the watch time it
     * logs.
     */
    private long resumeTimeMillis;

    private boolean fullscreen;
    private String sourceId;

    /**
     * True only between onPause and the next onResume, or until onNewIntent clears it. onResume
     * uses it so that the first resume after onCreate does not start playback before the video is
     * prepared.
     */
    private boolean paused;

    private GestureHelper gestureHelper;

    /**
     * Finds the views, wires player, button, seek bar and checkbox callbacks to this activity,
     * loads the intent's video, then enters fullscreen. setFullscreen must stay after the
     * OrientationHelper is created, because it writes orientationHelper.landscape.
     */
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_play);

        // 初始化控件实例.
        rootLayout = (FrameLayout) findViewById(R.id.fl_rootview);
        videoView = (VideoView) findViewById(R.id.support_vdovi_player);
        playStopButton = (ImageButton) findViewById(R.id.support_imgbtn_play_stop);
        progressSeekBar = (SeekBar) findViewById(R.id.support_skbar_progress);
        currentTimeText = (TextView) findViewById(R.id.support_tv_current_time);
        totalTimeText = (TextView) findViewById(R.id.support_tv_total_time);
        fullscreenButton = (ImageView) findViewById(R.id.fullscreen_button);
        orientationLockBox = (CheckBox) findViewById(R.id.support_chk_orientation_lock);
        videoNameText = (TextView) findViewById(R.id.support_tv_video_name);
        closeButton = (ImageButton) findViewById(R.id.support_imgbtn_video_close);
        topControlLayout = (LinearLayout) findViewById(R.id.support_llayout_top_control);
        bottomControlLayout = (LinearLayout) findViewById(R.id.support_rlayout_bottom_control);
        changeLayout = (ChangeLayoutView) findViewById(R.id.video_change_layout);
        fullscreenGuide = (FullscreenGuideView) findViewById(R.id.fullscreen_guide_iv);


        // Below API 18 the lock checkbox is hidden, matching the version check in onCheckedChanged
        // that guards SCREEN_ORIENTATION_LOCKED.
        if (Build.VERSION.SDK_INT < 18)
        {
            orientationLockBox.setVisibility(View.GONE);
        }

        videoView.setOnPreparedListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnCompletionListener(this);


        playStopButton.setOnClickListener(this);

        progressSeekBar.setOnSeekBarChangeListener(this);

        orientationLockBox.setOnCheckedChangeListener(this);

        closeButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);

        loadIntent(getIntent());

        orientationHelper = new OrientationHelper(this);
        orientationHelper.enable();
        orientationHelper.active = true;
        orientationHelper.listener = this;

        gestureDetector = new GestureDetector(this, new GestureListener());

        // Built after changeLayout is found, because the helper keeps that view for its indicator
        // updates.
        gestureHelper = new GestureHelper(VideoPlayActivity.this, changeLayout);
        setFullscreen(true);
    }

    /**
     * A null intent changes nothing. An intent without data still updates sourceId, but keeps the
     * current video and title.
     */
    private void loadIntent(Intent intent)
    {
        if (intent == null)
            return;

        Uri data = intent.getData();
        sourceId = intent.getStringExtra(KEY_VIDEO_SOURCE_ID);
        if (data == null)
            return;

        // Kept so onError can report which file failed.
        videoFileName = data.getLastPathSegment();
        videoView.setVideoURI(data);

        videoNameText.setText(data.getLastPathSegment());
    }

    /**
     * Reuses this activity for a new video. It clears the paused state, requests autoplay and
     * starts from position 0, so onPrepared plays the new video from the beginning.
     */
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);

        paused = false;
        playOnResume = true;
        setIntent(intent);
        savedPosition = 0;

        loadIntent(intent);
    }

    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Only the position and the play flag are saved. The video URI comes back from the intent
        // when the activity is recreated.
        outState.putInt(KEY_EXTRA_VIDEO_POSITION, savedPosition);
        outState.putBoolean(KEY_EXTRA_PLAY_ON_RESUME, playOnResume);
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        savedPosition = savedInstanceState.getInt(KEY_EXTRA_VIDEO_POSITION, 0);
        // Defaults to false here, unlike the field's initial true, so a restored Bundle that lacks
        // the key does not autoplay.
        playOnResume = savedInstanceState.getBoolean(KEY_EXTRA_PLAY_ON_RESUME, false);
    }


    protected void onStart()
    {
        super.onStart();
        sessionTracker.start();
    }


    protected void onStop()
    {
        super.onStop();
        sessionTracker.stop();
    }

    /**
     * The position is read before pausePlayback so the next prepare can seek back to it. All
     * pending handler messages are dropped, so no hide or progress work runs while the screen is
     * paused.
     */
    protected void onPause()
    {
        super.onPause();
        savedPosition = videoView.getCurrentPosition();
        handler.removeCallbacksAndMessages(null);
        pausePlayback();
        paused = true;
        if (TextUtils.isEmpty(sourceId))
        {
            // An empty or missing source id is replaced by a decoded default before the playback
            // event is logged.
            sourceId = unnamed.StringDecoder.decryptString("");
        }
        // A zero resume time yields 0. Otherwise, for example, resuming at 10,000 ms and pausing
        // at 25,000 ms logs 15,000 ms of watch time.
        long watchTimeMilliseconds = resumeTimeMillis != 0 ? System.currentTimeMillis() - resumeTimeMillis : 0;
        unnamed.EventRegistry.logPlayback(unnamed.StringDecoder.decryptString(""), sourceId, watchTimeMilliseconds);
    }

    protected void onResume()
    {
        super.onResume();
        // Restarts playback only after a real pause, and only if the user had not paused by hand.
        // It then shows the bars and re-arms the three-second auto-hide.
        if (playOnResume && paused)
        {
            startPlayback();
            setControlsShown(true);
            scheduleHideControls();
        }
        resumeTimeMillis = System.currentTimeMillis();
    }


    public boolean onTouchEvent(MotionEvent event)
    {
        // The gesture detector sees every touch but does not consume it, so the default handling
        // still runs.
        gestureDetector.onTouchEvent(event);

        return super.onTouchEvent(event);
    }

    public void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.support_imgbtn_video_close)
        {
            finish();
            return;
        }
        else if (id == R.id.support_imgbtn_play_stop)
        {
            scheduleHideControls();
            if (playOnResume)
            {
                pausePlayback();
            }
            else
            {
                startPlayback();
            }
            playOnResume = videoView.isPlaying();
        }
		else if(id == R.id.fullscreen_button){
            setFullscreen(!fullscreen);
        }
    }

    /**
     * Guarded by isPlaying, so repeated calls do not swap the button icon or pause twice.
     * startPlayback mirrors this with the pause icon.
     */
    private void pausePlayback()
    {
        if (videoView.isPlaying())
        {
            playStopButton.setBackgroundResource(R.drawable.deal_ic_play);
            videoView.pause();
        }
    }

    private void startPlayback()
    {
        if (!videoView.isPlaying())
        {
            videoView.start();
            playStopButton.setBackgroundResource(R.drawable.deal_ic_pause);
        }
    }

    /**
     * Showing also restarts the progress loop and the auto-hide timer. Hiding removes both pending
     * messages before the bars slide away, so a late progress update cannot reschedule itself.
     */
    private void setControlsShown(boolean shown)
    {
        if (shown)
        {
            showControls();
            playStopButton.setVisibility(View.VISIBLE);
            scheduleHideControls();
            updateProgress();
        }
        else
        {
            handler.removeMessages(PlayerHandler.UPDATE_PROGRESS);
            handler.removeMessages(PlayerHandler.HIDE_CONTROLS);
            playStopButton.setVisibility(View.GONE);
            hideControls();
        }
    }

    private void hideControls()
    {
        if (!controlsVisible)
        {
            return;
        }

        // Any running show or hide animation is cancelled first. Each new animation starts from
        // the bar's current translation, so reversing halfway has no jump.
        cancelAnimations();

        // The bottom bar animates from its current translation Y to its own height, and the top
        // bar to minus its height, each over 300 ms.
        bottomHideAnimator = ObjectAnimator.ofFloat(bottomControlLayout, unnamed.StringDecoder.decryptString(""), bottomControlLayout.getTranslationY(), bottomControlLayout.getHeight());
        bottomHideAnimator.setDuration(300);
        bottomHideAnimator.start();

        topHideAnimator = ObjectAnimator.ofFloat(topControlLayout, unnamed.StringDecoder.decryptString(""), topControlLayout.getTranslationY(), -topControlLayout.getHeight());
        topHideAnimator.setDuration(300);
        topHideAnimator.start();

        controlsVisible = false;
    }

    private void showControls()
    {
        if (controlsVisible)
        {
            return;
        }
        cancelAnimations();

        // Both bars animate back to translation 0 from wherever they currently are.
        bottomShowAnimator = ObjectAnimator.ofFloat(bottomControlLayout, unnamed.StringDecoder.decryptString(""), bottomControlLayout.getTranslationY(), 0);
        bottomShowAnimator.setDuration(300);
        bottomShowAnimator.start();

        topShowAnimator = ObjectAnimator.ofFloat(topControlLayout, unnamed.StringDecoder.decryptString(""), topControlLayout.getTranslationY(), 0);
        topShowAnimator.setDuration(300);
        topShowAnimator.start();
        controlsVisible = true;
    }

    private void cancelAnimations()
    {
        if (bottomHideAnimator != null)
        {
            bottomHideAnimator.cancel();
        }
        if (bottomShowAnimator != null)
        {
            bottomShowAnimator.cancel();
        }
        if (topHideAnimator != null)
        {
            topHideAnimator.cancel();
        }
        if (topShowAnimator != null)
        {
            topShowAnimator.cancel();
        }
    }

    /**
     * The old hide message is removed before a new one is posted. Repeated taps therefore push the
     * hide time back to three seconds after the last tap, instead of firing several times.
     */
    private void scheduleHideControls()
    {
        handler.removeMessages(PlayerHandler.HIDE_CONTROLS);
        handler.sendEmptyMessageDelayed(PlayerHandler.HIDE_CONTROLS, 3000);
    }

    public void onPrepared(MediaPlayer mp)
    {
        // The seek bar's maximum is the duration in milliseconds, so progress values can be passed
        // straight to seekTo.
        videoDuration = mp.getDuration();
        progressSeekBar.setMax(videoDuration);

        totalTimeText.setText(DurationFormatter.formatDuration(mp.getDuration()));

        currentTimeText.setText(DurationFormatter.formatDuration(0));
        updateProgress();

        scheduleHideControls();


        // Seeks to the remembered position, which is 0 for a fresh or new intent, before deciding
        // whether to autoplay.
        mp.seekTo(savedPosition);
        if (playOnResume)
        {
            startPlayback();
        }
    }

    /**
     * Clamps the position to the duration before showing it. The update is re-posted every
     * PROGRESS_TIME ms only while the bars are visible, so the loop stops when they hide and
     * restarts through setControlsShown(true).
     */
    private void updateProgress()
    {
        handler.removeMessages(PlayerHandler.UPDATE_PROGRESS);

        int position = videoView.getCurrentPosition();
        int duration = videoView.getDuration();
        if (position > duration)
        {
            position = duration;
        }

        setProgressValue(position);
        if (controlsVisible)
        {
            handler.sendEmptyMessageDelayed(PlayerHandler.UPDATE_PROGRESS, PlayerHandler.PROGRESS_TIME);
        }
    }

    private void setProgressValue(int position)
    {
        currentTimeText.setText(DurationFormatter.formatDuration(position));

        progressSeekBar.setProgress(position);
    }

    /**
     * Shows a toast, closes the screen and logs the failure with the source id, the extra code and
     * the file name. Returning true reports the error as handled, so MediaPlayer does not go on to
     * call onCompletion.
     */
    public boolean onError(MediaPlayer mp, int what, int extra)
    {
        Toast.makeText(getApplicationContext(), R.string.format_not_support, Toast.LENGTH_SHORT).show();

        finish();
        unnamed.EventRegistry.logError(unnamed.StringDecoder.decryptString(""), unnamed.StringDecoder.decryptString(""), sourceId, extra, videoFileName, unnamed.StringDecoder.decryptString(""));
        return true;
    }

    /**
     * Rewinds to the start and leaves playback paused. Clearing the play flag means a later resume
     * does not autoplay, and the next play tap starts from 0.
     */
    public void onCompletion(MediaPlayer mp)
    {
        try
        {
            playStopButton.setBackgroundResource(R.drawable.deal_ic_play);
            videoView.seekTo(0);
            videoView.pause();
            playOnResume = false;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Checked locks the current orientation, and unchecked hands it back to the sensor. The API 18
     * check matches the version at which the checkbox is hidden in onCreate.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if (buttonView.getId() == R.id.support_chk_orientation_lock)
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            {
                if (isChecked)
                {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
                }
                else
                {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }
        }
    }

    /**
     * Only drags by the user seek. The calls to setProgress from updateProgress and from the seek
     * gesture arrive with fromUser false, so they cause no second seek here.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        if (fromUser)
        {
            scheduleHideControls();
            videoView.seekTo(progress);
            currentTimeText.setText(DurationFormatter.formatDuration(progress));
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar)
    {

    }

    public void onStopTrackingTouch(SeekBar seekBar)
    {
    }

    /**
     * Stops the player, drops queued messages, and cancels and clears every animator that was
     * created, then releases the orientation helper.
     */
    protected void onDestroy()
    {
        super.onDestroy();
        videoView.stopPlayback();
        handler.removeCallbacksAndMessages(null);
        if (topShowAnimator != null)
        {
            ScreenUtils.cancelAnimator(topShowAnimator);
            topShowAnimator = null;
        }
        if (topHideAnimator != null)
        {
            ScreenUtils.cancelAnimator(topHideAnimator);
            topHideAnimator = null;
        }
        if (bottomShowAnimator != null)
        {
            ScreenUtils.cancelAnimator(bottomShowAnimator);
            bottomShowAnimator = null;
        }
        if (bottomHideAnimator != null)
        {
            ScreenUtils.cancelAnimator(bottomHideAnimator);
            bottomHideAnimator = null;
        }

        if (this.orientationHelper != null)
        {
            orientationHelper.release();
        }
    }

    public void finish()
    {
        super.finish();
        overridePendingTransition(R.anim.window_enter_anim, R.anim.window_exit_anim);
    }

    /**
     * Gestures work only while one of the four landscape orientations is requested. Otherwise the
     * result is gestureFallback, which stays false since nothing in this class assigns it.
     */
    @SuppressLint("WrongConstant")
    public final boolean isGestureAllowed()
    {
        int requestedOrientation = getRequestedOrientation();
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE)
        {
            return true;
        }
        return gestureFallback;
    }

    /**
     * Entering fullscreen shows the guide, sets FLAG_FULLSCREEN (1024 is the flag the other branch
     * clears) and hides the navigation bar. A request of reverse landscape becomes sensor, and any
     * other request becomes landscape. Leaving restores the system UI and forces portrait.
     */
    private void setFullscreen(boolean fullscreen)
    {
        if (fullscreen)
        {
            fullscreenGuide.show();

            getWindow().setFlags(1024, 1024);

            if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE){
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            videoView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        else
        {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			
			videoView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Keeps the orientation helper's landscape flag in step with the mode just applied.
        orientationHelper.landscape = fullscreen;

        this.fullscreen = fullscreen;
    }

    public final void onHelperReady()
    {

    }

    private boolean gestureFallback = false;
    private String videoFileName = "";
    private int spareCounter = 0;
    private int gestureStartProgress = 0;

    /**
     * Turns touch gestures into control toggling, volume, brightness and seeking. onDown snapshots
     * the starting values that onScroll then adds its drag offsets to.
     */
    final public class GestureListener extends GestureDetector.SimpleOnGestureListener
    {
        private boolean firstScroll;
        /**
         * Stops a single drag from launching the write-settings screen once per scroll event.
         */
        private boolean writeSettingsRequested;

        public final boolean onSingleTapUp(MotionEvent e)
        {
            setControlsShown(!controlsVisible);
            return super.onSingleTapUp(e);
        }

        /**
         * Runs at the start of every touch. It resets the per-drag flags and records the current
         * brightness, music volume and seek progress, so each drag is measured from these
         * baselines.
         */
        public final boolean onDown( MotionEvent e)
        {
            firstScroll = true;
            writeSettingsRequested = false;
            rightSideTouch = false;
            horizontalScroll = false;
            GestureHelper.systemBrightness = gestureHelper.brightnessReader.getBrightness();
            if (gestureHelper.audioManager != null)
            {
                gestureHelper.currentVolume = gestureHelper.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            }
            if (gestureHelper.layoutParams != null)
            {
                GestureHelper.windowBrightness = gestureHelper.layoutParams.screenBrightness;
            }
            /* android.provider.Settings.System.SCREEN_BRIGHTNESS; 无法保存屏幕亮度时，用此风法获取*/
            if (GestureHelper.windowBrightness == -1.0F)
            {
                GestureHelper.windowBrightness = gestureHelper.brightnessReader.getBrightness() / 255.0F;
            }
            gestureStartProgress = progressSeekBar.getProgress();
            return super.onDown(e);
        }

        /**
         * Both events must be non-null, since the drag is measured from the down event e1 to the
         * current event e2.
         */
        public final boolean onScroll( MotionEvent e1,  MotionEvent e2, float distanceX, float distanceY)
        {
            if (e1==null||e2==null)
            {
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
            float e1x = e1.getX();
            float e1y = e1.getY();
            float e2x = e2.getX();
            float e2y = e2.getY();

            float span = e2x - e1x;
            // Positive when the finger moved up, because screen y grows downward. Upward drags
            // therefore raise volume or brightness.
            float finalPer = e1y - e2y;

            if (firstScroll)
            {
                // Decided from the first scroll step only: movement at least as wide as it is tall
                // counts as horizontal. A start right of the midline selects volume rather than
                // brightness.
                horizontalScroll = (Math.abs(distanceX) >= Math.abs(distanceY));
                rightSideTouch = e1x > rootLayout.getMeasuredWidth()*0.5;
                firstScroll = false;
            }

            if(playStopButton != null)
                playStopButton.setVisibility(View.GONE);
            float volume = 0.0F;
            if (!horizontalScroll)
            {

                if (isGestureAllowed())
                {
                    float per = (finalPer) / rootLayout.getHeight();
                    if (rightSideTouch){
                        if (gestureHelper.currentVolume == -1)
                        {
                            gestureHelper.currentVolume = gestureHelper.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                            if (gestureHelper.currentVolume < 0)
                            {
                                gestureHelper.currentVolume = 0;
                            }
                        }
                        // The drag fraction is scaled by the maximum volume and added to the
                        // volume at touch-down. Example: a height of 1000, a 200 px upward drag, a
                        // maximum of 15 and a starting volume of 5 give 0.2 × 15 + 5 = 8. Results
                        // above the maximum are capped, and negative results leave volume at 0.
                        float newVolume = per * gestureHelper.maxVolume + gestureHelper.currentVolume;
                        if (newVolume > gestureHelper.maxVolume)
                        {
                            volume = gestureHelper.maxVolume;
                        }
                        else if (!(newVolume < 0.0F))
                        {
                            volume = newVolume;
                        }
                        gestureHelper.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) volume, 0);
                        if (gestureHelper.changeLayout != null)
                        {
                            gestureHelper.changeLayout.setImageResource(R.mipmap.contents_ui_video_gesture_volume);
                            // volume steps scaled to a 0-100 range
                            gestureHelper.changeLayout.setProgress((int) (volume * 6.667));
                            gestureHelper.changeLayout.show();
                        }
                    } else {
                        // From API 23, brightness changes need the write-settings permission.
                        // Without it, the settings screen for this package is opened once per
                        // drag, and errors while launching it are only logged.
                        if (Build.VERSION.SDK_INT >= 23)
                        {
                            gestureHelper.canWriteSettings = Settings.System.canWrite(gestureHelper.context);
                            if (gestureHelper.canWriteSettings)
                            {
                                gestureHelper.adjustBrightness(per);
                            }
                            else if (!writeSettingsRequested)
                            {
                                writeSettingsRequested = true;
                                try
                                {
                                    Intent intent = new Intent(unnamed.StringDecoder.decryptString(""));
                                    intent.setData(Uri.parse(unnamed.StringDecoder.decryptString("") + gestureHelper.context.getPackageName()));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    gestureHelper.context.startActivity(intent);
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                    Log.w(gestureHelper.tag, unnamed.StringDecoder.decryptString("") + e.getMessage());
                                }
                            }
                        }
                        else
                        {
                            gestureHelper.adjustBrightness(per);
                        }
                    }
                }
            }
            else
            {
                if (isGestureAllowed())
                {
                    // A full-width drag moves half the duration from the progress at touch-down.
                    // Example: a width of 1000, a 500 px drag right and a maximum of 120,000 ms
                    // give per 0.5 and a target of start + 30,000 ms.
                    float per = span / rootLayout.getWidth();
                    int max = progressSeekBar.getMax();
                    if (gestureHelper.progressValue > max)
                    {
                        gestureHelper.progressValue = max;
                    }
                    if (gestureHelper.progressValue < 0)
                    {
                        gestureHelper.progressValue = 0;
                    }
                    float maxProgress = max;
                    gestureHelper.progressValue = (int) (gestureStartProgress + per / 2.0F * maxProgress);
                    progressSeekBar.setProgress(gestureHelper.progressValue);
                    if (gestureHelper.changeLayout != null)
                    {
                        if (per < 0.0F)
                        {
                            gestureHelper.changeLayout.setImageResource(R.mipmap.contents_ui_video_gesture_left);
                        }
                        else
                        {
                            gestureHelper.changeLayout.setImageResource(R.mipmap.contents_ui_video_gesture_right);
                        }
                        // The indicator's values are clamped to the range 0 to max, and it
                        // switches to text mode showing percent and current time against total
                        // time. The target itself is not clamped before setProgress and seekTo.
                        ChangeLayoutView indicator = gestureHelper.changeLayout;
                        float shownProgress = gestureHelper.progressValue;
                        if (shownProgress < 0.0F)
                        {
                            shownProgress = 0.0F;
                        }
                        if (shownProgress > maxProgress)
                        {
                            shownProgress = maxProgress;
                        }
                        indicator.timeText.setVisibility(View.VISIBLE);
                        indicator.iconView.setVisibility(View.GONE);
                        indicator.progressBar.setMinimumHeight(10);
                        indicator.progressBar.setProgress((int) (shownProgress / maxProgress * 100.0F));
                        indicator.timeText.setText(DurationFormatter.formatDuration((int) shownProgress) + unnamed.StringDecoder.decryptString("") + DurationFormatter.formatDuration((int) maxProgress));
                        gestureHelper.changeLayout.show();
                    }
                    videoView.seekTo(gestureHelper.progressValue);
                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

    }

    /**
     * Static with a weak reference, so posted messages do not pin the activity. Both message kinds
     * are dropped once the activity is gone or finishing.
     */
    static final class PlayerHandler extends Handler
    {
        private final WeakReference<VideoPlayActivity> activityRef;

        static final int HIDE_CONTROLS = 0;
        static final int UPDATE_PROGRESS = 1;
        /**
         * Progress refresh interval in milliseconds.
         */
        static final int PROGRESS_TIME = 500;

        private PlayerHandler( VideoPlayActivity activity)
        {
            activityRef = new WeakReference<VideoPlayActivity>(activity);
        }

        public final void handleMessage(Message msg)
        {
            VideoPlayActivity videoPlayActivity = activityRef.get();
            // 如果上下文已经消失, 就不会做任何处理.
            if (videoPlayActivity == null || videoPlayActivity.isFinishing())
            {
                return;
            }

            switch (msg.what)
            {
            case HIDE_CONTROLS:
                videoPlayActivity.setControlsShown(false);
                break;
            case UPDATE_PROGRESS:
                videoPlayActivity.updateProgress();
                break;
            default:
                break;
            }
        }
    }

}
