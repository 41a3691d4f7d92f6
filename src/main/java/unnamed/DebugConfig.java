package unnamed;

/**
 *
 * 是否开启debug模式
 */
public final class DebugConfig {
    /** 调试开关 */
    public static boolean enabled = true;
}
