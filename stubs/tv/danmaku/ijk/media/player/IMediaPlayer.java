// Stand-in for ijkplayer's IMediaPlayer: the project only names the type and calls none of its members.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
}
