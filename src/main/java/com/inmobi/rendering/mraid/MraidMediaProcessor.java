/*
 * Watches the device's ringer mode, music-stream volume and wired-headset state through three
 * inner listeners, each holding a key string given at construction. When a listener sees a
 * matching event, it wraps a boolean or number between two decoded strings and passes that text
 * with its key to the render view's a method, skipping the call when renderView is null. The
 * static checks read the same state once from the SDK's global context. The stop methods
 * unregister whichever listener the public fields hold and clear the field.
 */
package com.inmobi.rendering.mraid;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import com.inmobi.commons.android.SdkContext;
import com.inmobi.rendering.RenderView;

import unnamed.StringDecoder;

/**
 * Tracks ringer mode, volume and headphone changes and reports them to the RenderView.
 */
@SuppressLint("ClickableViewAccessibility")
public final class MraidMediaProcessor {

    static final String TAG = "MraidMediaProcessor";

    /**
     * The stop methods below unregister and clear these only when they are non-null.
     */
    public VolumeChangeObserver volumeObserver;
    public RingerModeChangeReceiver ringerModeReceiver;
    public HeadphonesPluggedChangeReceiver headphonesReceiver;
    public RenderView renderView;

    public MediaRenderView mediaRenderView;

    public MraidMediaProcessor(RenderView adContainer) {
        this.renderView = adContainer;
    }

    /**
     * Returns false when no SDK context is available. Otherwise it returns true for any ringer
     * mode other than RINGER_MODE_NORMAL, so silent or vibrate gives true and normal gives false.
     */
    public static boolean isRingerOn() {
        boolean ringerSet = false;

        Context currentContext = SdkContext.getContext();
        if (currentContext == null) {
            return false;
        }
        AudioManager audioManager = (AudioManager) currentContext.getSystemService(
                StringDecoder.decryptString(""));

        if (AudioManager.RINGER_MODE_NORMAL != audioManager.getRingerMode()) {
            ringerSet = true;
        }

        return ringerSet;
    }

    /**
     * Clearing the field after unregistering makes a second call a no-op. Without a context, the
     * receiver stays registered and the field is kept.
     */
    public final void stopRingerModeListener() {
        Context context = SdkContext.getContext();
        if (context == null) {
            return;
        }
        if (null != ringerModeReceiver) {
            context.unregisterReceiver(ringerModeReceiver);
            ringerModeReceiver = null;
        }
    }

    /**
     * The ringer mode extra is read only for a matching action. A missing extra defaults to
     * RINGER_MODE_NORMAL and is therefore sent as false.
     */
    public final class RingerModeChangeReceiver extends BroadcastReceiver {
        private String key;

        public RingerModeChangeReceiver(final String key) {
            this.key = key;
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (StringDecoder.decryptString("")
                        .equals(action)) {
                    int intExtra = intent.getIntExtra(
                            StringDecoder.decryptString(""), AudioManager.RINGER_MODE_NORMAL);

                    if (renderView != null) {
                            // Vibrate mode, for example, sends the text true between the two
                            // decoded strings.
                            renderView.a(key, StringDecoder.decryptString("").concat(String.valueOf(
                                    AudioManager.RINGER_MODE_NORMAL != intExtra)).concat(
                                    StringDecoder.decryptString("")));
                    }
                }
            }
        }
    }

    /**
     * Follows the same pattern as stopRingerModeListener, but the observer is removed through the
     * content resolver instead of the context's receivers.
     */
    public final void stopVolumeObserver() {
        Context context = SdkContext.getContext();
        if (context == null) {
            return;
        }
        if (volumeObserver != null) {
            context.getContentResolver().unregisterContentObserver(volumeObserver);
            volumeObserver = null;
        }
    }

    public final class VolumeChangeObserver extends ContentObserver {
        private String key;
        private Context context;
        /**
         * Starts at -1, which is below any stream volume, so the first onChange always reports.
         */
        private int lastVolume;

        public VolumeChangeObserver(final String key, Context context, Handler handler) {
            super(handler);
            this.key = key;
            this.context = context;
            this.lastVolume = -1;
        }

        @Override
        public final void onChange(boolean selfChange) {
            super.onChange(selfChange);

            if (context != null) {
                AudioManager audio = (AudioManager) context.getSystemService(
                        StringDecoder.decryptString(""));
                int currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
                // Only real changes are sent. A move from 5 to 7 reports 7 once, and a later
                // notification that still reads 7 sends nothing.
                if (currentVolume != lastVolume) {
                    lastVolume = currentVolume;
                    if (null != renderView) {
                            renderView.a(key,
                                    StringDecoder.decryptString("").concat(
                                            String.valueOf(currentVolume)).concat(
                                            StringDecoder.decryptString("")));
                    }
                }
            }
        }
    }

    /**
     * Returns false when no SDK context exists. Otherwise it returns the result of
     * isWiredHeadsetOn.
     */
    public static boolean isHeadphonesPlugged() {
        Context currentContext = SdkContext.getContext();
        if (currentContext == null) {
            return false;
        }
        AudioManager audioManager = (AudioManager) currentContext.getSystemService(
                StringDecoder.decryptString(""));

        return audioManager.isWiredHeadsetOn();
    }

    public final void stopHeadphonesListener() {
        Context context = SdkContext.getContext();
        if (context == null) {
            return;
        }
        if (null != headphonesReceiver) {
            context.unregisterReceiver(headphonesReceiver);
            headphonesReceiver = null;
        }
    }

    public final class HeadphonesPluggedChangeReceiver extends BroadcastReceiver {
        private String key;

        public HeadphonesPluggedChangeReceiver(final String key) {
            this.key = key;
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (StringDecoder.decryptString("")
                        .equals(action)) {
                    // The state extra defaults to 0 when absent. Only exactly 1 is sent as true,
                    // so 0 or any other value reports false.
                    int state = intent.getIntExtra(
                            StringDecoder.decryptString(""), 0);

                    if (null != renderView) {
                            renderView.a(key,
                                    StringDecoder.decryptString("").concat(
                                            String.valueOf(state == 1)).concat(
                                            StringDecoder.decryptString("")));
                    }
                }
            }
        }
    }
}
