/*
 * Declares what a player wrapper offers: lifecycle control, queries for duration, positions,
 * buffering and video size or rotation, seeking, speed, volume and mute, and the wrapped
 * IMediaPlayer. prepare takes a Context, a Message, the PlaybackOption list and a ProxyCache
 * together.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface PlayerController {

    boolean isPlaying();

    boolean isPrepared();

    void stop();

    void start();

    void pause();

    void reset();

    long getDuration();

    void release();

    long getBufferedPosition();

    long getCurrentPosition();

    int getBufferPercent();

    void seekTo(long timeMs);

    IMediaPlayer getPlayer();

    int getVideoHeight();

    int getVideoRotation();

    int getVideoWidth();

    void prepare(Context context, Message msg, List<PlaybackOption> options, ProxyCache cache);

    void sendMessage(Message msg);

    void setSpeed(float speed, boolean skipSilence);

    void setVolume(float volume, boolean force);

    void setMute(boolean mute);

}
