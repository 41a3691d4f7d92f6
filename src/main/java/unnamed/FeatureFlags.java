/*
 * Static switches copied from DebugConfig once, when this class initializes.
 */
package unnamed;

public final class FeatureFlags {
	public static final boolean debugFlag = DebugConfig.enabled;

    // 特征开关
    public static final boolean disabledFlag = false && debugFlag;
}
