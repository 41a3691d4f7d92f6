// Stand-in for ijkplayer's IMediaPlayer (tv.danmaku.ijk), which no registry serves: the project only names the type
// (PlayerController.getPlayer, ProxyCache.attachPlayer) and calls none of its members.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
}
