/*
 * Exposes six constant key strings and passes two lookups straight through to SdkBuildInfo.
 */
package unnamed;

import java.util.List;

@Deprecated
public final class AppInfo {

	public static final String PREF_KEY_A = StringDecoder.decryptString("HwY=");
	public static final String PREF_KEY_B = StringDecoder.decryptString("Dg0=");
	public static final String PREF_KEY_C = StringDecoder.decryptString("Dgk=");
	public static final String PREF_KEY_D = StringDecoder.decryptString("GQY=");
	public static final String PREF_KEY_E = StringDecoder.decryptString("ChE=");
	public static final String PREF_KEY_F = StringDecoder.decryptString("GQo=");

	/**
	 * The value comes from SdkBuildInfo.getVersion, the same source SdkInfo.getVersion uses.
	 */
	public static final String getInstallId() {
		return SdkBuildInfo.getVersion();
	}

	public static List<String> getTrackedKeys() {
		return SdkBuildInfo.getTrackedKeys();
	}
}
