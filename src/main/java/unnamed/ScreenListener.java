package unnamed;

/**
 * 屏幕监听
 */
public interface ScreenListener {

    /**
     * 屏幕打开
     */
    void onScreenOn();

    /**
     * 屏幕关闭
     */
    void onScreenOff();
}
