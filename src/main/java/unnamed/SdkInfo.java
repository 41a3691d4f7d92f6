/*
 * Static facade over SdkBuildInfo for version, build id, device name, enabled state, tracked keys
 * and launch times. The channel string is built instead by Formatter from Keys.CHANNEL. Also
 * declares Listener, the callback that AbstractConfig implements.
 */
package unnamed;

import java.util.List;

public final class SdkInfo extends BaseInfo {

	public interface Listener {
		void onReady();
	}

	public static String getVersion() {
		return SdkBuildInfo.getVersion();
	}

	public static String getBuildId() {
		return SdkBuildInfo.getBuildId();
	}

	public static String getDeviceName() {
		return SdkBuildInfo.getDeviceName();
	}

	public static String getChannel() {
		return Formatter.format(Keys.CHANNEL);
	}

	public static boolean isEnabled() {
		return SdkBuildInfo.isEnabled();
	}

	public static List<String> getTrackedKeys() {
		return SdkBuildInfo.getTrackedKeys();
	}

	public static long getFirstLaunchTime() {
		return SdkBuildInfo.getFirstLaunchTime();
	}

	public static long getLastLaunchTime() {
		return SdkBuildInfo.getLastLaunchTime();
	}
}
