/*
 * Holds what the player's swipe handling needs: the music stream's volume range, the window's
 * layout params and a reader of the system brightness. adjustBrightness turns a swipe into a new
 * window brightness, applies it to the activity's window and shows it on the on-screen indicator.
 * The two brightness fields are static, so every instance shares them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.WindowManager;

import defPackage.ChangeLayoutView;

/** State of the video player's swipe gestures: volume on the right, brightness on the left, seeking across. */
public final class GestureHelper {
    public static float systemBrightness;
    /**
     * The base that adjustBrightness adds the swipe share to; adjustBrightness reads it but never
     * changes it.
     */
    public static float windowBrightness = -1.0F;

    public final String tag = "GestureHelper";
    public final Context context;
    public final ChangeLayoutView changeLayout;
    public final AudioManager audioManager;
    public final int maxVolume;
    public final WindowManager.LayoutParams layoutParams;
    public final BrightnessReader brightnessReader;
    public int currentVolume = -1;
    public int progressValue;
    public boolean canWriteSettings;
    private final Activity activity;

    public GestureHelper(Activity activity, ChangeLayoutView changeLayout) {
        this.activity = activity;
        this.context = activity;
        this.changeLayout = changeLayout;
        this.audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // 0 when the audio service is unavailable.
        this.maxVolume = audioManager != null ? audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : 0;
        this.layoutParams = activity.getWindow().getAttributes();
        this.brightnessReader = new BrightnessReader(activity);
    }

    /** Moves the window's brightness by the share of the screen height swiped (-1..1), and shows it. */
    public void adjustBrightness(float share) {
        // Example: base 0.5 and share 0.3 give 0.8, shown as 80; share 0.7 gives 1.2, clamped to
        // 1.0 and shown as 100; any result under 0.01 becomes 0.01, so the value stays above 0.
        float brightness = windowBrightness + share;
        if (brightness > 1.0F) {
            brightness = 1.0F;
        } else if (brightness < 0.01F) {
            brightness = 0.01F;
        }
        layoutParams.screenBrightness = brightness;
        // The changed params take effect only once they are set back on the window.
        activity.getWindow().setAttributes(layoutParams);
        if (changeLayout != null) {
            changeLayout.setImageResource(R.mipmap.contents_ui_video_gesture_brightness);
            changeLayout.setProgress((int) (brightness * 100));
            changeLayout.show();
        }
    }

    /** The system's screen brightness, 0..255. */
    public static final class BrightnessReader {
        private final Context context;

        BrightnessReader(Context context) {
            this.context = context;
        }

        public int getBrightness() {
            return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
        }
    }
}
